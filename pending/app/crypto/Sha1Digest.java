package app.crypto;

import app.codec.StringDecoder;

/**
 * Implementation of SHA-1 cryptographic hash.
 */
public class Sha1Digest extends BufferedTransform {

    /**
     * SHA-1 hash state (the first five 32-bit words are used).
     */
	public int[] hashState = new int[20];
    
    /**
     * Current position in buffer.
     */
    public int bufferOffset = 0;
    
    /**
     * Input buffer. (SHA-1 processes 512-bit / 64-byte blocks).
     */
    public byte[] buffer = new byte[64];
    
    /**
     * Message length in bits, for the length encoding.
     */
    public int bitCountOverflow = 0; // bit count (high)
    public int bitCount = 0; // bit count (low)
    
    /**
     * Flag indicating whether final padding has been applied.
     */
    public boolean finished = false;
    
    /**
     * Round constants.
     */
    public static final int[] ROUND_CONSTANTS = { 0x5a827999, 0x6ed9eba1, 0x8f1bbcdc, 0xca62c1d6 };
    
    /**
     * Buffer for round computations.
     */
    public int[] messageSchedule = new int[80];  // W (message schedule)
    
    /**
     * Creates a new SHA-1 digest.
     */
    public Sha1Digest() {
    	bufferPos = 160;
        reset();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        Sha1Digest copy = new Sha1Digest();
        for (int i = 0; i < 20; i++) {
            copy.hashState[i] = hashState[i];
        }
        copy.bufferOffset = this.bufferOffset;
        for (int i = 0; i < buffer.length; i++) {
            copy.buffer[i] = buffer[i];
        }
        copy.bitCountOverflow = this.bitCountOverflow;
        copy.bitCount = this.bitCount;
        copy.finished = this.finished;
        for (int i = 0; i < messageSchedule.length; i++) {
            copy.messageSchedule[i] = this.messageSchedule[i];
        } 
        return copy;
    } // clone
    
    @Override
    public void update(byte[] in, int inOffset, int len) {
        if (!CryptoSession.digestAllowed) {
            throw new CryptoException2(702, StringDecoder.decodeKey(19, 19, 105));
        }
        
        if (in == null) {
            throw new ParameterException(StringDecoder.decodeKey(38, 4, 63));
        }

        int remainingSpace;
        while (len > 0) {
        	remainingSpace = 64 - bufferOffset;
            int bytesToWrite = Math.min(len, remainingSpace);
            System.arraycopy(in, inOffset, buffer, bufferOffset, bytesToWrite);
            inOffset += bytesToWrite;
            len -= bytesToWrite;
            bufferOffset += bytesToWrite;
            
            int oldBitCount = bitCount;
            int newBitCount = oldBitCount + bytesToWrite * 8;
            
            // Check for overflow
            if (oldBitCount < 0 && newBitCount >= 0) {
                bitCountOverflow++;
                if (bitCountOverflow == 0) {
                    // Overflow of the count (unlikely)
                    break;
                }
            }
            bitCount = newBitCount;

            if (bufferOffset == 64) {
                processBlock();
            }
        }
    } // update
    
    /**
     * Completes the hash computation, returning the hash value.
     */
    @Override
    public byte[] finish() {
        if (!CryptoSession.digestAllowed) {
            throw new CryptoException2(702, StringDecoder.decodeKey(0, 19, 37));
        }
        
        if (!finished) {
            // Padding according to SHA-1 specifications
            // Append the 1 bit (plus zero padding)
    	    int lastBlockBytes = bufferOffset;
            if (lastBlockBytes > 55) {
                // Need an additional block
                buffer[bufferOffset++] = (byte)0x80;
                
                while (bufferOffset < 64) {
                    buffer[bufferOffset++] = 0;
                }
                
                processBlock();
                
                while (bufferOffset < 56) {
                    buffer[bufferOffset++] = 0;
                }
            } else {
                // Pad the current block
                buffer[bufferOffset++] = (byte)0x80;
                
                while (bufferOffset < 56) {
                    buffer[bufferOffset++] = 0;
                }
            }
            
            // Add the message length in bits (64 bits)
            buffer[56] = (byte)(bitCountOverflow >>> 24);
            buffer[57] = (byte)(bitCountOverflow >>> 16);
            buffer[58] = (byte)(bitCountOverflow >>> 8);
            buffer[59] = (byte)(bitCountOverflow);
            buffer[60] = (byte)(bitCount >>> 24);
            buffer[61] = (byte)(bitCount >>> 16);
            buffer[62] = (byte)(bitCount >>> 8);
            buffer[63] = (byte)(bitCount);
            
            processBlock();
            
            // Erase the block
            for (int i = 0; i < 64; i++) {
                buffer[i] = 0;
            }
            
            // Reset counters for future calls
            bitCount = 0;
            bitCountOverflow = 0;
            
            finished = true;
        }
        
        // Generate the hash (160 bits = 20 bytes)
        output = new byte[20];
        for (int i = 0; i < 20; i++) {
            output[i] = (byte)(hashState[i >>> 2] >>> (8 * (3 - (i & 3))));
        }
        
        return output;
    }
    
    /**
     * Resets this Digest for computation from scratch.
     */
    @Override
    public void reset() {
        bitCount = 0;
        bitCountOverflow = 0;
        bufferOffset = 0;
        
        // Initialize state according to SHA-1 specifications
        hashState[0] = 0x67452301;
        hashState[1] = 0xefcdab89;
        hashState[2] = 0x98badcfe;
        hashState[3] = 0x10325476;
        hashState[4] = 0xc3d2e1f0;
        finished = false;
    } // reset
    
    /**
     * Processes a 512-bit (64-byte) block according to SHA-1 specifications.
     */
    public final void processBlock() {
        // Prepare the message schedule (W)
        for (int i = 0; i < 16; i++) {
            messageSchedule[i] = (buffer[i*4] << 24) & 0xff000000;
            messageSchedule[i] |= (buffer[i*4+1] << 16) & 0xff0000;
            messageSchedule[i] |= (buffer[i*4+2] << 8) & 0xff00;
            messageSchedule[i] |= buffer[i*4+3] & 0xff;
        }
        
        for (int i = 16; i < 80; i++) {
        	int vec = messageSchedule[i - 3] ^ messageSchedule[i - 8] ^ messageSchedule[i - 14] ^ messageSchedule[i - 16];
            messageSchedule[i] = (vec << 1) | (vec >>> 31);
        }
        
        int A = hashState[0];
        int B = hashState[1];
        int C = hashState[2];
        int D = hashState[3];
        int E = hashState[4];
        int f;

        // Main rounds
        for (int i = 0; i < 20; i++) {
            f = (B & C) | ((~B) & D);
            int T = ((A << 5) | (A >>> 27)) + f + E + messageSchedule[i] + ROUND_CONSTANTS[0];
            E = D;
            D = C;
            C = (B << 30) | (B >>> 2);
            B = A;
            A = T;
        }

        for (int i = 20; i < 40; i++) {
            f = B ^ C ^ D;
            int T = ((A << 5) | (A >>> 27)) + f + E + messageSchedule[i] + ROUND_CONSTANTS[1];
            E = D;
            D = C;
            C = (B << 30) | (B >>> 2);
            B = A;
            A = T;
        }

        for (int i = 40; i < 60; i++) {
            f = (B & C) | (B & D) | (C & D);
            int T = ((A << 5) | (A >>> 27)) + f + E + messageSchedule[i] + ROUND_CONSTANTS[2];
            E = D;
            D = C;
            C = (B << 30) | (B >>> 2);
            B = A;
            A = T;
        }

        for (int i = 60; i < 80; i++) {
            f = B ^ C ^ D;
            int T = ((A << 5) | (A >>> 27)) + f + E + messageSchedule[i] + ROUND_CONSTANTS[3];
            E = D;
            D = C;
            C = (B << 30) | (B >>> 2);
            B = A;
            A = T;
        }

        // Update hash state
        hashState[0] += A;
        hashState[1] += B;
        hashState[2] += C;
        hashState[3] += D;
        hashState[4] += E;

        // Reset position in buffer for next block
        bufferOffset = 0;
    } // processBlock
    
} // Sha1Digest
