package app.crypto;

/**
 * SHA-384 digest on the shared 64-bit digest core.
 */
public class Sha512Digest extends DigestVariantE {
    
	
    /**
     * Creates a new SHA-384 digest.
     */
	public Sha512Digest() {
		bufferPos = 384;
		reset();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		Sha512Digest copy = new Sha512Digest();
		 copyState(copy);
		return copy;
	} // clone

	@Override
	public void reset() {
		super.reset();
		hashState[0] = 0xcbbb9d5dc1059ed8L;
		hashState[1] = 0x629a292a367cd507L;
		hashState[2] = 0x9159015a3070dd17L;
		hashState[3] = 0x152fecd8f70e5939L;
		hashState[4] = 0x67332667ffc00b31L;
		hashState[5] = 0x8eb44a8768581511L;
		hashState[6] = 0xdb0c2e0d64f98fa7L;
		hashState[7] = 0x47b5481dbefa4fa4L;
	} // reset

} // Sha512Digest
