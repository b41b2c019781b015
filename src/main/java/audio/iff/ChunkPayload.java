/*
 * Pairs a chunk's raw payload buffer with its header, and each subclass decides through isValid
 * whether the payload is usable.
 */
package audio.iff;

import java.nio.ByteBuffer;

public abstract class ChunkPayload {
	// Unparsed chunk payload
	public final ByteBuffer buffer;
	public final ChunkHeader chunkHeader;

	public ChunkPayload(ByteBuffer buffer, ChunkHeader chunkHeader) {
		this.buffer = buffer;
		this.chunkHeader = chunkHeader;
	}

	public abstract boolean isValid();
}
