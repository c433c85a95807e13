/*
 * Private key holding raw private and public byte arrays with the parameter spec they belong to;
 * getEncoded writes both arrays into a NameRecord labelled with the name KeyHolder gives for the
 * spec's level.
 */
package app.crypto;

import app.codec.KeyHolder;
import java.security.PrivateKey;

public class PrivateKeyImpl implements PrivateKey {

	public byte[] privateValue;

	public byte[] publicValue;

	public LevelParameterSpec owner;

	public PrivateKeyImpl(byte[] privateData, byte[] publicData, String algName, LevelParameterSpec params) {

		// The arrays are stored by reference, so later changes by the caller show up in
		// getEncoded.
		owner = params;
		privateValue = privateData;
		publicValue = publicData;
	}

	@Override
	public String getFormat() {

		return "";
	}

	@Override
	public String getAlgorithm() {

		return SecureMessage.TYPE_D;
	}

	@Override
	public byte[] getEncoded() {

		NameRecord rec = new NameRecord();
		rec.name = KeyHolder.nameFor(owner.level);
		rec.firstBlock = privateValue;
		rec.secondBlock = publicValue;
		byte bb[] = rec.toByteArray();

		return bb;
	}

}
