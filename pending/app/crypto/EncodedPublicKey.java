/*
 * Wraps raw public-key bytes together with a LevelParameterSpec as a java.security.PublicKey.
 * Equality and hashing depend on the key bytes alone, and the encoded form is rebuilt on each call
 * from the level's name and the bytes.
 */
package app.crypto;

import app.codec.KeyHolder;
import java.security.PublicKey;

public class EncodedPublicKey implements PublicKey {
   public LevelParameterSpec params;
   public byte[] keyBytes;

   public EncodedPublicKey(byte[] keyBytes, LevelParameterSpec params) {
      this.params = params;
      this.keyBytes = keyBytes;
   }

   @Override
   public int hashCode() {
      return java.util.Arrays.hashCode(this.keyBytes);
   }

   @Override
   public boolean equals(Object other) {
      // params is not compared, so keys with equal bytes but different levels are equal, which
      // matches hashCode.
      if (!(other instanceof EncodedPublicKey)) {
         return false;
      } else {
         EncodedPublicKey key = (EncodedPublicKey)other;
         return ByteBuilder.contentEquals(this.keyBytes, key.keyBytes);
      }
   }

   @Override
   public String getFormat() {
      return "";
   }

   @Override
   public byte[] getEncoded() {
      EncryptedKeyData data = new EncryptedKeyData();
      data.name = KeyHolder.nameFor(this.params.level);
      data.payload4 = this.keyBytes;
      return data.encode();
   }

   @Override
   public String getAlgorithm() {
      return SecureMessage.TYPE_D;
   }
}
