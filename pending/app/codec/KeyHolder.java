/*
 * Builds a key pair from raw public and/or private key bytes, either through a KeyFactory from a
 * named provider or, with no provider, through EncodedPublicKey and PrivateKeyImpl. Both routes
 * attach a LevelParameterSpec built from type. getType reports the byte length of whichever key
 * material is present, checking the public key first.
 */
package app.codec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;

import app.crypto.AsymmetricKeyPair;
import app.crypto.Base64Util;
import app.crypto.CryptoException2;
import app.crypto.EncodedPublicKey;
import app.crypto.LevelParameterSpec;
import app.crypto.PrivateKeyImpl;

public class KeyHolder
  extends AsymmetricKeyPair
{
  public int type;
  public String algorithmName;
  public byte[] publicKeyBytes;
  public byte[] privateKeyBytes;
  
  public KeyHolder() {}
  
  @Override
  public int getType()
  {
    if (publicKey != null)
    {
      EncodedPublicKey pk = (EncodedPublicKey)publicKey;
      // Returns a length, not the type field: e.g. a 32-byte public key gives 32. It returns 0
      // when there is no key or no bytes.
      return pk.keyBytes != null ? pk.keyBytes.length : 0;
    }
    if (privateKey != null)
    {
      PrivateKeyImpl pk = (PrivateKeyImpl)privateKey;
      return pk.privateValue != null ? pk.privateValue.length : 0;
    }
    return 0;
  }
  
  public static String nameFor(int type)
  {
    // Only types 3 and 4 have names; any other type yields an empty string.
    if (type == 3) {
      return Defaults.keyTypeName3;
    }
    if (type == 4) {
      return Defaults.keyTypeName4;
    }
    return "";
  }
  
  public KeyHolder(int type, byte[] publicKeyBytes, byte[] privateKeyBytes, String algorithmName, String provider)
  {
    this.type = type;
    this.publicKeyBytes = publicKeyBytes;
    this.privateKeyBytes = privateKeyBytes;
    this.algorithmName = algorithmName;
    // At least one array must be given; either one alone is accepted, and only that half is built.
    // The fields above are assigned before this check.
    if ((privateKeyBytes == null) && (publicKeyBytes == null)) {
      throw new CryptoException2(Strings.decode(19775, 53, 105));
    }
    this.keyFlags = 4;
    LevelParameterSpec spec = new LevelParameterSpec(type);
    try
    {
      if (!Base64Util.isEmpty(provider))
      {
        KeyFactory kf = getKeyFactory(Strings.decode(19828, 5, 112), provider);
        if (this.publicKeyBytes != null) {
          this.publicKey = kf.generatePublic(new KeyMaterialSpec(this.publicKeyBytes, spec));
        }
        if (this.privateKeyBytes != null) {
          this.privateKey = kf.generatePrivate(new KeyMaterial(this.privateKeyBytes, spec));
        }
      }
      else
      {
        if (this.publicKeyBytes != null) {
          this.publicKey = new EncodedPublicKey(this.publicKeyBytes, spec);
        }
        if (this.privateKeyBytes != null) {
          this.privateKey = new PrivateKeyImpl(this.privateKeyBytes, this.publicKeyBytes, this.algorithmName, spec);
        }
      }
    }
    catch (Exception e)
    {
      // Any exception from the factory or key constructors is rethrown as CryptoException2 with
      // code 280.
      throw new CryptoException2(280, Strings.decode(19833, 34, 97));
    }
  }
}
