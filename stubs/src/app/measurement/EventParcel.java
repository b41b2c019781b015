// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/** the event parcel that the service interface passes. */
public final class EventParcel implements Parcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new Parcelable.Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel in) {
            return new EventParcel(in.readString());
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };

    public final String name;

    public EventParcel(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }
}
