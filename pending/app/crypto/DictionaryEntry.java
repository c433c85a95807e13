/*
 * Encodes a name and a data block as nested sequences. An inner sequence holds a fixed OID and the
 * name, the data follows as a bit value, and the result is written into the caller's encoder.
 */
package app.crypto;

import app.codec.Defaults;

public class DictionaryEntry extends GzipHeaderReader {
	public String name;
	public byte[] data;

	public DictionaryEntry()
	{
		this.expectedMethod = 48;
	}

	@Override
	public void writeResult(BerCodec encoder) throws CryptoException2
	{
		BerCodec nameEncoder = new BerCodec();
		nameEncoder.setSequence();
		nameEncoder.writeOidValue(Defaults.nameOid);
		nameEncoder.writeOidValue(this.name);

		BerCodec dictEncoder = new BerCodec();
		dictEncoder.setSequence();
		dictEncoder.writeEncoded(nameEncoder.encode());
		dictEncoder.writeBits(this.data, 3);

		encoder.writeEncoded(dictEncoder.encode());
	}
}
