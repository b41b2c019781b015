/*
 * Describes one IFF chunk by identifier, start offset and payload size. The end offset and the
 * printed size both add the 8-byte header (4-byte id plus 4-byte size) to the stored payload size.
 */
package audio.iff;

import org.jaudiotagger.logging.Hex;

public class Chunk {

	public final String identifier;
	public final long startLocation;
	public final long sizeWithoutHeader;

	public Chunk(long startLocation, long sizeWithoutHeader, String identifier) {
		this.identifier = identifier;
		this.startLocation = startLocation;
		this.sizeWithoutHeader = sizeWithoutHeader;
	}

	public final long getEndLocation() {
		// For example, start 100 and payload 20 give an end offset of 128.
		return startLocation + sizeWithoutHeader + 8L;
	}

	@Override
	public final String toString() {
		long startLocation = this.startLocation;
		long sizeWithoutHeader = this.sizeWithoutHeader;
		return identifier + ":StartLocation:" + Hex.asDecAndHex(startLocation) + ":SizeIncHeader:" + (sizeWithoutHeader + 8L) + ":EndLocation:" + Hex.asDecAndHex(startLocation + sizeWithoutHeader + 8L);
	}
}
