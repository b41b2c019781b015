/*
 * Rebuilds a Feature from a SafeParcel-encoded parcel by reading field 1 as the name, 2 as an int
 * id and 3 as a long version, and skipping any other field. Missing fields leave the name null,
 * the id 0 and the version -1.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ValueCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String name = null;
      long version = -1;
      int id = 0;
      while (parcel.dataPosition() < end) {
         int readInt = parcel.readInt();
         char c = (char) readInt;
         if (c == 1) {
            name = SafeParcelReader.createString(parcel, readInt);
         } else if (c == 2) {
            id = SafeParcelReader.readInt(parcel, readInt);
         } else if (c != 3) {
            // Tags other than 1, 2 and 3 are skipped by length, so new fields added to the parcel
            // do not break reading.
            SafeParcelReader.skipUnknownField(parcel, readInt);
         } else {
            version = SafeParcelReader.readLong(parcel, readInt);
         }
      }
      // Throws if the fields did not end exactly at the header's end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new Feature(name, id, version);
   }

   @Override
   public final Object[] newArray(int i) {
      return new Feature[i];
   }
}
