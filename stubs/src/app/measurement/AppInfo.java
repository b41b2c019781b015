// Stand-in for a Play services measurement internal that the copies in src/main/java/app/measurement call
// (play-services-measurement-impl has it only under an obfuscated name): the members they call.
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/** the app metadata parcel that the service interface passes. */
public final class AppInfo implements Parcelable {
    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in.readString());
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    public final String appId;

    public AppInfo(String appId) {
        this.appId = appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appId);
    }
}
