/*
 * Element tagged 2 whose payload is written back as bits under that tag.
 */
package app.crypto;

public class StatusExtension extends GzipHeaderReader {
	public StatusExtension() {
		// 0x02
		this.expectedMethod = 2;
	}

	@Override
	public void writeResult(BerCodec w) throws CryptoException2 {
		w.writeBitsTagged(payload, expectedMethod);
	}
}
