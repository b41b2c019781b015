/*
 * Records a padding chunk's span under a four-space identifier.
 */
package audio.iff;

public final class PaddingChunk extends Chunk {

	public PaddingChunk(long startLocation, long sizeWithoutHeader) {
		super(startLocation,sizeWithoutHeader, "    ");
	}
}
