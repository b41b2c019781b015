package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ValueCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.p(parcel);
      String name = null;
      long version = -1;
      int id = 0;
      while (parcel.dataPosition() < end) {
         int readInt = parcel.readInt();
         char c = (char) readInt;
         if (c == 1) {
            name = SafeParcelReader.d(parcel, readInt);
         } else if (c == 2) {
            id = SafeParcelReader.l(parcel, readInt);
         } else if (c != 3) {
            SafeParcelReader.o(parcel, readInt);
         } else {
            version = SafeParcelReader.m(parcel, readInt);
         }
      }
      SafeParcelReader.i(parcel, end);
      return new ValueItem(id, version, name);
   }

   @Override
   public final Object[] newArray(int i) {
      return new ValueItem[i];
   }
}
