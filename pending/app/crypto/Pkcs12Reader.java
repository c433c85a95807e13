package app.crypto;

import app.codec.BagAttribute;
import app.codec.CertificateEntry;
import app.codec.Defaults;
import app.codec.HandshakeState;
import app.codec.PaddedHash;
import app.codec.ReservedTag;
import app.codec.Strings;
import buffer.BufferSizer;
import java.util.Vector;
import text.StringUtil;

/**
 * PKCS #12 reader. Collects the certificates and private keys of a PKCS #12
 * file.
 */
public class Pkcs12Reader {

	// the first certificate and the key that belongs to it:
	public CertificateEntry certificate = null;
	public HandshakeState keyNotFound = null;

	// bag data; entries with the same index belong together:
	public Vector certBags = new Vector();
	public Vector certLocalKeyIds = new Vector();
	public Vector certFriendlyNames = new Vector();
	public Vector keyBags = new Vector();
	public Vector keyLocalKeyIds = new Vector();
	public Vector keyFriendlyNames = new Vector();
	public String password = "";
	public String algorithmOid = "";


	/**
	 * Get a key by its local key id.
	 * 
	 * @param keyId Local key id of the key you wish to retrieve.
	 * 
	 * @return The key, or the empty string if the key is not found.
	 */
	public String getKeyByLocalKeyId( String keyId ) {
		for( int i = 0; i < keyLocalKeyIds.size(); i++ ) {
			if( ((String)keyLocalKeyIds.get( i )).equals(  keyId  ) )
				return (String)keyBags.get( i );
		}
		return "";
	}


	/**
	 * Returns the value of the named bag attribute as text, or the empty string
	 * if it is not present.
	 */
	public final String findAttributeValue( Vector attrs, String attrName ) {
		for( int i2 = 0; i2 < attrs.size(); i2++ ) {
			AttributeSet attr = (BagAttribute)(attrs).get( i2 );
			if( attr.type.id.equals(  attrName  ) ) {
				DerValue val = attr.values.get( 0 );
				byte[] data = val.data;
				// local key id as OCTET STRING (tag 4):
				if( attrName.equals( Defaults.LOCAL_KEY_ID ) && val.expectedMethod == 4 )
					return StringUtil.builder( "" ).append( Base64Util.encodeHex( data, 0, data.length ) ).toString();
				// friendly name as BMPString (tag 30):
				else if( attrName.equals( Defaults.FRIENDLY_NAME ) && val.expectedMethod == 30 ) {
					String resu = Base64Util.decodeString( data, Strings.get( 17746, 8, 92 ) );

					while( resu.length() > 0 && resu.charAt( resu.length() - 1 ) == '\u0000' ) {
						resu = resu.substring(  0, resu.length() - 1  );
					}
					return resu;
				}
			}
		}
		return "";
	}


	/**
	 * Parses a block of safe bags, collecting certificates and private keys.
	 */
	public final void parseSafeBags( byte[] dataBytes ) {
		ListSequence safeBags = new ListSequence();
		safeBags.decode( dataBytes );

		for( int i = 0; i < safeBags.size(); i++ ) {
			DigestInfoCodec safeBag = (DigestInfoCodec)safeBags.get( i );

			DerValue val = safeBag.bagValue.inner;
			if( val instanceof CertificateRecord ) {
				CertificateRecord sam = ( (CertificateRecord)val );
				String oid = sam.certType.id;
				if( oid.equals(  Defaults.X509_CERTIFICATE  ) ) {
					DerValue cert = new TaggedDecoder();
					cert.decode( ( (ReservedTag)sam.certValue.inner ).data );

					// append the certificate and its attributes to the
					// certificate data vectors:
					String localKeyID = findAttributeValue( safeBag.bagAttributes.items, Defaults.LOCAL_KEY_ID );
					certLocalKeyIds.add( localKeyID );
					String friendlyName = findAttributeValue( safeBag.bagAttributes.items, Defaults.FRIENDLY_NAME );
					certFriendlyNames.add( friendlyName );
					certBags.add( cert );
				}
			}
			else if( val instanceof PaddedHash ) {
				keyLocalKeyIds.add( findAttributeValue( safeBag.bagAttributes.items, Defaults.LOCAL_KEY_ID ) );
				keyFriendlyNames.add( findAttributeValue( safeBag.bagAttributes.items, Defaults.FRIENDLY_NAME ) );

				// decrypt the private key to a byte array:
				PaddedHash k = (PaddedHash)safeBag.bagValue.inner;
				byte[] keyBytes;
				if( k != null ) {
					AlgorithmId algorithm = k.algorithm;
					String encryptionAlgorithm = algorithm.oid.id;
					DerValue algParams = algorithm.parameters;
					keyBytes = decryptWithFallback( k.encryptedData.data, encryptionAlgorithm, algParams );
				}
				else
					keyBytes = null;

				// decode the private key:
				ContentInfo privateKeyInfo = new ContentInfo();
				try {
					privateKeyInfo.decode( keyBytes );
				}
				catch( Exception ex ) {
					throw new CryptoException2( 500, Strings.get( 18170, 32, 109 ) );
				}
				algorithmOid = privateKeyInfo.algorithm.oid.id;

				byte[] pkcs8;
				if( algorithmOid.equals(  Defaults.RSA_ENCRYPTION  ) ) {
					byte[] keyMaterial = Base64Util.copyBytes( privateKeyInfo.privateKey.data );
					ContentInfo decoded = new ContentInfo();

					decoded.version.value = 0;
					decoded.algorithm.oid.id = algorithmOid;
					decoded.privateKey.data = keyMaterial;
					pkcs8 = Base64Util.copyBytes( decoded.encode() );
				}
				else if( algorithmOid.equals(  Defaults.DSA  ) ) {
					byte[] keyMaterial = Base64Util.copyBytes( privateKeyInfo.privateKey.data );
					ContentInfo decoded = new ContentInfo();

					decoded.version.value = 0;
					decoded.algorithm = privateKeyInfo.algorithm;
					decoded.privateKey.data = keyMaterial;
					pkcs8 = Base64Util.copyBytes( decoded.encode() );
				}
				else if( algorithmOid.equals(  Defaults.EC_PUBLIC_KEY  ) ) {
					byte[] keyMaterial = Base64Util.copyBytes( privateKeyInfo.privateKey.data );
					ContentInfo decoded = new ContentInfo();

					decoded.version.value = 0;
					decoded.algorithm = privateKeyInfo.algorithm;
					decoded.privateKey.data = keyMaterial;
					pkcs8 = Base64Util.copyBytes( decoded.encode() );
				}
				else if( algorithmOid.equals(  Defaults.ED25519  ) || algorithmOid.equals(  Defaults.ED448  ) ) {
					byte[] keyMaterial = Base64Util.copyBytes( privateKeyInfo.privateKey.data );
					ContentInfo decoded = new ContentInfo();

					decoded.version.value = 1;
					decoded.algorithm = privateKeyInfo.algorithm;
					decoded.privateKey.data = keyMaterial;

					// make sure public key is set:
					if( privateKeyInfo.publicKey == null || privateKeyInfo.publicKey.length == 0 ) {
						EdKeyPair keys = new EdKeyPair();
						keys.setAlgorithmName(  privateKeyInfo.algorithm.oid.id  );
						keys.privateKey = ( new BerCodec( keyMaterial ) ).readBytes();
						keys.ensurePublicKey();
						BerCodec chainBytes = new BerCodec();
						chainBytes.writeTagged( keys.publicKey, 0x81 );
						privateKeyInfo.publicKey = chainBytes.toByteArray();
					}
					decoded.publicKey = privateKeyInfo.publicKey;

					pkcs8 = Base64Util.copyBytes( decoded.encode() );
				}
				else
					pkcs8 = null;

				// append the PKCS #8 key:
				keyBags.add(
					Base64Util.decodeDefault(
						Base64Util.encodePemBlock( pkcs8, Strings.get( 17735, 11, 61 ) )
					)
				);
			}
		}
	}//end parseSafeBags


	/**
	 * Loads a PKCS #12 object given as binary or base64 data.
	 * <p />
	 * After loading, the first certificate is set, and the key whose local key
	 * id matches a certificate, if there is one.
	 *
	 * @param data   The PKCS #12 data.
	 * @param passwd The password that protects the encrypted blocks.
	 * 
	 * @throws CryptoException2 if the data holds no certificate
	 */
	public void load( byte[] data, String passwd ) throws CryptoException2 {
		if( data == null || data.length == 0 )
			return;

		if( !( Base64Util.hasHighBit( data ) ) )
			data = Base64Util.transcode( 1, data, 0, data.length );		// not binary: decode the text form first
		password = passwd;

		Asn1SequenceNode decoder = new Asn1SequenceNode();
		decoder.decode( data );

		// decode the authenticated safe:
		SetValue authSafe = new SetValue();
		DerValue val = decoder.authSafe.content.inner;
		if( val instanceof ChunkedFilter )
			authSafe.decode( ( (ChunkedFilter)val ).data );

		for( int i = 0; i < authSafe.size(); i++ ) {
			ConditionalCodec authSafeContentInfo = ((ConditionalCodec)authSafe.get( i ));

			DerValue authsafeEntry = authSafeContentInfo.content.inner;
			if(authsafeEntry instanceof ChunkedFilter)
				parseSafeBags( ((ChunkedFilter)authsafeEntry).data );
			else if(authsafeEntry instanceof HeaderFilterChain) {
				PropertiesBlock authData = ((HeaderFilterChain)authsafeEntry).encryptedContentInfo;
				String encryptionAlgorithm = authData.algorithm.oid.id;
				DerValue encryptionParams = authData.algorithm.parameters;
				byte[] encryptedKeyBags = authData.encryptedContent.data;
				byte[] decryptedSafeBags = decryptWithFallback( encryptedKeyBags, encryptionAlgorithm, encryptionParams );
	
				// parse the encrypted safe bags:
				parseSafeBags( decryptedSafeBags );
			}
		}

		// create a CertificateEntry object:
		certificate = certBags.size() == 0 ? null : new CertificateEntry( (TaggedDecoder)certBags.get( 0 ) );
		if( certificate == null )
			throw new CryptoException2( Strings.get( 17730, 5, 118 ) );

		// load the first key that belongs to a certificate:
		for( int i = 0; i < certLocalKeyIds.size(); i++ ) {
			if( ! ( Base64Util.isEmpty( getKeyByLocalKeyId( (String)certLocalKeyIds.get( i ) ) ) ) ) {
				keyNotFound = new HandshakeState();
				CertUtil.loadKey( keyNotFound, getKeyByLocalKeyId( (String)certLocalKeyIds.get( i ) ) );
				break;
			}
		}

	}//end load


	/**
	 * Decrypts content with the given algorithm and parameters.
	 *
	 * @return the decrypted data, or ByteArrays.EMPTY for an unknown algorithm.
	 */
	public final byte[] decryptContent( byte[] encryptedKey, String encryptionAlgorithm, DerValue encryptionParams ) {
		if( encryptionAlgorithm.equals(
            Strings.get( 17754, 21, 108 )
        ) ) {
			byte[] in = encryptionParams.data;
			BerCodec outer = new BerCodec( in );
			BerCodec params = outer.element( 0 ).element( 1 );
			byte[] salt = params.readBytes();
			int count = params.readInt();
			String prf = params.readSequence().readOid();
			BerCodec enc = outer.element( 1 );
			String enc2 = enc.readOid();
			byte[] iv8 = enc.readBytes();

			if( !prf.equals(
                Strings.get( 17775, 18, 27 )
                ) )
				throw new CryptoException2( 271, Strings.get( 17803, 92, 87 ) + prf );

			String hash = Strings.get( 17793, 10, 24 );
			String cipherName;
			if( enc2.equals(
                Strings.get( 17895, 23, 87 )
                ) )
				cipherName = Strings.get( 17918, 11, 96 );
			else if( enc2.equals(
                Strings.get( 17929, 22, 79 )
                ) )
				cipherName = Strings.get( 17951, 11, 51 );
			else if( enc2.equals(
                Strings.get( 17962, 18, 122 )
                ) ) {
				cipherName = Strings.get( 17980, 12, 67 );

			}
			else
				throw new CryptoException2( 271, Strings.get( 17992, 98, 35 ) + enc2 );

			return CertUtil.pbes2Decrypt( encryptedKey, password, cipherName, salt, false, hash, count, iv8 );
		}

		// key length in bits for the algorithm:
		int bits;
		if( encryptionAlgorithm.equals( Defaults.PBE_STREAM_128 ) )
			bits = 128;
		else if( encryptionAlgorithm.equals( Defaults.PBE_STREAM_40 ) )
			bits = 40;
		else if( encryptionAlgorithm.equals( Defaults.PBE_BLOCK_192 ) )
			bits = 192;
		else if( encryptionAlgorithm.equals( Defaults.PBE_BLOCK_128 ) || encryptionAlgorithm.equals( Defaults.PBE_VARKEY_128 ) )
			bits = 128;
		else if( encryptionAlgorithm.equals( Defaults.PBE_VARKEY_40 ) )
			bits = 40;
		else
			bits = 0;
		byte[] bytes = encryptionParams.encode();
		CompositeField managed = new CompositeField();
		managed.decode( bytes );

		KeyDeriver eg = new KeyDeriver();
		eg.salt = managed.salt.data;
		eg.digestName = Strings.get( 18090, 4, 71 );
		eg.password = password;

		try {
			byte[] symmetricKey = eg.deriveKey( managed.iterations.value, bits / 8 );
			byte[] iv8 = eg.deriveIv( managed.iterations.value, 8 );

			if( encryptionAlgorithm.equals( Defaults.PBE_STREAM_128 ) || encryptionAlgorithm.equals( Defaults.PBE_STREAM_40 ) )
				return BufferSizer.streamDecrypt( encryptedKey, symmetricKey );

			else if( encryptionAlgorithm.equals( Defaults.PBE_BLOCK_192 ) || encryptionAlgorithm.equals( Defaults.PBE_BLOCK_128 ) ) {
				CipherEngine c = CryptoUtils.cipherFor( Strings.get( 18094, 4, 53 ) );

				c.mode = 2;
				c.blockMode = 1;

				byte[] original = c.init( symmetricKey, iv8 ).doFinal( encryptedKey, 0, encryptedKey.length );
				return original;
			}
			else if( encryptionAlgorithm.equals( Defaults.PBE_VARKEY_128 ) || encryptionAlgorithm.equals( Defaults.PBE_VARKEY_40 ) ) {
				CipherEngine c = CryptoUtils.cipherFor( Strings.get( 18098, 3, 31 ) );

				c.mode = 2;
				c.blockMode = 1;

				// the key length is given in bits:
				c.setKeyBits( bits );

				byte[] original = c.init( symmetricKey, iv8 ).doFinal( encryptedKey, 0, encryptedKey.length );
				return original;

			}
			return ByteArrays.EMPTY;
		}
		catch( Exception ex ) {
			throw new CryptoException2( ex, 271, Strings.get( 18101, 69, 74 ) );
		}
	}//end decryptContent


	/**
	 * Calls decryptContent; if the password is empty and the result is not valid
	 * DER, tries once more with an empty password and keeps that result if it
	 * is valid.
	 */
	public final byte[] decryptWithFallback( byte[] encryptedKey, String encryptionAlgorithm, DerValue encryptionParams ) {
		byte[] retval = decryptContent( encryptedKey, encryptionAlgorithm, encryptionParams );
		String pass = password;
		String alternative = "";

		if( (pass.equals( "" ) || password.equals( "" )) && ! ( BerCodec.isValidDer( retval ) ) ) {
			String originalPass = password;
			try {
				password = originalPass.equals( "" ) ? "" : alternative;
				byte[] retry = decryptContent( encryptedKey, encryptionAlgorithm, encryptionParams );
				if( BerCodec.isValidDer( retry ) )
					retval = retry;
			}
			catch( Exception ex ) {
				return retval;
			}
			finally {
				password = originalPass;
			}
		}
		return retval;
	}


}//end class Pkcs12Reader
