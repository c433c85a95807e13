package app.crypto;

import app.codec.AbstractSink;
import app.codec.DsaKeyData;
import app.codec.KeySizeRange;
import app.codec.StringTable;
import java.math.BigInteger;

/**
 * Checks (r, s) signatures with the DSA verification equation. modulus is p, primeP is q, baseA is
 * the generator, baseB is the public value and coefficient is the private value. The 512–4096
 * range in steps of 64 is enforced only when strictMode is set.
 */
public class RsaSigner extends AbstractSink {
    public static BigInteger TWO_POW_160;
    public BigInteger baseA;
    public BigInteger baseB;
    public BigInteger coefficient;
    public int keyBits;
    public BigInteger modulus;
    public BigInteger primeP;
    public boolean strictMode;

    static {
        BigInteger two = BigInteger.valueOf(2L);
        TWO_POW_160 = two.pow(160);
        two.pow(160);
    }

    public RsaSigner() {
        new Sha1Digest();
        this.modulus = null;
        this.primeP = null;
        this.baseA = null;
        this.baseB = null;
        this.coefficient = null;
        this.strictMode = false;
        this.keyBits = 0;
        this.strictMode = false;
        this.keySizeRanges = new KeySizeRange[]{new KeySizeRange(512, 4096, 64)};
        this.keySize = 1024;
    }

    public void setKeyParams(DsaKeyData keyData) throws CryptoException {
        BigInteger prime;
        BigInteger subprime;
        byte[] primeBytes = keyData.prime;
        // intValue() keeps only the low 32 bits, so a value whose low 32 bits are all zero is
        // treated like null.
        if (primeBytes != null) {
            prime = new BigInteger(1, primeBytes);
            if (prime.intValue() == 0) {
                prime = null;
            }
        } else {
            prime = null;
        }
        byte[] subprimeBytes = keyData.subprime;
        if (subprimeBytes != null) {
            subprime = new BigInteger(1, subprimeBytes);
            if (subprime.intValue() == 0) {
                subprime = null;
            }
        } else {
            subprime = null;
        }
        if (prime == null || subprime == null) {
            throw new CryptoException(StringTable.decodeText(88, 37, 63));
        }
        // Needs the base plus at least one of the public or private value.
        if (keyData.base == null || (keyData.publicValue == null && keyData.privateValue == null)) {
            throw new CryptoException(StringTable.decodeText(88, 37, 63));
        }
        if (this.strictMode) {
            KeySizeRange[] ranges = this.keySizeRanges;
            if (!CryptoUtils.inAnyRange(ranges, prime.bitLength())) {
                CryptoUtils.throwNoMatch(ranges);
            }
        }
        // keySize follows the prime's bit length. Example: a 128-byte prime with its top bit set
        // gives 1024.
        this.keySize = prime.bitLength();
        this.modulus = prime;
        this.primeP = subprime;
        this.baseA = new BigInteger(1, keyData.base);
        if (keyData.publicValue != null) {
            this.baseB = new BigInteger(1, keyData.publicValue);
        }
        byte[] privateBytes = keyData.privateValue;
        if (privateBytes != null) {
            this.coefficient = new BigInteger(1, privateBytes);
        }
    }

    public boolean verify(byte[] hash, String algorithm, byte[] signature) throws CryptoException {
        boolean isDer;
        if (hash == null) {
            throw new ParameterException(StringTable.decodeText(344, 7, 40));
        }
        // The algorithm name must match one of a fixed list, or it is rejected before the
        // signature is examined.
        if (algorithm == null || (!algorithm.equals(StringTable.decodeText(351, 4, 82)) && !algorithm.equals(StringTable.decodeText(355, 13, 80)) && !algorithm.equals(StringTable.decodeText(368, 6, 82)) && !algorithm.equals(StringTable.decodeText(374, 22, 76)) && !algorithm.equals(StringTable.decodeText(396, 6, 24)) && !algorithm.equals(StringTable.decodeText(402, 22, 34)) && !algorithm.equals(StringTable.decodeText(424, 6, 49)) && !algorithm.equals(StringTable.decodeText(430, 22, 91)) && !algorithm.equals(StringTable.decodeText(452, 6, 26)) && !algorithm.equals(StringTable.decodeText(458, 22, 45)) && !algorithm.equals(StringTable.decodeText(480, 9, 14)))) {
            throw new CryptoException(StringTable.decodeText(489, 74, 60));
        }
        if (signature == null) {
            throw new ParameterException(StringTable.decodeText(570, 12, 47));
        }
        if (this.baseA == null) {
            throw new CryptoException(StringTable.decodeText(582, 23, 23));
        }
        // the signature is either a DER SEQUENCE of two INTEGERs (r, s) or the raw r || s
        if (signature.length < 6 || signature[0] != 48 || (signature[1] & 255) + 1 > signature.length || signature[2] != 2 || (signature[3] & 255) + 1 + 3 >= signature.length || signature[((signature[3] & 255) + 3) + 1] != 2 || (((signature[3] & 255) + 3) + 1) + 1 + (signature[(((signature[3] & 255) + 3) + 1) + 1] & 255) >= signature.length) {
            isDer = false;
        } else {
            isDer = true;
        }
        byte[] rBytes;
        byte[] sBytes;
        if (isDer) {
            int totalLength = signature[1];
            int rLength = signature[3];
            rBytes = new byte[rLength];
            System.arraycopy(signature, 4, rBytes, 0, rLength);
            // Layout is 30 L 02 rLen r 02 sLen s. Example: rLen 20 puts sLen at index 25 and s
            // from index 26.
            int sLengthIndex = rLength + 1 + 4;
            int sStart = sLengthIndex + 1;
            int sLength = signature[sLengthIndex];
            if (sLength <= 0) {
                return false;
            }
            sBytes = new byte[sLength];
            System.arraycopy(signature, sStart, sBytes, 0, sLength);
            // The SEQUENCE length must equal both 2-byte INTEGER headers plus r and s.
            if (totalLength != (rLength + 4) + sLength) {
                return false;
            }
        } else {
            // Raw layout: r takes as many bytes as the hash and s takes the rest. Example: a
            // 20-byte hash and a 40-byte signature give r = bytes 0–19 and s = bytes 20–39.
            // A signature shorter than the hash cannot hold r in the raw layout, so it fails at once.
            if (signature.length < hash.length) {
                return false;
            }
            rBytes = new byte[hash.length];
            System.arraycopy(signature, 0, rBytes, 0, hash.length);
            int length = signature.length - hash.length;
            if (length <= 0) {
                return false;
            }
            sBytes = new byte[length];
            System.arraycopy(signature, hash.length, sBytes, 0, signature.length - hash.length);
        }
        BigInteger r = new BigInteger(1, rBytes);
        BigInteger s = new BigInteger(1, sBytes);
        // r and s must both lie strictly between 0 and q.
        if (BigInteger.ZERO.compareTo(r) >= 0 || this.primeP.compareTo(r) <= 0 || BigInteger.ZERO.compareTo(s) >= 0 || this.primeP.compareTo(s) <= 0) {
            return false;
        }
        BigInteger hashValue = new BigInteger(1, hash);
        if (hash.length * 8 > this.primeP.bitLength()) {
            hashValue = hashValue.shiftRight(hash.length * 8 - this.primeP.bitLength());
        }
        BigInteger sInverse = s.modInverse(this.primeP);
        BigInteger u1 = hashValue.multiply(sInverse).mod(this.primeP);
        BigInteger u2 = r.multiply(sInverse).mod(this.primeP);
        // Accepts when ((g^u1 · y^u2) mod p) mod q equals r.
        BigInteger publicValue = this.baseB != null ? this.baseB : this.baseA.modPow(this.coefficient, this.modulus);
        return this.baseA.modPow(u1, this.modulus).multiply(publicValue.modPow(u2, this.modulus)).mod(this.modulus).mod(this.primeP).equals(r);
    }
}
