package util;

import java.nio.ByteBuffer;

import org.jaudiotagger.audio.generic.Utils;

/** The byte helpers of the IFF chunk reader (audio/iff), from jaudiotagger. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The next four bytes of the buffer as characters (a chunk id). */
    public static String readFourCharString(ByteBuffer buffer) {
        return Utils.readFourBytesAsChars(buffer);
    }

    /** Whether a chunk size is odd, which adds a pad byte. */
    public static boolean isOdd(long size) {
        return Utils.isOddLength(size);
    }
}
