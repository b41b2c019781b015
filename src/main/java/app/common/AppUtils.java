package app.common;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.au2;
import com.google.android.gms.internal.ads.br2;
import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.gd0;
import com.google.android.gms.internal.ads.hr2;
import com.google.android.gms.internal.ads.ka1;
import com.google.android.gms.internal.ads.nz0;
import com.google.android.gms.internal.ads.ox2;
import com.google.android.gms.internal.ads.pe2;
import com.google.android.gms.internal.ads.rn2;
import com.google.android.gms.internal.ads.sq2;
import com.google.android.gms.internal.ads.wp2;
import com.google.android.gms.internal.ads.xc0;
import com.google.android.gms.internal.ads.xn2;
import com.google.android.gms.internal.ads.yc0;
import com.google.android.gms.internal.ads.zn2;
import com.google.android.gms.internal.ads.zzhag;
import com.google.android.gms.internal.measurement.c5_2;

import compat.AppOpsHelper;
import compat.AppOpsHelper29;
import script.ScriptContext;
import storage.BufferSettings;
import util.ObjectUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class AppUtils implements wp2 {
   public static final ka1 zeroConfig = new ka1(0);
   public static final AppUtils instance = new AppUtils();

   public static void checkArgument(boolean b) {
      if (!b) {
         throw new IllegalArgumentException();
      }
   }

   public static int checkAppPermission(Context context, String str) {
      int myPid = android.os.Process.myPid();
      int myUid = android.os.Process.myUid();
      String packageName = context.getPackageName();
      int i = -1;
      if (context.checkPermission(str, myPid, myUid) != -1) {
         String op = AppOpsHelper.permissionToOp(str);
         if (op != null) {
            if (packageName == null) {
               String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
               if (packagesForUid == null || packagesForUid.length <= 0) {
                  return i;
               }
               packageName = packagesForUid[0];
            }
            int mode;
            if (android.os.Process.myUid() == myUid && ObjectUtils.areEqual(context.getPackageName(), packageName)) {
               if (Build.VERSION.SDK_INT >= 29) {
                  AppOpsManager manager = AppOpsHelper29.getAppOpsManager(context);
                  mode = AppOpsHelper29.checkOp(manager, op, Binder.getCallingUid(), packageName);
                  if (mode == 0) {
                     mode = AppOpsHelper29.checkOp(manager, op, myUid, AppOpsHelper29.getOpPackageName(context));
                  }
               } else {
                  mode = AppOpsHelper.noteProxyOp(AppOpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
               }
            } else {
               mode = AppOpsHelper.noteProxyOp(AppOpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
            }
            if (mode != 0) {
               return -2;
            }
         }
         i = 0;
      }
      return i;
   }

   // Moves everything from the current position to the end of the channel by offset bytes,
   // copying whole chunks from the end first and the remainder last.
   public static void shiftChannelContents(SeekableByteChannel seekableByteChannel, int offset) throws IOException {
       long size = seekableByteChannel.size();
       long position = seekableByteChannel.position();
       long remaining = seekableByteChannel.size() - position;
       long chunkSize = (long) ((int) BufferSettings.getInstance().bufferSize);
       long fullChunks = remaining / chunkSize;
       long remainder = remaining % chunkSize;
       ByteBuffer buffer = ByteBuffer.allocate((int) chunkSize);
       long readPos = size - chunkSize;
       long writePos = readPos + ((long) offset);
       int chunk = 0;
       while (true) {
           if (((long) chunk) >= fullChunks) {
               break;
           }
           seekableByteChannel.position(readPos);
           seekableByteChannel.read(buffer);
           ((Buffer) buffer).flip();
           seekableByteChannel.position(writePos);
           seekableByteChannel.write(buffer);
           ((Buffer) buffer).rewind();
           readPos -= chunkSize;
           writePos -= chunkSize;
           chunk++;
       }
       int remainderSign = (remainder > 0 ? 1 : (remainder == 0 ? 0 : -1));
       if (remainderSign > 0) {
           ByteBuffer tailBuffer = ByteBuffer.allocate((int) remainder);
           seekableByteChannel.position(position);
           seekableByteChannel.read(tailBuffer);
           ((Buffer) tailBuffer).flip();
           seekableByteChannel.position(position + ((long) offset));
           seekableByteChannel.write(tailBuffer);
       }
       if (offset < 0) {
           seekableByteChannel.truncate(size + ((long) offset));
       }
   }

   // Returns the value in 1..6 whose zero-based index equals i, or 1 if none matches.
   public static int findMatchingValue(int i) {
      int[] values = {1, 2, 3, 4, 5, 6};
      for (int index = 0; index < 6; index++) {
         int value = values[index];
         if (value == 0) {
            throw null;
         }
         if (value - 1 == i) {
            return value;
         }
      }
      return 1;
   }

   public static xc0 selectConfigMode() {
      if (((Boolean) zzba.zzc().a(dq.U4)).booleanValue()) {
         return yc0.c;
      }
      if (((Boolean) zzba.zzc().a(dq.T4)).booleanValue()) {
         return yc0.a;
      }
      return yc0.e;
   }

   public static com.google.android.gms.internal.measurement.f_2 filterByPredicate(
           com.google.android.gms.internal.measurement.f_2 source,
           ScriptContext scope,
           com.google.android.gms.internal.measurement.o_2 callback,
           Boolean stopValue,
           Boolean keepValue) {
      com.google.android.gms.internal.measurement.f_2 filtered = new com.google.android.gms.internal.measurement.f_2();
      Iterator keys = source.l();
      while (keys.hasNext()) {
         int key = (int) keys.next();
         if (source.p(key)) {
            com.google.android.gms.internal.measurement.p_2 element = source.j(key);
            com.google.android.gms.internal.measurement.i_2 indexValue = new com.google.android.gms.internal.measurement.i_2((double) key);
            com.google.android.gms.internal.measurement.p_2[] args = new com.google.android.gms.internal.measurement.p_2[] {element, indexValue, source};
            com.google.android.gms.internal.measurement.p_2 retValue = callback.a(scope, Arrays.asList(args));
            if (!retValue.zzg().equals(stopValue)) {
               if (keepValue == null || retValue.zzg().equals(keepValue)) {
                  filtered.o(key, retValue);
               }
            } else {
               return filtered;
            }
         }
      }
      return filtered;
   }

   public static com.google.android.gms.internal.measurement.p_2 reduceArray(
           com.google.android.gms.internal.measurement.f_2 source,
           ScriptContext scope,
           ArrayList inputList,
           boolean forward) {
      c5_2.i(1, inputList, "reduce");
      c5_2.j(2, inputList, "reduce");
      com.google.android.gms.internal.measurement.p_2 func = scope.evaluate((com.google.android.gms.internal.measurement.p_2) inputList.get(0));
      if (func instanceof com.google.android.gms.internal.measurement.j_2) {
         com.google.android.gms.internal.measurement.p_2 acc;
         if (inputList.size() == 2) {
            acc = scope.evaluate((com.google.android.gms.internal.measurement.p_2) inputList.get(1));
            if (acc instanceof com.google.android.gms.internal.measurement.h_2) {
               throw new IllegalArgumentException("Failed to parse initial value");
            }
         } else if (source.g() != 0) {
            acc = null;
         } else {
            throw new IllegalStateException("Empty array with no initial value error");
         }
         int size = source.g();
         int start = forward ? 0 : size - 1;
         int end = forward ? size - 1 : 0;
         int step = true == forward ? 1 : -1;
         com.google.android.gms.internal.measurement.j_2 method = (com.google.android.gms.internal.measurement.j_2) func;

         if (acc == null) {
            acc = source.j(start);
            start += step;
         }

         while (true) {
            int iter = (end - start) * step;
            if (!(iter >= 0)) {
               return acc;
            }
            if (source.p(start)) {
               com.google.android.gms.internal.measurement.p_2 element = source.j(start);
               com.google.android.gms.internal.measurement.i_2 indexValue = new com.google.android.gms.internal.measurement.i_2((double) start);
               com.google.android.gms.internal.measurement.p_2[] args = new com.google.android.gms.internal.measurement.p_2[] {acc, element, indexValue, source};
               acc = method.a(scope, Arrays.asList(args));
               if (acc instanceof com.google.android.gms.internal.measurement.h_2) {
                  break;
               }

            }
            start = start + step;
         }
         throw new IllegalStateException("Reduce operation failed");
      }
      throw new IllegalArgumentException("Callback should be a method");
   }

   @Override
    public final pe2 a(hr2 input) throws GeneralSecurityException {
      br2 data = (br2) input;
      sq2 serialization = zn2.a;
      if (data.a.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
         try {
            au2 keyProto = au2.A(data.c, ox2.c);
            if (keyProto.x() != 0) {
               throw new GeneralSecurityException("Only version 0 keys are accepted");
            } else {
               gd0 parametersBuilder = new gd0();
               parametersBuilder.a(keyProto.B().j());
               parametersBuilder.b = zn2.a(data.e);
               xn2 parameters = parametersBuilder.d();
               rn2 keyBuilder = new rn2();
               keyBuilder.a = parameters;
               keyBuilder.b = nz0.c(keyProto.B().b());
               keyBuilder.c = data.f;
               return keyBuilder.a();
            }
         } catch (zzhag e) {
            throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
         }
      } else {
         throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivProtoSerialization.parseKey");
      }
   }
}
