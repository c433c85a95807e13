/*
 * Holds four alternative sets of key material and a stage number that says which set is live; only
 * the export method whose number matches the stage succeeds. Callers fill a set's fields and set
 * the stage, and each export then checks completeness, mostly through hasRequiredData, fills in
 * derivable values and returns a fresh holder that shares the set's field values. reset returns
 * everything to stage 0 with empty sets and no properties. Stage and completeness failures throw
 * code 288, while bad or underivable values throw code 280.
 */
package app.codec;

import java.math.BigInteger;
import java.util.Hashtable;

import app.crypto.CryptoException2;
import app.crypto.EdKeyPair;

public class HandshakeState {

  public Hashtable properties = new Hashtable();
  /**
   * Selects the live key set: 1 to 4 each pick one set, and 0, which reset sets, matches none, so
   * every export throws.
   */
  public int stage;
  public KeyMaterial2 stageOneData = new KeyMaterial2();
  public DsaKeyData stageTwoData = new DsaKeyData();
  public EdKeyPair stageThreeData = new EdKeyPair();
  public EdKeyPair stageFourData = new EdKeyPair();

  /**
   * Calls reset so that a new object and a reused one start from the same empty state.
   */
  public HandshakeState() {
    reset();
  }

  public void reset() {
    this.stage = 0;
    this.stageOneData = new KeyMaterial2();
    this.stageTwoData = new DsaKeyData();
    this.stageThreeData = new EdKeyPair();
    this.stageFourData = new EdKeyPair();
    // Clearing keeps the same table object, so anyone already holding a reference sees it emptied
    // rather than replaced.
    this.properties.clear();
  }

  public EdKeyPair exportStageFour() {
    if (this.stage != 4) {
      throw new CryptoException2(
          288, MessageTemplates.get(20742, 58, 100));
    }
    // Completeness for stage four is judged by the key pair itself, not by hasRequiredData.
    if (!this.stageFourData.hasPrivateKeyData()) {
      throw new CryptoException2(
          288, MessageTemplates.get(20703, 39, 39));
    }
    // The copy shares the stored field values, so a change to an array made through the copy also
    // shows in this state.
    EdKeyPair copy = new EdKeyPair();
    copy.type = this.stageFourData.type;
    copy.curveParams = this.stageFourData.curveParams;
    copy.publicKey = this.stageFourData.publicKey;
    copy.privateKey = this.stageFourData.privateKey;
    return copy;
  }

  public DsaKeyData exportStageTwo() {
    if (this.stage != 2) {
      throw new CryptoException2(
          288, MessageTemplates.get(20398, 54, 68));
    }
    if (!hasRequiredData()) {
      throw new CryptoException2(
          288, MessageTemplates.get(20361, 37, 56));
    }
    DsaKeyData result = new DsaKeyData();
    // computeResult mutates and returns the same holder, so a derived public value is written back
    // into the state before copying, and a later export reuses it.
    this.stageTwoData = computeResult(this.stageTwoData);
    result.prime = this.stageTwoData.prime;
    result.subprime = this.stageTwoData.subprime;
    result.base = this.stageTwoData.base;
    result.publicValue = this.stageTwoData.publicValue;
    result.privateValue = this.stageTwoData.privateValue;
    return result;
  }

  /**
   * Requires a prime and a subprime in the stored stage-two set, a base in data, and at least one
   * of the public and private values; when only the private value is present it derives the public
   * value. Byte arrays are read as unsigned big-endian numbers.
   */
  public final DsaKeyData computeResult(DsaKeyData data) {
    if (this.stageTwoData.prime == null || this.stageTwoData.subprime == null || data.base == null) {
      throw new CryptoException2(
          280, MessageTemplates.get(20917, 47, 62));
    }
    if (data.publicValue != null || data.privateValue != null) {
      // derive the public value as base^private mod prime when it is missing
      if (data.publicValue == null) {
        // Example: base 2, private value 5 and prime 23 give 2^5 mod 23 = 9, stored as the single
        // byte 9; toByteArray adds a leading zero byte when the top bit is set.
        data.publicValue =
            new BigInteger(1, data.base)
                .modPow(new BigInteger(1, data.privateValue), new BigInteger(1, data.prime))
                .toByteArray();
      }
      return data;
    } else {
      throw new CryptoException2(
          280, MessageTemplates.get(20964, 51, 93));
    }
  }

  /**
   * Returns a copy of the first set after requiring a modulus and at least one exponent, and
   * derives any missing CRT values when the private exponent, public exponent and both primes are
   * all present.
   */
  public KeyMaterial2 exportStageOne() {
    if (this.stage != 1) {
      throw new CryptoException2(
          288, MessageTemplates.get(20202, 54, 108));
    }
    if (!hasRequiredData()) {
      throw new CryptoException2(
          288, MessageTemplates.get(20165, 37, 34));
    }
    KeyMaterial2 result = new KeyMaterial2();
    result.publicExponent = this.stageOneData.publicExponent;
    result.modulus = this.stageOneData.modulus;
    result.primeP = this.stageOneData.primeP;
    result.primeQ = this.stageOneData.primeQ;
    result.primeExponentP = this.stageOneData.primeExponentP;
    result.primeExponentQ = this.stageOneData.primeExponentQ;
    result.crtCoefficient = this.stageOneData.crtCoefficient;
    result.privateExponent = this.stageOneData.privateExponent;
    if (result.modulus == null) {
      throw new CryptoException2(
          280, MessageTemplates.get(20800, 34, 72));
    }
    if (result.publicExponent != null || result.privateExponent != null) {
      // If any of these four values is absent, the missing CRT values stay null and the copy is
      // returned as it is.
      if (result.privateExponent != null && result.publicExponent != null
          && result.primeP != null && result.primeQ != null) {
        // fill in the missing CRT values from the private exponent and the primes
        try {
          // Here p holds the private exponent, q the first prime and g the second: the exponents
          // are p mod (q-1) and p mod (g-1), and the coefficient is the inverse of g mod q.
          // Example: p 23, q 5 and g 11 give 3, 3 and 1.
          BigInteger p = new BigInteger(1, result.privateExponent);
          BigInteger q = new BigInteger(1, result.primeP);
          BigInteger g = new BigInteger(1, result.primeQ);
          if (result.primeExponentP == null) {
            result.primeExponentP = p.mod(q.subtract(BigInteger.ONE)).toByteArray();
          }
          if (result.primeExponentQ == null) {
            result.primeExponentQ = p.mod(g.subtract(BigInteger.ONE)).toByteArray();
          }
          if (result.crtCoefficient == null) {
            result.crtCoefficient = g.modInverse(q).toByteArray();
          }
        } catch (Exception e) {
          // BigInteger throws ArithmeticException when a prime is 1, which makes the modulus zero,
          // or when g has no inverse mod q; either case becomes code 280.
          throw new CryptoException2(
              280, MessageTemplates.get(20885, 32, 10));
        }
      }
      return result;
    } else {
      throw new CryptoException2(
          280, MessageTemplates.get(20834, 51, 78));
    }
  }

  public boolean isStageFour() {
    return this.stage == 4;
  }

  public boolean isStageOne() {
    return this.stage == 1;
  }

  public EdKeyPair exportStageThree() {
    if (this.stage != 3) {
      throw new CryptoException2(
          288, MessageTemplates.get(20549, 58, 24));
    }
    if (!hasRequiredData()) {
      throw new CryptoException2(
          288, MessageTemplates.get(20510, 39, 42));
    }
    EdKeyPair result = new EdKeyPair();
    result.type = this.stageThreeData.type;
    result.curveParams = this.stageThreeData.curveParams;
    result.signatureR = this.stageThreeData.signatureR;
    result.signatureS = this.stageThreeData.signatureS;
    result.publicData = this.stageThreeData.publicData;
    return result;
  }

  public boolean isStageThree() {
    return this.stage == 3;
  }

  /**
   * Checks only the set chosen by stage; an array counts as present when it is non-null and
   * non-empty. Stage 0, or any other stage outside 1 to 4, gives false.
   */
  public boolean hasRequiredData() {
    boolean hasStageFour = false;
    boolean isStageFour = false;
    switch (this.stage) {
      case 1:
        // Stage one needs a modulus plus either a private exponent or both primes and both prime
        // exponents; the CRT coefficient is never checked.
        if (this.stageOneData.modulus != null && this.stageOneData.modulus.length > 0) {
          isStageFour = true;
          if (this.stageOneData.privateExponent == null || this.stageOneData.privateExponent.length <= 0) {
            if (this.stageOneData.primeP == null || this.stageOneData.primeP.length <= 0) {
              isStageFour = false;
            }
          } else {
            // A private exponent alone is enough here, so the checks on the primes are skipped.
            return isStageFour;
          }
          if (this.stageOneData.primeQ == null || this.stageOneData.primeQ.length <= 0) {
            isStageFour = false;
          }
          if (this.stageOneData.primeExponentP == null || this.stageOneData.primeExponentP.length <= 0) {
            isStageFour = false;
          }
          if (this.stageOneData.primeExponentQ == null || this.stageOneData.primeExponentQ.length <= 0) {
            return false;
          }
        }
        return isStageFour;
      case 2:
        // Stage two needs the prime, subprime, base and private value; a public value alone is not
        // enough.
        if (this.stageTwoData.prime != null && this.stageTwoData.prime.length > 0) {
          isStageFour = true;
          if (this.stageTwoData.subprime == null || this.stageTwoData.subprime.length <= 0) {
            isStageFour = false;
          }
          if (this.stageTwoData.base == null || this.stageTwoData.base.length <= 0) {
            isStageFour = false;
          }
          if (this.stageTwoData.privateValue == null || this.stageTwoData.privateValue.length <= 0) {
            return false;
          }
        }
        return isStageFour;
      case 3:
        if (this.stageThreeData.publicData == null || this.stageThreeData.publicData.length <= 0) {
          return false;
        }
        isStageFour = true;
        return isStageFour;
      case 4:
        // hasStageFour never changes, so this branch gives false whenever the private key is
        // empty.
        if (this.stageFourData.privateKey == null || this.stageFourData.privateKey.length <= 0) {
          isStageFour = hasStageFour;
        } else {
          isStageFour = true;
        }
        return isStageFour;
      default:
        return false;
    }
  }

  public boolean isStageTwo() {
    return this.stage == 2;
  }

  public String getStoredValue() {
    // Returns an empty string when the key is absent; a value stored under the key that is not a
    // String makes the cast throw ClassCastException.
    return !this.properties.containsKey(MessageTemplates.get(21015, 12, 77))
        ? ""
        : (String) this.properties.get(MessageTemplates.get(21027, 12, 112));
  }
}
