/*
 * Configures the Keccak-based digest for 384-bit output with a 104-byte rate; clone copies the
 * running state into a new instance.
 */
package app.crypto;

public class Sha384Digest extends KeccakDigest {
    @Override
    public Object clone() throws CloneNotSupportedException {
        final Sha384Digest sha384Digest = new Sha384Digest();
        this.copyTo(sha384Digest);
        return sha384Digest;
    }
    
    public Sha384Digest() {
        ((KeccakDigest)this).bitLength = 384;
        ((KeccakDigest)this).rateBytes = 104;
        this.reset();
    }
}
