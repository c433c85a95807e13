/*
 * Algorithm parameter holding a level that the constructor limits to 3, 4, 5 or 6, rejecting any
 * other value with CryptoException2 code 280.
 */
package app.crypto;

import app.codec.Strings;
import java.io.Serializable;
import java.security.spec.AlgorithmParameterSpec;

public class LevelParameterSpec implements AlgorithmParameterSpec, Serializable {
   public int level;

   public LevelParameterSpec(int level) {
      if (level != 3 && level != 4 && level != 5 && level != 6) {
         throw new CryptoException2(280, Strings.get(19751, 24, 8));
      } else {
         this.level = level;
      }
   }
}
