package audio.iff;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.logging.Logger;

import util.ByteUtils;

/**
 * Utilities for dealing with generic IFF file structure.
 */
public final class IffUtil {
	public static final Logger LOGGER = Logger.getLogger("org.jaudiotagger.audio.iff");

	/**
	 * Size of chunk identifier
	 */
	public static final int ID_SIZE = 4;
	/**
	 * Size of chunk size field
	 */
	public static final int SIZE_FIELD_SIZE = 4;
	public static final int TYPE_SIZE = 4;
	/**
	 * Size of identifier, size field and type together
	 */
	public static final int HEADER_SIZE = ID_SIZE + SIZE_FIELD_SIZE + TYPE_SIZE;

	/**
	 * Skips the pad byte that follows a chunk of odd size
	 */
	public static void skipPadByte(FileChannel fc, ChunkHeader chunkHeader) throws IOException {
		// A chunk of odd size is followed by one pad byte. The channel must be positioned just
		// after the data. The byte is skipped only if more data follows, so a file ending right
		// there is accepted.
		if (ByteUtils.isOdd(chunkHeader.size) && fc.position() < fc.size()) {
			IffUtil.LOGGER.config("Skipping Byte because on odd boundary");
			fc.position(fc.position() + 1);
		}
	}
}
