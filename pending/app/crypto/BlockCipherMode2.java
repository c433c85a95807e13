/*
 * Implements block modes around one abstract step, nextKeyBlock, which subclasses use to transform
 * blockBuffer in place. Each process method loads input or IV bytes into blockBuffer, calls that
 * step and combines the result with the data, keeping chaining state in iv between calls. doFinal
 * checks bounds and block alignment, dispatches the work, finishes the buffered tail of mode 5 and
 * strips padding according to modeParam.
 */
package app.crypto;

import app.codec.StringTable;

public abstract class BlockCipherMode2
extends BlockTransform2 {

	@Override
	public byte[] doFinal(byte[] b, int o, int n)
	throws Exception {
		if (o+n > b.length)
			throw
			   new Exception(
				  StringTable.lookup(
				  390,58,92
			));
		if (bypass)
		{
			byte[] c = new byte[n];
			processCcm(b,o,n,c,0);
			return c;
		}
		if (mode == 5)
		{
			byte[] f = new byte[pendingLength + n];
			int l = processBuffered(b,o,n,f,0);
			
			// Mode 5 finishes the bytes held in pending, which must exceed one block. With
			// blockSize 16 and pendingLength 20, lastPart is block one processed with iv set to
			// the 4 tail bytes plus 12 zeros. ghash then becomes those 4 bytes plus
			// lastPart[4..16), and firstPart is ghash processed with the saved iv. The result is
			// f[0..l), then firstPart, then lastPart[0..4).
			int bodyLength = pendingLength;
			if (bodyLength <= blockSize)
				throw new Exception(
	StringTable.lookup(334,56,98));
			byte[] ghash=new byte[blockSize];
			System.arraycopy(iv,0,ghash,0,blockSize);
			
			// chain the first buffered block on the zero-padded tail
			System.arraycopy(pending,blockSize,
					iv,0,bodyLength-blockSize);
			for (int i=bodyLength-blockSize;i<blockSize;i++)
				iv[i]=0;
			
			byte[] lastPart = 
				new byte[blockSize];
			
			processEcb(pending,0,blockSize,
					lastPart,0);
			
			// processEcb left the first pending block in iv, so the saved iv is put back first.
			System.arraycopy(ghash,0,iv,0,blockSize);
			// fill the tail up with the bytes taken from the decoded block
			ghash = 
				new byte[blockSize];
			System.arraycopy(pending,blockSize,
				ghash,0,pendingLength-blockSize);
			int p = pendingLength-blockSize;
			System.arraycopy(lastPart,p,ghash,p,2*blockSize - pendingLength);
			
			byte[] firstPart = 
				new byte[blockSize];
			processEcb(ghash,0,blockSize,
					firstPart,0);
			ghash = 
				new byte[pendingLength+l];
			System.arraycopy(f,0,ghash,0,l);
			System.arraycopy(firstPart,
					0,ghash,l,blockSize);
			System.arraycopy(
				lastPart,
				0,ghash,l+blockSize,
					pendingLength-blockSize);
			return ghash;
		}
		// All other modes need whole blocks: blockSize 8 with n 12 in mode 1 throws.
		if (mode != 3 && (mode != 4 || modeParam != 1)
		&& (mode != 6 || modeParam != 1) && n % blockSize != 0)
			throw
			   new Exception(
				  StringTable.lookup(
				  448,44,103
		));
		byte[] c = new byte[n];
		dispatch(b,o,n,c,0);
		if (mode != 3)
		{
			int pl;
			// modeParam 2, 4 and 5 read the pad length from the last byte, which is signed, so a
			// byte of 0x80 or more is negative and is rejected below.
			if (modeParam == 2 || modeParam == 4 || modeParam == 5)
				pl = c[n-1];
			else if (modeParam == 3)
			{
				// count the trailing zero bytes
				int i = 0;
				while (n > i)
				if (c[n-(i+1)]!=0)
					break;
				else
					i++;
				pl = i;
			}
			else
				pl = 0;
			if (pl < 0 || pl > n)
				throw new CryptoException(StringTable.lookup(492,69,106));
			if (pl > 0)
			{
				byte[] d = new byte[n-pl];
				System.arraycopy(
						c,0,d,0,n-pl);
				return d;
			}
		}
		return c;
	}

	@Override
	public void processCcm(byte[] b, 
			int o, int n, byte[] c, int i) throws Exception {
		if ((blockBuffer == null) ||
				(blockBuffer.length != n))
				blockBuffer = new byte[n];
			
		System.arraycopy(b,o,blockBuffer,0,n);
		nextKeyBlock();
		System.arraycopy(
			blockBuffer,0,c,i,n);
	}

	@Override
	public void processGcm(byte[] b,
			int o, int n, byte[] c, int i) throws Exception {
				// encrypt the counter and use 
				// it to xor with the current 
				// byte in the plaintext
				while (n > 0)
				{
					// A short last block uses only l keystream bytes and drops the rest; iv is
					// still advanced, so the next call starts a fresh block.
					System.arraycopy(iv,0,
								blockBuffer,0,blockSize);
					nextKeyBlock();
					int l = blockSize;
					if (n < l)
						l = n;
					for (int j = 0; j < l; j++)
						c[i++] = (byte) 
						  (blockBuffer[j] ^ b[o++]);
					n -= l;
					incrementCounter(iv);
				}
			}

	@Override
	public void processOfb8(byte[] b, int o, int n, byte[] c, int i) throws Exception {
				// Each byte costs one nextKeyBlock call; afterwards the register shifts left by
				// one byte and takes the input byte at its end.
				System.arraycopy(iv,0,
						blockBuffer,0,blockSize);
				byte[] tempBuffer = 
					new byte[blockSize];
				while (n > 0)
				{
					System.arraycopy(blockBuffer,0,
							tempBuffer,0,blockSize);
					nextKeyBlock();
					c[i++] = (byte)(
						  blockBuffer[0]^b[o]);
					blockBuffer[blockSize - 1] = b[o];
					n--;
					System.arraycopy(tempBuffer,1,
						blockBuffer,0,blockSize - 1);
					o++;
				}
				System.arraycopy(blockBuffer,0,
					iv,0,blockSize);
			}

	@Override
	public void processCfb(byte[] b, int o, int n, byte[] c, int i) throws Exception {
				// The register is transformed again for each block with no data mixed in, so the
				// keystream does not depend on the input.
				System.arraycopy(iv,0,
					blockBuffer,0,blockSize);
				while (n > 0)
				{
					nextKeyBlock();
					int l = blockSize;
					if (n < l) 
						l = n;
					for (int j = 0; j < l; j++)
						c[i++] = (byte)
							(b[o++]^blockBuffer[j]);
					n -= l;
				}
				System.arraycopy(blockBuffer,0,
						iv,0,blockSize);
			}

	@Override
	public void processOfb(byte[] b, int o, int n, byte[] c, int i) throws Exception {
				System.arraycopy(iv,0,
					blockBuffer,0,blockSize);
				while (n > 0)
				{
					nextKeyBlock();
					int l = blockSize;
					if (n < l)
						l = n;
					// Input bytes replace the register bytes, so the keystream of the next block
					// depends on this input.
					for (int j = 0; j < l; j++)
					{
						c[i++] = (byte)
							(blockBuffer[j]^b[o]);
						blockBuffer[j]=b[o++];
						n--;
					}
				}
				System.arraycopy(blockBuffer,0,
						iv,0,blockSize);
			}

	@Override
	public void processEcb(byte[] b, int o, int n, byte[] c, int i) throws Exception {
				// Each output block is the transformed input XOR iv, and that input block becomes
				// the next iv.
				while (n > 0)
				{
					System.arraycopy(b,o,
						blockBuffer,0,blockSize);
					nextKeyBlock();
					for (int j = 0; j < blockSize; j++)
					{
						blockBuffer[j] = (byte)
							(blockBuffer[j]^iv[j]);
						iv[j] = b[o];
						o++;
					}
					System.arraycopy(blockBuffer,0,
							c,i,blockSize);
					i+=blockSize;
					n-=blockSize;
				}
			}

	public void setIv(byte[] originalKey,
			byte[] keyIV, byte[] originalIV, int macMode) throws CryptoException {
				// nothing to set up by default
			}

	@Override
	public void processCfb8(byte[] b, int o, int n, byte[] c, int i) throws Exception {
				System.arraycopy(iv,0,
					blockBuffer,0,blockSize);
				byte[] tempBuffer = 
					new byte[blockSize];
				while (n > 0)
				{
					System.arraycopy(blockBuffer,0,
							tempBuffer,0,blockSize);
					nextKeyBlock();
					c[i++] = (byte)(
						  blockBuffer[0]^b[o]);
					n--;
					// The transformed byte is shifted in, not the input, so the keystream is
					// independent of the data.
					blockBuffer[blockSize - 1] = 
						     blockBuffer[0];
					System.arraycopy(tempBuffer,1,
							blockBuffer,0,blockSize - 1);
					o++;
				}
				System.arraycopy(blockBuffer,0,
						iv,0,blockSize);
			}

	@Override
	public void processCbc(byte[] b, int o, int n, byte[] c, int i) throws Exception {
				// Transforms each whole block on its own; iv is neither read nor changed.
				while (n > 0)
				{
					System.arraycopy(b,o,
						blockBuffer,0,blockSize);
					o += blockSize;
					nextKeyBlock();
					System.arraycopy(blockBuffer,
							0,c,i,blockSize);
					i += blockSize;
					n -= blockSize;
				}
			}
	
	public  BlockCipherMode2(
    byte[] defaultIV,
    int blockSize,
    int keySize,
    int cipherMode,
    int paddingMode,
    int useCcm) {
		super(defaultIV,blockSize,keySize,cipherMode,paddingMode,useCcm);
	}

	public abstract void nextKeyBlock() throws Exception;

}
