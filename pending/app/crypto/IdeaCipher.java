/*
 * Runs IDEA over eight-byte blocks; the 52 subkeys hold either the forward schedule or, for modes
 * other than 3 and 4, the inverted one built in the constructor.
 */
package app.crypto;

import app.codec.IdeaCore;

/**
 * IDEA cipher on top of BlockCipherMode2.
 */
public class IdeaCipher extends BlockCipherMode2 {

	public short[] subkeys = new short[52];

	public IdeaCipher(byte[] key,byte[] seed,int t,int vl,int i4) {
		super(seed,8,8,t,vl,i4);
		if(this.mode == 4 || this.mode == 3)
			IdeaCore.expandKey(key, this.subkeys);
		else{
			// inverted key schedule:
			short[] key_deriv=new short[52];
			IdeaCore.expandKey(key, key_deriv);

			int k2=4;

			subkeys[48]=IdeaCore.modInverse(key_deriv[0]);
			subkeys[49]=(short)((-key_deriv[1]) & 0x0000FFFF);
			subkeys[50]=(short)((-key_deriv[2]) & 0x0000FFFF);
			subkeys[51]=IdeaCore.modInverse(key_deriv[3]);
			// Eight passes, with i running 42, 36, down to 0; each takes six derived entries, so
			// k2 runs from 4 to 52.
			for(int i=42;i>=0;i-=6) {
				subkeys[i+4]=key_deriv[k2++];
				subkeys[i+5]=key_deriv[k2++];

				subkeys[i]=IdeaCore.modInverse(key_deriv[k2++]);
				// The first group puts its two negated subkeys in direct order, while every later
				// group swaps them.
				if(i>0) {
					subkeys[i+2]=(short)((-key_deriv[k2++]) & 0x0000FFFF);
					subkeys[i+1]=(short)((-key_deriv[k2++]) & 0x0000FFFF);
				} else {
					subkeys[1]=(short)((-key_deriv[k2++]) & 0x0000FFFF);
					subkeys[2]=(short)((-key_deriv[k2++]) & 0x0000FFFF);
				}
				subkeys[i+3]=IdeaCore.modInverse(key_deriv[k2++]);
			}
		}
		this.initialized=true;
	}

	@Override
        public void nextKeyBlock() throws Exception{
		IdeaCore.cryptBlock(this.blockBuffer, this.subkeys);
		
	}
}//end IdeaCipher
