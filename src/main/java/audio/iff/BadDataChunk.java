package audio.iff;

/** Location of chunk where bad data was encountered */
public final class BadDataChunk extends Chunk {
	
	/**
	 * The identifier is always "BAD-DATA". The end location still counts an 8-byte header.
	 */
	public BadDataChunk(long startLocation, long sizeWithoutHeader)
	{
		super(startLocation,sizeWithoutHeader,"BAD-DATA");
	}
}
