// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/** The conditional user property parcel that the service interface passes. */
public final class ConditionalPropertyParcel implements Parcelable {
    public static final Parcelable.Creator<ConditionalPropertyParcel> CREATOR = new Parcelable.Creator<ConditionalPropertyParcel>() {
        @Override
        public ConditionalPropertyParcel createFromParcel(Parcel in) {
            return new ConditionalPropertyParcel(in.readString(), in.readTypedObject(UserPropertyParcel.CREATOR));
        }

        @Override
        public ConditionalPropertyParcel[] newArray(int size) {
            return new ConditionalPropertyParcel[size];
        }
    };

    public final String appId;
    public final UserPropertyParcel property;

    public ConditionalPropertyParcel(String appId, UserPropertyParcel property) {
        this.appId = appId;
        this.property = property;
    }

    public ConditionalPropertyParcel(ConditionalPropertyParcel other) {
        this(other.appId, other.property);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appId);
        out.writeTypedObject(property, flags);
    }
}
