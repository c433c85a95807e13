/*
 * Holds a byte payload and writes it to a BER codec as raw tagged data; both constructors fix
 * expectedMethod at 3.
 */
package app.crypto;

public class ByteStringValue extends GzipHeaderReader {
	public ByteStringValue() {
		super.expectedMethod = 3;
	}

	@Override
	public void writeResult(BerCodec ber) throws CryptoException2 {
		ber.writeRawTagged(payload, super.expectedMethod);
	}

	public ByteStringValue(byte[] data) {
		super.expectedMethod = 3;
		payload = data;
	}

} // ByteStringValue
