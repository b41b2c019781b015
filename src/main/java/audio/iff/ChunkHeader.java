package audio.iff;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

import util.ByteUtils;

public final class ChunkHeader {

	public final ByteOrder byteOrder;

	/**
	 * Id for this chunk
	 */
	public String identifier;
	/**
	 * Size of chunk
	 */
	public long size;
	/**
	 * Location within channel at which the chunk starts
	 */
	public long startLocation;

	public ChunkHeader(ByteOrder byteOrder) {
		this.byteOrder = byteOrder;
	}

	/**
	 * Read header at current position in stream
	 */
	public final void read(FileChannel fc) throws IOException {
		// 8 bytes: a four-character id followed by a 32-bit size.
		ByteBuffer headerBuffer = ByteBuffer.allocate(8);
		startLocation = fc.position();
		fc.read(headerBuffer);
		// The byte order must be set before getInt so the size is decoded in the file's order.
		headerBuffer.order(byteOrder);
		((Buffer) headerBuffer).position(0);
		//id
		identifier = ByteUtils.readFourCharString(headerBuffer);
		// The size is unsigned, so 0xFFFFFFFF becomes 4294967295, not -1.
		size = Integer.toUnsignedLong(headerBuffer.getInt());
	}

	@Override
	public final String toString() {
		return identifier + ":Size:" + size + "startLocation:" + startLocation;
	}
}
