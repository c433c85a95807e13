/*
 * Sets up a cipher description whose size tables allow one 128-bit IV size, one 256-bit key size
 * and a 128-to-128 key range. It builds encrypting and decrypting ByteStore transforms, and each
 * one hands its work to its own Poly1305Mac held in the field c. The counter and bypassPadding
 * fields are read only when a transform is created, so changing them later does not affect
 * transforms that already exist.
 */
package app.crypto;

import app.codec.ByteStore;
import app.codec.KeySizeRange;
import buffer.BufferSizer;

public class Aes256Cipher extends CipherSpec {

	
	/** Initial counter value handed to the GCM engine. */
	public long counter = 0;
	/**
	 * Boxed, so it is unboxed when passed to the transform constructors; a null here makes
	 * createCipher and createDecipher throw NullPointerException.
	 */
	public Boolean bypassPadding = false;
	
	public Aes256Cipher() throws CryptoException{
            ivSizes = new KeySizeRange[]
                { new KeySizeRange(  128,  128,  0 ),
                };
            keySizes = new KeySizeRange[]
                { new KeySizeRange(  256, 256, 0 ),
                };
            keyRanges = new KeySizeRange[]
                { new KeySizeRange(  128, 128, 64 ),
                };
            maxKeySize = 256;
            minKeySize = 128;
            maxBlockSize = 128;
            // Sets keySize2 to 128 at construction, and createDecipher later reads it as the AAD
            // length.
            this.setKeySize2(minKeySize);
            
	}
	@Override
	public void generateIv() throws CryptoException{
		// Always 12 random bytes, whatever the ivSizes table says.
		this.setIvBytes(CryptoUtils.randomBytes(12));
	}
	@Override
        public void generateKey() throws CryptoException{
		// 256 / 8 = 32 random key bytes.
		this.setKeyBytes(CryptoUtils.randomBytes(maxKeySize/8));
	}

	@Override
	public ByteStore createDecipher(byte[] d,byte[] i,byte[] k) throws CryptoException{
		int aad_length = keySize2;
			
		// The three arrays are passed in order as the constructor's first three parameters,
		// together with the current counter and padding flag.
		return new GcmDecryptor(d,i,k,aad_length, counter, this.bypassPadding);
	}

	@Override
        public ByteStore createCipher(byte[] d,byte[] i,byte[] k,byte[] a) throws CryptoException{
		
		// The caller's AAD array goes straight through; the decrypt path passes null for it.
		return new GcmEncryptor(d, i, k, a, this.counter, this.bypassPadding);
	}

	@Override
	public boolean isKeyBitsValid(int b) {
		// Only 64 and 96 are accepted; every other bit count, including 128 and 256, returns
		// false.
		return (b == 64 || b == 96);
	}
	
	/**
	 * GCM transform built on BlockCipherMode3.
	 */
	public class GcmDecryptor extends BlockCipherMode3 implements ByteStore {

		public Poly1305Mac c;
		
		public GcmDecryptor(byte[] k,byte[] iv,byte[] nonce,int aad_length, long init_counter,boolean bypassPadding) throws CryptoException{
			super(iv, 16, 16, 1, 1, 16);
			this.c = new Poly1305Mac();
			this.initialized = true;
			this.bypass=true;
                        // The final true and the null AAD mark this as the decrypting setup, with
                        // the AAD length taken from keySize2.
                        c.init(k, iv, nonce, null, aad_length, init_counter, true);
                        // Runs after init, so bypassPadding replaces whatever init left in
                        // finalized.
                        this.c.finalized = bypassPadding;
		}
		
		@Override
		public byte[] doFinal(byte[] data,int start,int len) throws Exception {
			return this.c.processFinal(data,start,len);
		}

		/**
		 * Not supported; always throws.
		 */
		@Override
                public void setBytes(byte[] nonce) {
			// The nonce is fixed once the decryptor is built; any attempt to replace it throws.
			throw new CryptoException2(BufferSizer.decode("", 0, 23, 83));
		}

		@Override
                public byte[] getBytes(){
			return this.c.nonce;
		}
		
		@Override
                public void processBlock() throws Exception{
                    // absorb's result replaces the buffer in place, so later steps see the
                    // transformed block.
                    this.blockBuffer = this.c.absorb(blockBuffer,true);
                    this.c.encrypting=true;
		}

		@Override
                public void setIv(byte[] key, byte[] iv, int dataLength) throws CryptoException {
			this.c.rekey(key, iv, null, dataLength);
		}

	}

	/**
	 * GCM transform built on BlockCipherMode2.
	 */
	public class GcmEncryptor extends BlockCipherMode2 implements ByteStore {

		public Poly1305Mac c;
		
		public GcmEncryptor(byte[] k,byte[] iv,byte[] nonce,byte[] aad,long numVaultItems,boolean bypassPadding) throws CryptoException{
                    super(iv, 16, 16, 1, 1, 16);
                    this.initialized= true;
                    this.bypass=true;
                    this.c = new Poly1305Mac();
                    // Unlike the decryptor, the AAD length here is always 16, and false selects
                    // the encrypting setup.
                    c.init(k, iv, nonce, aad, 16, numVaultItems, false);
                    this.c.finalized = bypassPadding;
		}
		
		@Override
                public byte[] doFinal(byte[] data,int start,int len) throws Exception {
			return this.c.processFinal(data,start,len);
		}

		@Override
                public void setBytes(byte[] nonce){
			// The array is stored by reference, so later changes the caller makes to it show
			// through getBytes.
			this.c.nonce = nonce;
		}

		@Override
                public byte[] getBytes(){
			return this.c.nonce;
		} 
		
		@Override
                public void nextKeyBlock() throws Exception {
                    this.blockBuffer = this.c.absorb(blockBuffer,false);
                    this.c.encrypting=false;
		}

		@Override
                public void setIv(byte[] key, byte[] iv, byte[] data,int dataLength) throws CryptoException{
			this.c.rekey(key, iv, data, dataLength);
		}
                
	}}
