/*
 * Supplies the 8-byte block primitive for the mode layer. The constructor fills an 18-entry array
 * and four 256-entry tables with initBoxes, mixes the key into them with expandKey and marks the
 * key ready. processBlock runs cryptBlock over block with those tables, passed in field order.
 */
package app.crypto;

import app.codec.KeyDerivation;

public class BlowfishCipher extends BlockCipherMode3
{
    public int[] pArray;
    public int[] sBox0;
    public int[] sBox1;
    public int[] sBox2;
    public int[] sBox3;

    public BlowfishCipher(final byte[] key, final byte[] iv, final int mode, final int padding, final int skipDataFormat) {
        super(iv, 8, 8, mode, padding, skipDataFormat);
        int[] pArray = this.pArray = new int[18];
        int[] sBox0 = this.sBox0 = new int[256];
        int[] sBox2 = this.sBox1 = new int[256];
        int[] sBox3 = this.sBox2 = new int[256];
        int[] sBox4 = this.sBox3 = new int[256];
        KeyDerivation.initBoxes(pArray, sBox0, sBox2, sBox3, sBox4);
        KeyDerivation.expandKey(key, null, pArray, sBox0, sBox2, sBox3, sBox4);
        ((BlockTransform2)this).keyReady = true;
    }
    
    @Override
    public void processBlock() throws Exception {
        KeyDerivation.cryptBlock(((BlockTransform2)this).block, this.pArray, this.sBox0, this.sBox1, this.sBox2, this.sBox3);
    }
}
