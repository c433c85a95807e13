/*
 * Implements signed arbitrary-precision integers in sign-magnitude form. The magnitude is a fixed
 * 768-word array of unsigned 32-bit words, least significant first, with a count of words in use.
 * Static methods write into a caller-supplied result object. Signed add and subtract check the
 * signs and hand off to addMagnitudes or subtractMagnitudes. Multiplication is schoolbook, and
 * there is word-wise Montgomery multiplication, bitwise remainder, binary extended gcd, shifts,
 * bit access, random fill and big-endian byte parsing. Size overflows throw CryptoException with
 * overflowMessage, and zero moduli or divisors throw it with zeroMessage.
 */
package app.crypto;

import app.codec.ByteConsumer;
import app.codec.ErrorMessages;

public class BigNum {
	
	/**
	 * Message for every CryptoException raised when a word count or requested size exceeds the
	 * 768-word capacity.
	 */
	public static final String overflowMessage = 
			ErrorMessages.decodeSegment(0, 16, 97);
	/**
	 * Message for the exceptions raised on a zero modulus, divisor or gcd input.
	 */
	public static final String zeroMessage = 
			ErrorMessages.decodeSegment(16, 16, 4);
	/**
	 * setZero and randomize copy zero words out of ZERO.digits, so this public object's digits
	 * must stay all zero.
	 */
	public static final BigNum ZERO = new BigNum(0);
	public static final BigNum ONE = new BigNum(1);
	
	/**
	 * Words are unsigned and little-endian: digits[0] holds bits 0–31. Capacity is 768 words,
	 * which is 24576 bits.
	 */
	public int digits[] = new int[768];
	/**
	 * Number of words in use. Zero is normally one word holding 0, and most arithmetic trims
	 * leading zero words.
	 */
	public int wordCount;
	public boolean positive;
	
	/**
	 * Builds the value one, not zero. modInverse relies on this for one of its coefficients.
	 */
	public BigNum() {
		this(1);
	}
	
	public BigNum(int value) {
		digits[0] = value;
		wordCount = 1;
		positive = true;
	}

	/**
	 * Relational operators bind tighter than ^. For value1 = -1 (0xFFFFFFFF) and value2 = 1 this
	 * gives true ^ false ^ false, which is true.
	 */
	public static boolean isSignedGreater(int value1, int value2) {
		// Compares the two values as unsigned 32-bit integers.
		return value1 < 0 ^ value1 > value2 ^ value2 < 0;
	}
	
	/**
	 * Unsigned strict less-than: not greater and not equal.
	 */
	public static boolean isSignedLess(int value1, int value2) {
		return !isSignedGreater(value1, value2) && (value1 != value2);
	}
	
	/**
	 * Computes operand1·operand2·2^(-32·modWords) mod modulus. rinv must satisfy
	 * modulus.digits[0]·rinv ≡ -1 (mod 2^32), so each pass's dropped low word is zero. Operands
	 * are read over modWords words whatever their wordCount. result is zeroed first, so it must
	 * not be an operand or the modulus.
	 */
	public static void montgomeryMultiply(BigNum operand1, BigNum operand2, 
			BigNum modulus, int rinv, int modWords, BigNum result) 
			throws CryptoException {
		if ((operand1.wordCount > 768) 
				|| (operand2.wordCount > 768)
				|| (modulus.wordCount > 768) 
				|| (modWords >= 768)) {
			throw new CryptoException(overflowMessage);
		}
		if (isZero(modulus)) {
			throw new CryptoException(zeroMessage);
		}
		// One word past modWords holds the carry above the modulus width.
		for (int index = 0; index <= modWords; index++) {
			result.digits[index] = 0;
		}
		// Word-by-word Montgomery multiplication over modWords words.
		int op2Digit0 = operand2.digits[0];
		for (int outerIndex = 0; outerIndex < modWords; outerIndex++) {
			int op1Digit = operand1.digits[outerIndex];
			// int multiplication wraps mod 2^32, and only the low word of this Montgomery digit is
			// needed.
			int digit = (op1Digit * op2Digit0 + result.digits[0]) * rinv;
			long op1 = op1Digit&0xffffffffL;
			long digitL = digit&0xffffffffL;
			long prod1 = (operand2.digits[0]&0xffffffffL) * op1;
			long prod2 = (modulus.digits[0]&0xffffffffL) * digitL;
			// By the choice of digit, the low 32 bits of md are zero, so only its high part moves
			// on.
			long md = (prod1&0xffffffffL) + (prod2&0xffffffffL) 
					+ (result.digits[0]&0xffffffffL);
			// Three high halves plus a carry can pass 32 bits, so the carry is split into p (low
			// word) and ph (high word).
			long pH = (md>>>32) + (prod1>>>32) + (prod2>>>32);
			int p = (int)pH;
			int ph = (int)(pH>>>32);
			for (int innerIndex = 1; innerIndex < modWords; innerIndex++) {
				prod1 = (operand2.digits[innerIndex]&0xffffffffL) * op1;
				prod2 = (modulus.digits[innerIndex]&0xffffffffL) * digitL;
				md = (prod1&0xffffffffL) + (prod2&0xffffffffL) 
						+ (result.digits[innerIndex]&0xffffffffL) 
						+ (p&0xffffffffL);
				// Storing at innerIndex-1 divides the accumulator by 2^32 on every outer pass.
				result.digits[innerIndex-1] = (int)md;
				pH = (md>>>32) + (prod1>>>32) + (prod2>>>32) + (ph&0xffffffffL);
				p = (int)pH;
				ph = (int)(pH>>>32);
			}
			pH = (result.digits[modWords]&0xffffffffL) + (p&0xffffffffL);
			result.digits[modWords-1] = (int)pH;
			result.digits[modWords] = 
					(int)((pH>>>32) + (ph&0xffffffffL));
		}
		result.wordCount = modWords+1;
		trim(result);
		// One conditional subtraction brings the sum back under the modulus.
		if (isGreater(result, modulus)) {
			subtract(result, modulus, result);
		}
		// wordCount goes back to the fixed width modWords, even if trimming shortened it.
		result.wordCount = modWords;
	}
	
	/**
	 * Clears all 768 words; the sign flag is left unchanged.
	 */
	public static void setZero(BigNum b) {
		System.arraycopy(BigNum.ZERO.digits, 0, b.digits, 0, 768);
		b.wordCount = 1;
	}
	
	/**
	 * The index is 1-based: index 1 is bit 0 of word 0, and index 33 is bit 0 of word 1.
	 */
	public static int bitAt(BigNum n, int index) {
		return (n.digits[(index-1)>>5]>>>((index-1)&0x1F))&0x01;
	}
	
	/**
	 * Skips leading zero words, then counts the shifts needed to empty the top word. The unsigned
	 * test makes bit 31 count. For digits[1] = 5 the result is 32 + 3 = 35; zero gives 0.
	 */
	public static int bitLength(BigNum n) {
		int index = n.wordCount-1;
		while (index > 0 && n.digits[index] == 0) {
			index--;
		}
		int bitCount = index<<5;
		int number = n.digits[index]; //may be zero
		while (isSignedGreater(number, 0)) {
			bitCount++;
			number = number>>>1;
		}
		return bitCount;
	}
	
	/**
	 * Computes |b| − |s| and assumes |b| ≥ |s|, with b having at least as many words. Signs are
	 * ignored and the result is non-negative.
	 */
	public static void subtractMagnitudes(BigNum b, BigNum s, BigNum result) {
		if (isEqual(b,s)) {
			setZero(result);
			return;
		}
		int bLength = b.wordCount;
		int sLength = s.wordCount;
		int temp[] = result.digits;
		int bDigits[] = b.digits;
		int sDigits[] = s.digits;
		long pH = 0;
		int index = 0;
		for (; index < sLength; index++) {
			// The signed pH>>32 is -1 after a borrow, which subtracts one from the next word. For
			// 0 − 1 the word is 0xFFFFFFFF and -1 carries on.
			pH = (bDigits[index]&0xffffffffL) - (sDigits[index]&0xffffffffL) 
					+ (pH>>32);
			temp[index] = (int)pH;
		}
		// The borrow runs up through b's remaining words: a zero word becomes -1 (0xFFFFFFFF) and
		// keeps borrowing.
		boolean borrow = pH>>32 != 0;
		for (; index < bLength; index++) {
			if (borrow) {
				temp[index] = bDigits[index] - 1;
				borrow = (temp[index] == -1);
			} else {
				temp[index] = bDigits[index];
			}
		}
		result.wordCount = bLength;
		while (result.digits[result.wordCount-1] == 0 
				&& result.wordCount > 1) {
			result.wordCount--;
		}
		result.positive = true;
	}
	
	/**
	 * The product can reach wordCount1 + wordCount2 words. result is written while the operands
	 * are still being read, so it must be a separate object.
	 */
	public static void multiply(BigNum operand1, BigNum operand2, BigNum result)
			throws CryptoException {
		if ((operand1.wordCount > 768) 
				|| (operand2.wordCount > 768)) {
			throw new CryptoException(overflowMessage);
		}
		if (isZero(operand1) || isZero(operand2)) {
			setZero(result);
			return;
		}
		int longCount1 = operand1.wordCount;
		int longCount2 = operand2.wordCount;
		int temp1[] = operand1.digits;
		int temp2[] = operand2.digits;
		int temp3[] = result.digits;
		long pH = 0;
		int index1 = 0;
		// The first row assigns rather than adds, so stale words in result need no clearing.
		for (int index2 = 0; index2 < longCount2; index2++, index1++) {
			pH = (temp2[index2]&0xffffffffL) * (temp1[0]&0xffffffffL) + pH;
			temp3[index1] = (int)pH;
			pH = pH>>>32;
		}
		temp3[index1] = (int)pH;
		for(int outerIndex = 1; outerIndex < longCount1; outerIndex++) {
			pH = 0;
			index1 = outerIndex;
			for (int index2 = 0; index2 < longCount2; index2++, index1++) {
				// The maximum is (2^32−1)² + 2(2^32−1) = 2^64−1, which fits a long read as
				// unsigned with >>>.
				pH = ((temp2[index2]&0xffffffffL) 
						* (temp1[outerIndex]&0xffffffffL)) 
						+ (temp3[index1]&0xffffffffL) + pH;
				temp3[index1] = (int)pH;
				pH = pH>>>32;
			}
			// Each row's final carry starts a new top word at offset longCount2 + outerIndex.
			temp3[longCount2+outerIndex] = (int)pH;
		}
		result.wordCount = longCount1 + longCount2;
		if (operand1.positive ^ operand2.positive) {
			result.positive = false;
		} else {
			result.positive = true;
		}
		BigNum.trim(result);
	}
	
	/**
	 * Compares magnitudes only and ignores sign. Both values must be trimmed, because the longer
	 * wordCount wins outright; otherwise it scans down to the highest differing word.
	 */
	public static boolean isGreater(BigNum b, BigNum s) {
		int lengthB = b.wordCount;
		int lengthS = s.wordCount;
		if (lengthB > lengthS) {
			return true;
		}
		if (lengthB < lengthS) {
			return false;
		}
		int digitIndex = lengthB-1;
		while (digitIndex > 0 && (b.digits[digitIndex] == s.digits[digitIndex])) {
			digitIndex--;
		}
		return isSignedGreater(b.digits[digitIndex], s.digits[digitIndex]);
	}
	
	/**
	 * Drops leading zero words but keeps at least one.
	 */
	public static void trim(BigNum b) throws CryptoException {
		if (b.wordCount > 768) {
			throw new CryptoException(overflowMessage);
		}
		int index = b.wordCount-1;
		while (index > 0 && b.digits[index] == 0) {
			index--;
		}
		b.wordCount = index+1;
	}
	
	/**
	 * Bits enter MSB-first, and the running value stays below the denominator. For 13 and 5 the
	 * value goes 1, 3, 6→1, then 3. quotient is zeroed first, so it must not be the numerator or
	 * denominator.
	 */
	public static void divide(BigNum numerator, BigNum denominator, BigNum quotient) 
			throws CryptoException {
		if ((numerator.wordCount > 768)
				|| (denominator.wordCount > 768)) {
			throw new CryptoException(overflowMessage);
		}
		if (isZero(denominator)) {
			throw new CryptoException(zeroMessage);
		}
		// Bitwise long division; quotient ends up holding the remainder.
		BigNum temp = new BigNum();
		setZero(quotient);
		int bitPtr = bitLength(numerator);
		while (bitPtr >= 1) {
			BigNum.shiftLeft1(quotient);
			quotient.digits[0] = (quotient.digits[0] | bitAt(numerator, bitPtr));
			if (isGreater(quotient, denominator)) {
				BigNum.subtract(quotient, denominator, temp);
				BigNum.copyFrom(quotient, temp);
			} else if (isEqual(quotient, denominator)) {
				// isGreater is strict, so a value equal to the denominator is reduced to zero
				// here.
				BigNum.setZero(quotient);
			}
			bitPtr--;
		}
	}
	
	/**
	 * Keeps two invariants: a = internal1·u + internal2·v and c = internal3·u + internal4·v. Here
	 * u and v are the inputs after common factors of two are removed. internal1 keeps the
	 * constructor's value one.
	 */
	public static void modInverse(BigNum modular, BigNum b, BigNum result, 
			BigNum modCheck) throws CryptoException {
		/* Binary extended Euclidean algorithm: result receives
		   gcd(modular, b), modCheck a coefficient d with
		   d*modular = gcd (mod b). */
		if ((b.wordCount > 768)
				|| (modular.wordCount > 768)) {
			throw new CryptoException(overflowMessage);
		}
		if (isZero(b) || isZero(modular)) {
			throw new CryptoException(zeroMessage);
		}
		BigNum u = new BigNum();
		BigNum v = new BigNum();
		BigNum a = new BigNum();
		BigNum c = new BigNum();
		BigNum b2 = new BigNum();
		BigNum d = new BigNum();
		BigNum internal0[] = new BigNum[1];
		BigNum internal1[] = new BigNum[1];
		BigNum internal2[] = new BigNum[1];
		BigNum internal3[] = new BigNum[1];
		BigNum internal4[] = new BigNum[1];
		BigNum internal5[] = new BigNum[1];
		internal0[0] = new BigNum();
		internal1[0] = new BigNum();
		internal2[0] = new BigNum();
		internal3[0] = new BigNum();
		internal4[0] = b2;
		BigNum.copyFrom(u, b);
		BigNum.copyFrom(v, modular);
		internal5[0] = d;
		internal5[0].wordCount = 1;
		internal5[0].digits[0] = 1;
		// Strips shared factors of two and counts them in internal5 as a power of two, which later
		// multiplies the gcd back up.
		while (isEven(u) && isEven(v)) {
			BigNum.halve(u);
			BigNum.halve(v);
			BigNum.shiftLeft1(internal5[0]);
		}
		BigNum.copyFrom(a, u);
		BigNum.copyFrom(c, v);
		BigNum.setZero(internal2[0]);
		BigNum.setZero(internal3[0]);
		internal4[0].wordCount = 1;
		internal4[0].digits[0] = 1;
		// Each pass either halves a or c, or subtracts the smaller from the larger. The loop ends
		// when a reaches zero.
		while (true) {
			if (isEven(a)) {
				BigNum.halve(a);
				if (isEven(internal1[0]) && isEven(internal2[0])) {
					BigNum.halve(internal1[0]);
					BigNum.halve(internal2[0]);
					continue;
				}
				// Adding v to one coefficient and subtracting u from the other leaves the
				// combination unchanged before both are halved. Results go into the internal0
				// scratch object, which is then swapped into place.
				BigNum.add(internal1[0], v, internal0[0]);
				swap(internal1, internal0);
				BigNum.halve(internal1[0]);
				BigNum.subtract(internal2[0], u, internal0[0]);
				swap(internal2, internal0);
				BigNum.halve(internal2[0]);
				continue;
			}
			while (isEven(c)) {
				BigNum.halve(c);
				if (isEven(internal3[0]) && isEven(internal4[0])) {
					BigNum.halve(internal3[0]);
					BigNum.halve(internal4[0]);
					continue;
				}
				BigNum.add(internal3[0], v, internal0[0]);
				swap(internal3, internal0);
				BigNum.halve(internal3[0]);
				BigNum.subtract(internal4[0], u, internal0[0]);
				swap(internal4, internal0);
				BigNum.halve(internal4[0]);
			}
			// Subtracting the smaller of a and c from the larger, and doing the same to their
			// coefficient pairs, keeps both invariants.
			if (isGreater(a, c) || isEqual(a,c)) {
				subtract(a, c, a);
				subtract(internal1[0], internal3[0], internal0[0]);
				swap(internal1, internal0);
				subtract(internal2[0], internal4[0], internal0[0]);
				swap(internal2, internal0);
			} else {
				subtract(c, a, c);
				subtract(internal3[0], internal1[0], internal0[0]);
				swap(internal3, internal0);
				subtract(internal4[0], internal2[0], internal0[0]);
				swap(internal4, internal0);
			}
			// When a is zero, c holds the odd part of the gcd, and multiplying by internal5
			// restores the stripped powers of two.
			if (isZero(a)) {
				multiply(internal5[0], c, internal0[0]);
				swap(internal5, internal0);
				if (internal5[0] != d) {
					d = internal5[0];
				}
				// Adds b until the coefficient is non-negative.
				while (!internal4[0].positive) {
					BigNum.add(internal4[0], b, internal0[0]);
					swap(internal0, internal4);
				}
				if (b2 != internal4[0]) {
					c = internal4[0];
				} else {
					c = b2;
				}
				copyFrom(result, d);
				copyFrom(modCheck, c);
				return;
			}
		}
	}
	
	/**
	 * Argument order is destination, then source. All 768 words are copied, including those above
	 * wordCount.
	 */
	public static void copyFrom(BigNum b, BigNum s) {
		System.arraycopy(s.digits, 0, b.digits, 0, 768);
		b.wordCount = s.wordCount;
		b.positive = s.positive;
	}
	
	/**
	 * Values with equal magnitude but different wordCount compare unequal; +0 and -0 compare
	 * equal.
	 */
	public static boolean isEqual(BigNum bn1, BigNum bn2) {
		if (bn1.wordCount != bn2.wordCount) {
			return false;
		}
		if (bn1.positive ^ bn2.positive && !(isZero(bn1) && isZero(bn2))) {
			return false;
		}
		for (int index = 0; index < bn1.wordCount; index++) {
			if (bn1.digits[index] != bn2.digits[index]) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Mixed signs become a subtraction, for example 5 + (−3) becomes 5 − 3 = 2. The negative
	 * input's flag is set true for the call and restored afterwards, unless that input is also
	 * result. Same signs put the longer operand first, as addMagnitudes requires.
	 */
	public static void add(BigNum augend, BigNum addend, BigNum result) 
			throws CryptoException {
		if ((augend.wordCount > 768)
				|| (addend.wordCount > 768)) {
			throw new CryptoException(overflowMessage);
		}
		if (augend.positive && !addend.positive) {
			addend.positive = true;
			subtract(augend, addend, result);
			if (addend != result) {
				addend.positive = false;
			}
		} else if (!augend.positive && addend.positive) {
			augend.positive = true;
			subtract(addend, augend, result);
			if (augend != result) {
				augend.positive = false;
			}
		} else if (augend.wordCount < addend.wordCount) {
			addMagnitudes(addend, augend, result);
		} else {
			addMagnitudes(augend, addend, result);
		}
	}
	
	/**
	 * addend1 must have at least as many words as addend2. Reading and writing the same index lets
	 * result be one of the addends.
	 */
	public static void addMagnitudes(BigNum addend1, BigNum addend2, BigNum result) { 
		result.positive = true;
		boolean carry = false;        
		int temp[] = addend1.digits;
		int temp2[] = addend2.digits;
		int temp3[] = result.digits;
		long pH = 0;
		int a1Length = addend1.wordCount;
		int a2Length = addend2.wordCount;
		int index = 0;
		for (; index < a2Length; index++) {
			pH = (temp[index] & 0xffffffffL) + (temp2[index]&0xffffffffL) 
					+ (pH >>> 32);
			temp3[index] = (int)pH;
		}
		// The carry runs through addend1's upper words: 0xFFFFFFFF + 1 wraps to 0 and keeps
		// carrying.
		carry = pH>>>32!=0;
		for (; index < a1Length; index++) {
			if (carry) {
				temp3[index] = temp[index]+1;
				carry =((temp3[index])==0);
			} else {
				temp3[index] = temp[index];
			}
		}
		// A carry out of the top word adds a new word holding 1.
		if (carry) {
			result.digits[a1Length] = 1; 
			result.wordCount = a1Length + 1;
		} else {
			result.wordCount = a1Length;
		}
		if (!addend1.positive && !addend2.positive) {  
			result.positive = false; 
		}
	}
	
	/**
	 * Fills numWords words, four random bytes each, and zeroes every word above them. Nothing is
	 * trimmed, so the top word may be zero.
	 */
	public static void randomize(BigNum b, int numWords) throws CryptoException {
		if (numWords >= 768) {
			throw new CryptoException(overflowMessage);
		}
		ByteConsumer randSrc = CryptoUtils.getRandomSource(ErrorMessages.decodeSegment(32, 3, 67));
		byte randomElement[] = new byte[4]; 
		for (int index = 0; index < numWords; index++) {
			CryptoUtils.fillBuffer(randSrc, randomElement, 0, 4);
			b.digits[index] = (int)Base64Util.readLongBounded(randomElement, 0, 4);
		}
		b.wordCount = numWords;
		b.positive = true;
		System.arraycopy(ZERO.digits, 0, b.digits, b.wordCount, 768-b.wordCount);
	}
	
	/**
	 * Logical right shift of the magnitude. For n = 40 that is one whole word and 8 bits.
	 */
	public static void shiftRightBits(BigNum b, int n) throws CryptoException {
		if (n==0) {
			return;
		}
		if (b.wordCount > 768) {
			throw new CryptoException(overflowMessage);
		}
		int wordShift = n>>>5;
		int bitShift = n&0x1F;
		int index = 0;
		if (wordShift >= b.wordCount) {
			b.wordCount = 1;
			b.digits[0] = 0;
			return;
		}
		// Java masks int shift counts to five bits, so x<<32 equals x; a zero bit shift therefore
		// needs its own word-move loop.
		if (bitShift == 0) {
			for (; index < b.wordCount-wordShift; index++) {
				b.digits[index] = b.digits[index+wordShift];
			}
			b.wordCount-=wordShift;
		} else {
			for (; index < b.wordCount-wordShift-1; index++) {
				// Each output word combines the high bits of the next word with the remaining bits
				// of the current one.
				b.digits[index] = (b.digits[index+wordShift+1]<<(32-bitShift)) | (b.digits[index+wordShift]>>>bitShift);
			}
			b.digits[index] = b.digits[b.wordCount-1]>>>bitShift;
			// For digits = {x, 0x100} and n = 8, the top word becomes 1, which is non-zero, so
			// wordCount stays 2.
			if (b.digits[index] == 0 && index > 0) {
				b.wordCount-=(wordShift+1);
			} else {
				b.wordCount-=wordShift;
			}
		}
	}

	/**
	 * Checks every word in use, so an untrimmed zero counts as zero. A wordCount below one also
	 * counts as zero.
	 */
	public static boolean isZero(BigNum n) {
		if (!(n.wordCount < 1 || (n.wordCount == 1 
				&& n.digits[0] == 0x00))) {
			for (int i = 0; i < n.wordCount; i++) {
				if (n.digits[i] != 0) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * The cases are: −a − b = −(a+b); a − (−b) = a + b; −a − (−b) = b − a; and for two positives,
	 * the smaller magnitude is subtracted from the larger. Sign flags are flipped for the call and
	 * restored, except on the object that is result.
	 */
	public static void subtract(BigNum minuend, BigNum subtrahend, BigNum result) 
			throws CryptoException {
		if (!minuend.positive && subtrahend.positive){
			minuend.positive = true;
			add(minuend, subtrahend, result);
			minuend.positive = false;
			result.positive = false;
			return;
		} else if (minuend.positive && !subtrahend.positive) {
			subtrahend.positive = true;
			add(minuend, subtrahend, result);
			subtrahend.positive = false;
			result.positive = true;
			return;
		} else if (!minuend.positive && !subtrahend.positive) {
			minuend.positive = true;
			subtrahend.positive = true;
			subtract(subtrahend, minuend, result);
			if (subtrahend != result) {
				subtrahend.positive = false;
			}
			if (minuend != result) {
				minuend.positive = false;
			}
			return;
		} else if (isGreater(subtrahend, minuend)) {
			subtractMagnitudes(subtrahend, minuend, result);
			result.positive = false;
		} else {
			subtractMagnitudes(minuend, subtrahend, result);
		}
		if (!minuend.positive && !subtrahend.positive) {
			result.positive = !result.positive;
		}
	}
	
	/**
	 * Doubles the magnitude. It writes digits[wordCount], so wordCount must stay below 768. For a
	 * single word 0x80000000 it gives {0, 1} with wordCount 2.
	 */
	public static void shiftLeft1(BigNum n) throws CryptoException {
		if (n.wordCount >= 768) {
			throw new CryptoException(overflowMessage);
		}
		n.digits[n.wordCount] = 0;
		for (int i = n.wordCount; i >= 1; i--) {
			n.digits[i] = (n.digits[i]<<1) | (n.digits[i-1]>>>31);
		}
		n.digits[0] = n.digits[0]<<1;
		if (n.digits[n.wordCount] != 0) {
			n.wordCount++;
		}
	}
	
	public static void halve(BigNum n) throws CryptoException {
		if (n.wordCount > 768) {
			throw new CryptoException(overflowMessage);
		}
		// Clearing the word above the top stops stray bits from shifting in.
		n.digits[n.wordCount] = 0;
		for (int i = 0; i < n.wordCount; i++) {
			n.digits[i] = (n.digits[i]>>>1) | (n.digits[i+1]<<31);
		}
		if (n.digits[n.wordCount-1] == 0 && n.wordCount > 1) {
			n.wordCount--;
		}
	}
	
	/**
	 * The index is 0-based, unlike bitAt. Setting a bit beyond wordCount extends it, but clearing
	 * the top bit never shrinks it.
	 */
	public static void setBit(BigNum n, int bitIndex, boolean value) 
			throws CryptoException {
		int word = bitIndex>>>5;
		if ((n.wordCount > 768) || (word >= 768)) {
			throw new CryptoException(overflowMessage);
		}
		if (value) {
			n.digits[word] = (1<<(bitIndex&0x1F)) | n.digits[word];
		} else {
			n.digits[word] = ~(1<<(bitIndex&0x1F)) & n.digits[word];
		}
		if (word >= n.wordCount) {
			n.wordCount = word+1;
		}
	}
	
	/**
	 * The index is 0-based; negative indexes return false.
	 */
	public static boolean testBit(BigNum n, int bitIndex) {
		if (bitIndex < 0) {
			return false;
		}
		return ((n.digits[bitIndex>>>5]&(1<<(bitIndex&0x1F))) != 0);
	}
	
	/**
	 * Looks only at bit 0, so the sign has no effect.
	 */
	public static boolean isEven(BigNum n) {
		return (n.digits[0]&1) == 0; 
	}
	
	public static void fromBytes(byte input[], BigNum numeric) throws CryptoException {
		fromBytesRange(input, 0, input.length, numeric);
	}
	
	/**
	 * Swaps the references held in one-element holders, letting modInverse rotate scratch objects
	 * without copying.
	 */
	public static void swap(BigNum a[], BigNum b[]) {
		BigNum hold = a[0];
		a[0] = b[0];
		b[0] = hold;
	}
	
	/**
	 * Reads big-endian bytes: full 4-byte groups from the end first, then 1–3 leading bytes into a
	 * top word. For 01 02 03 04 05 the result is digits {0x02030405, 0x01}. The sign flag is not
	 * set.
	 */
	public static void fromBytesRange(byte[] data, int offset, int length, BigNum numeric) 
			throws CryptoException {
		if(length>>>2 > 768) {
			throw new CryptoException(overflowMessage);
		}
		int index = offset + length - 1;
		numeric.wordCount = 0;
		while (numeric.wordCount < length>>2) {
			numeric.digits[numeric.wordCount] = ((data[index-3]&0xff)<<24)
					| ((data[index-2]&0xff)<<16)
					| ((data[index-1]&0xff)<<8)
					| (data[index]&0xff);
			index-=4;
			numeric.wordCount++;
		}
		if ((numeric.wordCount<<2) < length) {
			numeric.wordCount++;
			numeric.digits[numeric.wordCount-1] = 0;
			int shiftByte=0;
			while (index >= offset) {
				numeric.digits[numeric.wordCount-1] |= ((data[index]&0xff)<<shiftByte);
				shiftByte+=8;
				index--;
			}
		}
		// Removes leading zero words so wordCount-based comparisons work.
		while ((numeric.digits[numeric.wordCount-1] == 0) 
				&& (numeric.wordCount > 1)) {
			numeric.wordCount--;
		}
	}
}
