package app.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.p(parcel);
      PendingIntent pendingIntent = null;
      int statusCode = 0;
      int versionCode = 0;
      String message = null;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch ((char) header) {
            case 1:
               versionCode = SafeParcelReader.l(parcel, header);
               break;
            case 2:
               statusCode = SafeParcelReader.l(parcel, header);
               break;
            case 3:
               pendingIntent = SafeParcelReader.c(parcel, header, PendingIntent.CREATOR);
               break;
            case 4:
               message = SafeParcelReader.d(parcel, header);
               break;
            default:
               SafeParcelReader.o(parcel, header);
               break;
         }
      }

      SafeParcelReader.i(parcel, end);
      return new Status(versionCode, statusCode, pendingIntent, message);
   }

   @Override
   public final Object[] newArray(int size) {
      return new Status[size];
   }
}
