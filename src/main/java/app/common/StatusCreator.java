/*
 * Rebuilds a Status from a SafeParcel-encoded parcel. It reads tagged fields until the object's
 * end offset, skips unknown tags, and verifies that reading stopped exactly at that end. Absent
 * fields keep their defaults: code 0, null message and null pending intent.
 */
package app.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      PendingIntent pendingIntent = null;
      int statusCode = 0;
      int versionCode = 0;
      String message = null;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id is the low 16 bits of the header, taken by the char cast; the full header
         // is still passed on so the reader can find the field's length.
         switch ((char) header) {
            case 1:
               // The version code is parsed so the parcel advances past it, but the Status
               // constructor used below does not take it.
               versionCode = SafeParcelReader.readInt(parcel, header);
               break;
            case 2:
               statusCode = SafeParcelReader.readInt(parcel, header);
               break;
            case 3:
               pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
               break;
            case 4:
               message = SafeParcelReader.createString(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               break;
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new Status(statusCode, message, pendingIntent);
   }

   @Override
   public final Object[] newArray(int size) {
      // Creates the typed array that Parcelable.Creator requires for arrays of Status.
      return new Status[size];
   }
}
