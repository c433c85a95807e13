/*
 * Routes block transforms through one abstract base: subclasses supply the per-mode kernels, and
 * doFinalInto checks bounds, then chooses a path. When bypass is set, all input goes to
 * processCcm. Otherwise the length is cut to whole blocks where the mode needs it, and dispatch
 * picks a kernel by mode code. Mode 5 goes through processBuffered, which keeps up to two blocks
 * in pending between calls.
 */
package app.crypto;

import app.codec.StringTable;

public abstract class BlockTransform2 implements BlockTransform {

	public byte[] blockBuffer;

	public boolean finished = false;

	public byte[] pending;

	public int pendingLength;

	public int offset;

	public byte[] iv = null;

	public int blockSize = 0;
	public int windowBits = 0;
	public int mode;
	public int modeParam;

	/**
	 * Field defaults are set and then overwritten from the arguments, and the third argument is
	 * never used. The IV is cloned. pending is two blocks long so processBuffered can always
	 * append a short tail to it.
	 */
	public BlockTransform2(byte[] iv, int blockSize, int ignored, int mode, int modeParam, int windowBits) {
		this.blockBuffer = null;
		this.iv = null;
		this.mode = 2;
		this.modeParam = 1;
		this.bypass = false;
		this.pending = null;
		this.pendingLength = 0;
		this.offset = 0;
		this.blockSize = blockSize;
		this.windowBits = windowBits;
		this.mode = mode;
		this.modeParam = modeParam;
		this.iv = iv != null ? (byte[]) iv.clone() : null;
		this.blockBuffer = new byte[this.blockSize];
		this.pending = new byte[this.blockSize * 2];
		this.pendingLength = 0;
		this.offset = 0;
	}

	public boolean bypass;

	/**
	 * Finds the largest multiple of blockSize it can process while keeping at most two blocks
	 * back. Example: blockSize 16, pendingLength 10 and inLength 40 give 50 bytes. i steps through
	 * 0, 16 and 32 and stops, since 18 bytes remain. So 32 bytes go through processEcb and 18 are
	 * kept. Returns the number of bytes written, which is zero when everything fits into pending.
	 */
	public int processBuffered(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) throws Exception {
		int i = 0;
		int i2;
		while (true) {
			i2 = this.pendingLength;
			if ((i2 + inLength) - i <= this.blockSize * 2) {
				break;
			}
			i += this.blockSize;
		}
		if (i > 0) {
			int i3 = i2 + inLength;
			byte[] bArr = new byte[i3];
			System.arraycopy(this.pending, 0, bArr, 0, i2);
			System.arraycopy(input, inOffset, bArr, this.pendingLength, inLength);
			processEcb(bArr, 0, i, output, outOffset);
			this.pendingLength = i3 - i;
			System.arraycopy(bArr, i, this.pending, 0, this.pendingLength);
		} else {
			byte[] bArr2 = this.pending;
			int i4 = this.pendingLength;
			System.arraycopy(input, inOffset, bArr2, i4, inLength);
			this.pendingLength += inLength;
		}
		return i;
	}

	@Override
	public boolean requiresIv() {
		return this.finished;
	}

	public abstract void processEcb(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) throws Exception;

	public abstract void processCbc(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) throws Exception;

	public abstract void processCfb8(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) throws Exception;

	public abstract void processCfb(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) throws Exception;

	public abstract void processOfb8(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) throws Exception;

	public abstract void processOfb(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) throws Exception;

	public abstract void processGcm(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) throws Exception;

	public abstract void processCcm(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) throws Exception;

	@Override
	public int doFinalInto(byte[] input, int inOffset, int inLength, byte[] output, int outOffset) throws Exception {
		if (inOffset + inLength > input.length) {
			throw new Exception(StringTable.decode(0, 64, 70));
		}
		if (outOffset + inLength > output.length) {
			throw new Exception(StringTable.decode(64, 65, 25));
		}
		if (this.bypass) {
			processCcm(input, inOffset, inLength, output, outOffset);
			return inLength;
		}
		int i = this.mode;
		// Modes 3 and 4, and mode 6 with modeParam 1, keep any length. Every other mode drops the
		// partial tail, so 40 bytes with blockSize 16 become 32.
		if (i != 4 && i != 3 && (i != 6 || this.modeParam != 1)) {
			inLength = (inLength / this.blockSize) * this.blockSize;
		}
		return dispatch(input, inOffset, inLength, output, outOffset);
	}

	/**
	 * windowBits 8 selects the byte-wide CFB and OFB kernels. An unknown mode writes nothing but
	 * still returns inLength. Only mode 5 returns its own processed count.
	 */
	public int dispatch(byte[] input, int inOffset, int inLength, byte[] outputBytes, int outputOffset) throws Exception {
		int mode = this.mode;
		if (mode == 2) {
			processCbc(input, inOffset, inLength, outputBytes, outputOffset);
		} else if (mode == 1) {
			processEcb(input, inOffset, inLength, outputBytes, outputOffset);
		} else if (mode == 3) {
			if (this.windowBits == 8) {
				processCfb8(input, inOffset, inLength, outputBytes, outputOffset);
			} else {
				processCfb(input, inOffset, inLength, outputBytes, outputOffset);
			}
		} else if (mode == 4) {
			if (this.windowBits == 8) {
				processOfb8(input, inOffset, inLength, outputBytes, outputOffset);
			} else {
				processOfb(input, inOffset, inLength, outputBytes, outputOffset);
			}
		} else if (mode == 5) {
			return processBuffered(input, inOffset, inLength, outputBytes, outputOffset);
		} else if (mode == 6) {
			processGcm(input, inOffset, inLength, outputBytes, outputOffset);
		}
		return inLength;
	}

	/**
	 * Big-endian increment with carry: the carry moves left only while a byte wraps to zero. So
	 * {0x00, 0xFF} becomes {0x01, 0x00}, and all-0xFF input wraps to all zeros.
	 */
	public void incrementCounter(byte[] counter) {
		for (int i = counter.length - 1; i >= 0; i--) {
			counter[i] = (byte) ((counter[i] + 1) & 255);
			if (counter[i] != 0) {
				return;
			}
		}
	}

}
