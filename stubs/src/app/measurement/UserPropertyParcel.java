// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/** The user property parcel that the service interface passes. */
public final class UserPropertyParcel implements Parcelable {
    public static final Parcelable.Creator<UserPropertyParcel> CREATOR = new Parcelable.Creator<UserPropertyParcel>() {
        @Override
        public UserPropertyParcel createFromParcel(Parcel in) {
            return new UserPropertyParcel(in.readString(), in.readString());
        }

        @Override
        public UserPropertyParcel[] newArray(int size) {
            return new UserPropertyParcel[size];
        }
    };

    public final String name;
    public final String value;

    public UserPropertyParcel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public UserPropertyParcel(UserPropertyRecord record) {
        this(record.name, String.valueOf(record.value));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(value);
    }
}
