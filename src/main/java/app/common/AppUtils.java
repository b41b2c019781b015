/*
 * Collects unrelated static helpers and also acts as a Tink key-parsing function through the
 * shared `instance`. The helpers cover an Android runtime-permission check combined with an app-op
 * check, an in-place shift of a byte channel's tail, and array filter and reduce routines over the
 * Script value model that call back into script functions. One helper picks a mode from two
 * boolean flags, checking them in a fixed order. The key parser decodes a serialized AES-GCM-SIV
 * key and maps its output-prefix type to a parameter variant through a private helper.
 */
package app.common;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

import com.google.crypto.tink.ProtoKeySerialization;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.util.SecretBytes;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import org.jaudiotagger.tag.TagOptionSingleton;

import app.measurement.Script;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class AppUtils implements KeyParser.KeyParsingFunction {
   public static final AdsFlags.Config zeroConfig = new AdsFlags.Config(0);
   /**
    * Single stateless instance, suitable to register as the KeyParsingFunction that `parseKey`
    * implements.
    */
   public static final AppUtils instance = new AppUtils();

   public static void checkArgument(boolean b) {
      if (!b) {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Returns 0 when both the permission and its app-op (if the permission has one) allow access,
    * -1 when the permission is denied or no package can be found for the UID, and -2 when the
    * app-op mode is anything but 0.
    */
   public static int checkAppPermission(Context context, String str) {
      int myPid = android.os.Process.myPid();
      int myUid = android.os.Process.myUid();
      String packageName = context.getPackageName();
      int i = -1;
      if (context.checkPermission(str, myPid, myUid) != -1) {
         String op = AppOpsManagerCompat.permissionToOp(str);
         if (op != null) {
            // A null package name falls back to the first package registered for this UID; if
            // there is none the result stays -1.
            if (packageName == null) {
               String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
               if (packagesForUid == null || packagesForUid.length <= 0) {
                  return i;
               }
               packageName = packagesForUid[0];
            }
            int mode;
            // When the name was taken from the UID's package list, it cannot equal the context's
            // null name, so the proxy-op branch below is used instead.
            if (android.os.Process.myUid() == myUid && ObjectsCompat.equals(context.getPackageName(), packageName)) {
               if (Build.VERSION.SDK_INT >= 29) {
                  AppOpsManager manager = context.getSystemService(AppOpsManager.class);
                  // On API 29 and later the op is checked against the calling UID first, and only
                  // if that allows it is it rechecked for this process with the context's op
                  // package name.
                  mode = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                  if (mode == 0) {
                     mode = manager.checkOpNoThrow(op, myUid, context.getOpPackageName());
                  }
               } else {
                  mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
               }
            } else {
               mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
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
   // copying whole chunks and then the remainder: from the end first for a positive offset, from
   // the current position first for a negative one, so that no chunk is overwritten before it is read.
   public static void shiftChannelContents(SeekableByteChannel seekableByteChannel, int offset) throws IOException {
       long size = seekableByteChannel.size();
       long position = seekableByteChannel.position();
       long remaining = seekableByteChannel.size() - position;
       // Chunk size comes from the tag library's write-chunk setting; with a 4096-byte chunk and
       // 10000 bytes after the position, two full chunks move and a 1808-byte remainder follows.
       long chunkSize = (long) ((int) TagOptionSingleton.getInstance().getWriteChunkSize());
       long fullChunks = remaining / chunkSize;
       long remainder = remaining % chunkSize;
       ByteBuffer buffer = ByteBuffer.allocate((int) chunkSize);
       long readPos = offset < 0 ? position : size - chunkSize;
       long writePos = readPos + ((long) offset);
       long step = offset < 0 ? -chunkSize : chunkSize;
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
           readPos -= step;
           writePos -= step;
           chunk++;
       }
       int remainderSign = (remainder > 0 ? 1 : (remainder == 0 ? 0 : -1));
       if (remainderSign > 0) {
           ByteBuffer tailBuffer = ByteBuffer.allocate((int) remainder);
           long tailPos = offset < 0 ? size - remainder : position;
           seekableByteChannel.position(tailPos);
           seekableByteChannel.read(tailBuffer);
           ((Buffer) tailBuffer).flip();
           seekableByteChannel.position(tailPos + ((long) offset));
           seekableByteChannel.write(tailBuffer);
       }
       // A negative offset leaves stale bytes at the end, so the channel is cut to the old size
       // plus the offset.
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
         // For example, 3 returns 4, while -1 or 6 match nothing and fall through to 1.
         if (value - 1 == i) {
            return value;
         }
      }
      return 1;
   }

   /**
    * The primary flag is checked first, so when both flags are set PRIMARY wins.
    */
   public static AdsFlags.ConfigMode selectConfigMode() {
      if (((Boolean) AdsFlags.get().value(AdsFlags.PRIMARY_MODE_ENABLED)).booleanValue()) {
         return AdsFlags.ConfigMode.PRIMARY;
      }
      if (((Boolean) AdsFlags.get().value(AdsFlags.SECONDARY_MODE_ENABLED)).booleanValue()) {
         return AdsFlags.ConfigMode.SECONDARY;
      }
      return AdsFlags.ConfigMode.DEFAULT;
   }

   /**
    * Walks the array's indices, calling the callback with element, index and array, and collects
    * results under the same keys they came from.
    */
   public static Script.Array filterByPredicate(
           Script.Array source,
           Script.Context scope,
           Script.Function callback,
           Boolean stopValue,
           Boolean keepValue) {
      Script.Array filtered = new Script.Array();
      Iterator keys = source.indices();
      while (keys.hasNext()) {
         int key = (int) keys.next();
         // Missing indices (holes) are skipped without calling the callback.
         if (source.has(key)) {
            Script.Value element = source.get(key);
            Script.Number indexValue = new Script.Number((double) key);
            Script.Value[] args = new Script.Value[] {element, indexValue, source};
            Script.Value retValue = callback.call(scope, Arrays.asList(args));
            // A result whose boolean value equals stopValue ends the walk at once, returning only
            // what was kept before it.
            if (!retValue.asBoolean().equals(stopValue)) {
               // A null keepValue keeps every non-stopping result; the stored value is the
               // callback's result, not the source element.
               if (keepValue == null || retValue.asBoolean().equals(keepValue)) {
                  filtered.set(key, retValue);
               }
            } else {
               return filtered;
            }
         }
      }
      return filtered;
   }

   /**
    * Folds the array with a script callback, left to right when forward is true and right to left
    * otherwise, taking one or two arguments: the callback and an optional initial value.
    */
   public static Script.Value reduceArray(
           Script.Array source,
           Script.Context scope,
           ArrayList inputList,
           boolean forward) {
      Script.requireAtLeast(1, inputList, "reduce");
      Script.requireAtMost(2, inputList, "reduce");
      Script.Value func = scope.evaluate((Script.Value) inputList.get(0));
      if (func instanceof Script.Function) {
         Script.Value acc;
         if (inputList.size() == 2) {
            acc = scope.evaluate((Script.Value) inputList.get(1));
            if (acc instanceof Script.Control) {
               throw new IllegalArgumentException("Failed to parse initial value");
            }
         } else if (source.length() != 0) {
            acc = null;
         } else {
            throw new IllegalStateException("Empty array with no initial value error");
         }
         int size = source.length();
         int start = forward ? 0 : size - 1;
         int end = forward ? size - 1 : 0;
         int step = true == forward ? 1 : -1;
         Script.Function method = (Script.Function) func;

         // The seed is read without a `has` check and the walk starts one step past it; forward
         // over three elements gives acc = a[0] and visits indices 1 and 2.
         if (acc == null) {
            acc = source.get(start);
            start += step;
         }

         while (true) {
            // The distance to `end` in the walking direction; backward over three elements it is 1
            // at index 1, 0 at index 0 and -1 at index -1, which ends the loop.
            int iter = (end - start) * step;
            if (!(iter >= 0)) {
               return acc;
            }
            if (source.has(start)) {
               Script.Value element = source.get(start);
               Script.Number indexValue = new Script.Number((double) start);
               Script.Value[] args = new Script.Value[] {acc, element, indexValue, source};
               acc = method.call(scope, Arrays.asList(args));
               // A Control result stops the fold and is reported as an IllegalStateException
               // rather than returned.
               if (acc instanceof Script.Control) {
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
    public final AesGcmSivKey parseKey(ProtoKeySerialization data, SecretKeyAccess access) throws GeneralSecurityException {
      // Only the AES-GCM-SIV type URL is accepted; any other URL is a caller error and raises
      // IllegalArgumentException rather than GeneralSecurityException.
      if (data.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
         try {
            com.google.crypto.tink.proto.AesGcmSivKey keyProto = com.google.crypto.tink.proto.AesGcmSivKey.parseFrom(data.getValue(), ExtensionRegistryLite.getEmptyRegistry());
            // Any version other than 0 is rejected before building parameters.
            if (keyProto.getVersion() != 0) {
               throw new GeneralSecurityException("Only version 0 keys are accepted");
            } else {
               AesGcmSivParameters.Builder parametersBuilder = AesGcmSivParameters.builder();
               // The key size is taken from the length of the stored key bytes, so a 32-byte value
               // yields 32-byte parameters.
               parametersBuilder.setKeySizeBytes(keyProto.getKeyValue().size());
               parametersBuilder.setVariant(toVariant(data.getOutputPrefixType()));
               AesGcmSivParameters parameters = parametersBuilder.build();
               AesGcmSivKey.Builder keyBuilder = AesGcmSivKey.builder();
               keyBuilder.setParameters(parameters);
               // Copying the key bytes requires a non-null secret-key access token; without one
               // the parse fails.
               keyBuilder.setKeyBytes(SecretBytes.copyFrom(keyProto.getKeyValue().toByteArray(), SecretKeyAccess.requireAccess(access)));
               // The ID requirement is carried over from the serialization and may be null, for
               // example for RAW keys.
               keyBuilder.setIdRequirement(data.getIdRequirementOrNull());
               return keyBuilder.build();
            }
         } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
         }
      } else {
         throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivProtoSerialization.parseKey");
      }
   }

   private static AesGcmSivParameters.Variant toVariant(ProtoKeySerialization.OutputPrefixType outputPrefixType) throws GeneralSecurityException {
      if (outputPrefixType == ProtoKeySerialization.OutputPrefixType.TINK) {
         return AesGcmSivParameters.Variant.TINK;
      }
      // LEGACY and CRUNCHY both map to the CRUNCHY variant, and RAW maps to NO_PREFIX.
      if (outputPrefixType == ProtoKeySerialization.OutputPrefixType.CRUNCHY || outputPrefixType == ProtoKeySerialization.OutputPrefixType.LEGACY) {
         return AesGcmSivParameters.Variant.CRUNCHY;
      }
      if (outputPrefixType == ProtoKeySerialization.OutputPrefixType.RAW) {
         return AesGcmSivParameters.Variant.NO_PREFIX;
      }
      throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
   }
}
