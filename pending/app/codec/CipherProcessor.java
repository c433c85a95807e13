/*
 * Encrypts or decrypts a byte stream with a symmetric cipher chosen by integer codes, after its
 * parameters have been set through named commands. run calls openStreams, reads the input in
 * 262144-byte chunks, passes each chunk through processBlock and writes what comes back, then
 * makes one last processBlock call with finish true and closes the streams. On the first chunk of
 * an operation, processBlock calls initCipher, which builds the cipher, applies chaining, padding,
 * key, IV and authentication data, and creates the engine. The phase field carries state between
 * processBlock calls, and resetState sets it back to 0 so the next call starts a new operation.
 * In-memory output is kept in resultBuffer, which getResult returns.
 */
package app.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import app.crypto.Aes256Cipher;
import app.crypto.AesConfig;
import app.crypto.Base64Util;
import app.crypto.BlockCipherMode;
import app.crypto.BlockTransform;
import app.crypto.Cipher;
import app.crypto.CipherSpec;
import app.crypto.CipherSuite2;
import app.crypto.CipherSuite3;
import app.crypto.ConfigEntry;
import app.crypto.CryptoException;
import app.crypto.CryptoException2;
import app.crypto.CryptoSession;
import app.crypto.CryptoUtils;
import app.crypto.KeyDerivation;
import app.crypto.Salsa20CipherSpec;
import app.crypto.TextBuffer;
import mo.Utils;
import text.StringUtil;

/// Symmetric cipher encryption/decryption processor. Parameters
/// (algorithm, key, IV, tag length) are configured through named
/// commands before running.
public class CipherProcessor extends CryptoSession {
	/**
	 * Caller-supplied streams stay in these fields between runs. closeStreams nulls them only when
	 * the matching close flag is set.
	 */
	public InputStream inputStream = null;
	public OutputStream outputStream = null;
	/**
	 * Set by openStreams and read by closeStreams. They are true for streams opened here, and for
	 * caller streams they copy keepInput or keepOutput.
	 */
	public boolean closeInput = false;
	public boolean closeOutput = false;
	public boolean keepInput;
	public boolean keepOutput;
	// 0 idle, 1 reading the IV header, 2 encrypting, 3 decrypting
	public int phase;
	/**
	 * Integer code checked by configureCipher. Only 0 to 12 are accepted, and any other value
	 * throws code 101.
	 */
	public int algorithm;
	/**
	 * When true, openStreams skips the check that refuses an existing output file.
	 */
	public boolean nullPadded;
	public Cipher cipher;
	/**
	 * Created by initCipher on each new operation, then fed by processBlock until finish.
	 */
	public BlockTransform engine;
	/**
	 * IV bytes. They come from setIv, from key derivation, or from the header read off the input
	 * when embedIv is set during decryption.
	 */
	public TextBuffer pendingInput = new TextBuffer();
	/**
	 * IV of the most recent initialization. The AEAD reuse check compares against it, and
	 * encryption prefixes it to the output when embedIv is set.
	 */
	public TextBuffer pendingOutput = new TextBuffer();
	/**
	 * Key-size override. 0 makes getKeySize fall back to the cipher's own value.
	 */
	public int inputLength;
	/**
	 * Key bytes handed to the cipher in initCipher. Derivation fills it when keyName is set.
	 */
	public TextBuffer outputBuffer = new TextBuffer();
	public TextBuffer inputBuffer = new TextBuffer();
	public TextBuffer resultBuffer = new TextBuffer();
	public TextBuffer inputFile = new TextBuffer();
	public TextBuffer outputFile = new TextBuffer();
	public boolean embedIv;
	public boolean embedTag;
	/**
	 * Output of a single processBlock call, rebuilt on every call.
	 */
	public Utf8Buffer outputBlock = new Utf8Buffer();
	/**
	 * Input bytes not yet handed to the engine, carried across processBlock calls.
	 */
	public Utf8Buffer workBlock = new Utf8Buffer();
	/**
	 * Variant for algorithm 7, applied through setCipherMode. configureCipher accepts only 0, 1
	 * and 2.
	 */
	public int cipherMode = 0;
	/**
	 * When non-empty, initCipher derives key and IV from this text, using the password field as
	 * the hash name.
	 */
	public TextBuffer keyName = new TextBuffer();
	/**
	 * Set by openStreams. It stays -1 when the size cannot be determined, and reportProgress then
	 * reports -1 percent.
	 */
	public long inputSize;
	public long processed;
	/**
	 * Bytes given to setSalt in authenticated modes. It is refilled from the text in ivBuffer
	 * whenever that text is non-empty.
	 */
	public TextBuffer keyBuffer = new TextBuffer();
	/**
	 * After an authenticated encryption this holds the tag the engine produced. Before decryption
	 * it holds the expected tag.
	 */
	public TextBuffer macBuffer = new TextBuffer();
	public TextBuffer ivBuffer = new TextBuffer();
	/**
	 * Text form of macBuffer. The bare command fills it lazily.
	 */
	public TextBuffer ivOutput = new TextBuffer();
	public int blockBits;
	public boolean textMode;
	public ValueListener2 listener = null;
	/**
	 * Key text of the last AEAD encryption, used with pendingOutput to refuse key and IV reuse.
	 */
	public TextBuffer tagOutput = new TextBuffer();
	public boolean useHardware;
	public long seed;
	/**
	 * Salt text. It is used only when its first two characters pass Utils.isEncodedChar.
	 */
	public TextBuffer parameters = new TextBuffer();
	public TextBuffer password = new TextBuffer();
	/**
	 * Chaining code translated by setHashAlgorithm. Value 6 with algorithm 0 selects AEAD, and
	 * value 9 with algorithm 0 selects wrap mode.
	 */
	public int cipherType;
	/**
	 * For algorithm 12 this picks the IV length (0 gives 8 bytes, 1 gives 24) and sets the
	 * cipher's counter.
	 */
	public int padScheme;
	/**
	 * Padding code translated by setPaddingMode.
	 */
	public int hashMode;
	public int keySize;
	/**
	 * -1 lets initCipher pick the default of 10 or 10000 rounds.
	 */
	public int iterations;
	/**
	 * Together with algorithm 11 this selects the authenticated path (getAuthMode returns 1). On
	 * that path seed sets the cipher's counter.
	 */
	public boolean fixedSize;
	public int nonceLength;
	public int tagLength;
	/**
	 * Tag length in bits. processBlock divides it by 8 to get how many trailing bytes to hold
	 * back.
	 */
	public int tagBits;
	public int macLength;
	/**
	 * Block size used when cipherType is 9, and the rekey interval in wrap mode.
	 */
	public int chunkSize;
	public long dataLength;

	public CipherProcessor(Object thread, Object engine) {
		super(engine);
		// The first argument is used only when it implements ValueListener2; otherwise progress
		// and errors are not reported.
		if (thread instanceof ValueListener2) {
			listener = (ValueListener2) thread;
		}
		algorithm = 0;
		embedIv = false;
		embedTag = false;
		useHardware = false;
		fixedSize = false;
		keepInput = true;
		keepOutput = true;
		inputLength = 0;
		tagLength = 0;
		nonceLength = 12;
		macLength = 20;
		chunkSize = 512;
		dataLength = 0L;
		setPassword(Decoder.decode(0, 3, 8));
		// Building a cipher for algorithm 0 now gives getKeySize, getTagSize and the bare commands
		// a cipher to query before any run.
		configureCipher();
		resetState();
		inputBuffer.clear();
		resultBuffer.clear();
		inputFile.clear();
		outputFile.clear();
		outputBlock.clear();
		workBlock.clear();
		outputBuffer.clear();
		pendingInput.clear();
		pendingOutput.clear();
		tagOutput.clear();
		keyName.clear();
		parameters.clear();
		keyBuffer.clear();
		macBuffer.clear();
		ivBuffer.clear();
		ivOutput.clear();
		closeStreams();
		inputSize = 0L;
		processed = 0L;
		tagBits = 128;
		nullPadded = false;
		textMode = false;
		hashMode = 0;
		cipherType = 0;
		seed = 0L;
		keySize = 0;
		blockBits = 64;
		cipherMode = 0;
		// -1 means no explicit count, so initCipher chooses the default.
		iterations = -1;
		padScheme = 1;
		hashMode = 0;
	}
	/// Processes a single command entry. Each command sets or reads
	/// one parameter. Returns the current value if bare, empty if
	/// setting. Unknown commands delegate to the superclass.
	@Override
	public String handleCommand(ConfigEntry cmd) {
		// Setting commands leave this empty. Only bare commands return a value.
		String result = "";
		if (cmd.matchesName(Decoder.decode(97, 31, 36))) {
			if (cmd.bare) {
				result = "" + keepInput;
			}
			else {
				keepInput = cmd.getBoolean();
			}
		}
		else if (cmd.matchesName(Decoder.decode(128, 32, 111))) {
			if (cmd.bare) {
				result = "" + keepOutput;
			}
			else {
				keepOutput = cmd.getBoolean();
			}
		}
		else if (cmd.matchesName(Decoder.decode(160, 9, 92)) && !isStreamMode()) {
			if (cmd.bare) {
				// A bare read returns the effective size from getKeySize, not the stored override.
				// Setting 0 restores the cipher's own size.
				result = "" + getKeySize();
			}
			else {
				inputLength = cmd.getInt();
			}
		}
		else if (cmd.matchesName(Decoder.decode(169, 7, 125))) {
			if (cmd.bare) {
				result = "" + getTagSize();
			}
			else {
				tagLength = cmd.getInt();
			}
		}
		else if (cmd.matchesName(Decoder.decode(176, 9, 119)) && algorithm != 6) {
			if (cmd.bare) {
				result = "" + embedIv;
			}
			else {
				embedIv = cmd.getBoolean();
			}
		}
		else if (cmd.matchesName(Decoder.decode(185, 14, 111))) {
			if (cmd.bare) {
				result = "" + embedTag;
			}
			else {
				embedTag = cmd.getBoolean();
			}
		}
		else if (cmd.matchesName(Decoder.decode(199, 9, 121))) {
			if (cmd.bare) {
				result = "" + blockBits;
			}
			else {
				setCounterBits(cmd.getInt());
			}
		}
		else if (cmd.matchesName(Decoder.decode(208, 13, 72))) {
			if (cmd.bare) {
				result = "" + keySize;
			}
			else {
				keySize = cmd.getInt();
			}
		}
		else if (cmd.matchesName(Decoder.decode(221, 20, 98))) {
			if (cmd.bare) {
				result = "" + password.getText();
			}
			else {
				setPassword(cmd.value);
			}
		}
		else if (cmd.matchesName(Decoder.decode(241, 19, 76))) {
			if (cmd.bare) {
				result = super.handleCommand(cmd);
			}
			else if (legacyProvider != cmd.getBoolean()) {
				super.handleCommand(cmd);
				configureCipher();
			}
		}
		else if (cmd.matchesName(Decoder.decode(260, 10, 124))) {
			if (cmd.bare) {
				result = "" + cipherType;
			}
			else {
				cipherType = cmd.getInt();
			}
		}
		else if (cmd.matchesName(Decoder.decode(270, 15, 57))) {
			if (cmd.bare) {
				result = "" + parameters.getText();
			}
			else {
				parameters.setText(cmd.value);
			}
		}
		else if (cmd.matchesName(Decoder.decode(285, 24, 35)) ||
			cmd.matchesName(Decoder.decode(309, 21, 39))) {
			if (cmd.bare) {
				result = "" + iterations;
			}
			else {
				iterations = cmd.getInt();
			}
		}
		else if (cmd.matchesName(Decoder.decode(330, 18, 99))) {
			if (cmd.bare) {
				// The text form is produced from keyBuffer only when no text is stored yet, so
				// text set by the caller is returned unchanged.
				if (ivBuffer.length() <= 0 &&
					keyBuffer.length() > 0) {
					Utils.encode(
						keyBuffer.toBytes(),
						keyBuffer.length(),
						ivBuffer);
				}
				result = ivBuffer.getText();
			}
			else {
				// The text is stored as given. initCipher validates it and decodes it into
				// keyBuffer.
				String b64 = cmd.value;
				ivBuffer.setText(b64);
			}
		}
		else if (cmd.matchesName(Decoder.decode(348, 7, 28))) {
			if (cmd.bare) {
				if (ivOutput.length() <= 0 &&
					macBuffer.length() > 0) {
					Utils.encode(
						macBuffer.toBytes(),
						macBuffer.length(),
						ivOutput);
				}
				result = ivOutput.getText();
			}
			else {
				String hex = cmd.value;
				// Clearing first prevents the decoded bytes from being appended to an old tag.
				macBuffer.clear();
				Utils.decode(hex, macBuffer);
			}
		}
		else if (cmd.matchesName(Decoder.decode(355, 13, 84))) {
			if (cmd.bare) {
				result = "" + tagBits;
			}
			else {
				tagBits = cmd.getInt();
			}
		}
		else if (cmd.matchesName(Decoder.decode(368, 14, 102))) {
			if (cmd.bare) {
				result = "" + seed;
			}
			else {
				seed = cmd.getLong();
			}
		}
		else if (cmd.matchesName(Decoder.decode(382, 8, 20))) {
			if (cmd.bare) {
				result = "" + nonceLength;
			}
			else {
				nonceLength = cmd.getInt();
			}
		}
		else if (cmd.matchesName(Decoder.decode(390, 10, 110))) {
			if (cmd.bare) {
				result = "" + fixedSize;
			}
			else {
				fixedSize = cmd.getBoolean();
			}
		}
		else if (cmd.matchesName(Decoder.decode(400, 16, 82))) {
			if (cmd.bare) {
				result = "" + getPadScheme();
			}
			else {
				padScheme = cmd.getInt();
			}
		}
		else if (cmd.matchesName(Decoder.decode(416, 11, 88))) {
			if (cmd.bare) {
				result = "" + macLength;
			}
			else {
				macLength = cmd.getInt();
			}
		}
		else if (cmd.matchesName(Decoder.decode(427, 14, 124))) {
			if (cmd.bare) {
				result = "" + useHardware;
			}
			else {
				useHardware = cmd.getBoolean();
			}
		}
		else if (cmd.matchesName(Decoder.decode(441, 17, 23))) {
			if (cmd.bare) {
				result = "" + chunkSize;
			}
			else {
				chunkSize = cmd.getInt();
			}
		}
		else if (cmd.matchesName(Decoder.decode(458, 15, 121))) {
			if (cmd.bare) {
				result = "" + dataLength;
			}
			else {
				dataLength = cmd.getLong();
			}
		}
		else {
			result = super.handleCommand(cmd);
		}
		return result;
	}
	/// Validates the input and output sources and creates the
	/// streams needed for processing. Runs before every operation
	/// to prepare I/O. When no explicit streams or file paths are
	/// available, in-memory streams are created from the byte
	/// buffers. An existing output file is refused unless
	/// nullPadded is set.
	public final void openStreams() {
		// Counters restart for every run, so progress reflects only this operation.
		processed = 0L;
		inputSize = 0L;
		if (outputStream == null) {
			// The existing-file refusal applies only when this object would open the output file
			// itself.
			if (outputFile.length() > 0 && !nullPadded) {
				if (Utils.fileExists(
					outputFile.getText())) {
					throw new CryptoException2(
						111,
						Decoder.decode(640, 49, 34));
				}
			}
		}
		boolean openedFile = false;
		closeOutput = false;
		closeInput = false;
		if (inputStream == null) {
			// Streams created here are always closed afterwards.
			closeInput = true;
			if (inputFile.length() > 0) {
				try {
					inputStream =
						new FileInputStream(
						inputFile.getText());
					openedFile = true;
				}
				catch (FileNotFoundException e) {
					throw new CryptoException2(
						305,
						StringUtil.appendMessage(e,
						new StringBuilder()
						.append(Decoder.decode(689, 31, 28))));
				}
			}
			else {
				inputStream = new ByteArrayInputStream(
					inputBuffer.toBytes());
			}
		}
		else {
			// A caller-supplied input is closed only when keepInput is true.
			closeInput = keepInput;
		}
		try {
			if (openedFile) {
				inputSize = Utils
					.fileLength(
					inputFile.getText());
			}
			else {
				// For the in-memory stream this is the whole buffer. For a caller stream,
				// InputStream.available may report less than the full size.
				inputSize = inputStream.available();
			}
		}
		catch (Exception e) {
			inputSize = -1L;
		}
		if (outputStream == null) {
			closeOutput = true;
			if (outputFile.length() > 0) {
				try {
					outputStream =
						new FileOutputStream(
						outputFile.getText());
				}
				catch (FileNotFoundException e) {
					// The input may already be open at this point, so it is closed before the
					// error is thrown.
					closeStreams();
					throw new CryptoException2(
						306,
						StringUtil.appendMessage(e,
						new StringBuilder()
						.append(Decoder.decode(720, 31, 86))));
				}
			}
			else {
				outputStream =
					new ByteArrayOutputStream();
			}
		}
		else {
			closeOutput = keepOutput;
		}
	}
	/// Selects the cipher variant for the given mode.
	public void setCipherMode(int mode) {
		// Values other than 0, 1 and 2 are stored but leave the current cipher unchanged.
		cipherMode = mode;
		try {
			if (mode == 0) {
				cipher = CryptoUtils.parseIdentifier(
					Decoder.decode(85, 5, 20));
			}
			else if (mode == 1) {
				cipher = CryptoUtils.parseIdentifier(
					Decoder.decode(90, 4, 95));
			}
			else if (mode == 2) {
				cipher = CryptoUtils.parseIdentifier(
					Decoder.decode(94, 3, 5));
			}
		}
		catch (CryptoException e) {
			throw new CryptoException2(101,
				e.getMessage());
		}
	}
	public void setPassword(String value) {
		password.setText(value);
	}
	/// Returns 0 for AEAD mode, 1 for the authenticated variant of
	/// algorithm 11, and 2 when no authentication is used.
	public final int getAuthMode() {
		if (isAeadMode()) {
			return 0;
		}
		if (algorithm == 11 && fixedSize) {
			return 1;
		}
		return 2;
	}
	/// Closes the streams this processor opened itself and keeps
	/// the bytes of an in-memory output as the result.
	public final void closeStreams() {
		try {
			if (closeInput) {
				InputStream in = inputStream;
				if (in != null) {
					in.close();
					inputStream = null;
				}
			}
			if (closeOutput) {
				OutputStream out = outputStream;
				if (out != null) {
					// The bytes are copied out before closing, so in-memory output survives as the
					// result of the run.
					if (out instanceof ByteArrayOutputStream) {
						resultBuffer.setBytes(
							((ByteArrayOutputStream) out).toByteArray());
					}
					outputStream.close();
					outputStream = null;
				}
			}
		}
		catch (IOException e) {
			throw new CryptoException2(304,
				Decoder.decode(751, 19, 0));
		}
	}
	public void setRoundCount(int count) {
		cipher.setIvLength(count);
	}
	public int getCurrentRounds() {
		try {
			return CryptoUtils.getBlockLength(cipher);
		}
		catch (CryptoException e) {
			throw new CryptoException2(108,
				Decoder.decode(3, 41, 118));
		}
	}
	public int getTagSize() {
		// A non-zero tagLength overrides the cipher's own value from getCurrentRounds.
		if (tagLength != 0) {
			return tagLength;
		}
		return getCurrentRounds();
	}
	/// Returns the IV length in bytes for the current algorithm.
	public int getBlockSizeFor(int keyBits) {
		// Example: for algorithm 0 without AEAD, called with getKeySize() = 128, the result is 128
		// / 8 = 16 bytes.
		if (isAeadMode()) {
			return 12;
		}
		if (algorithm == 11) {
			return nonceLength;
		}
		if (algorithm == 12) {
			// For algorithm 12, any padScheme other than 0 or 1 falls through to keyBits / 8.
			if (padScheme == 0) {
				return 8;
			}
			if (padScheme == 1) {
				return 24;
			}
		}
		return keyBits / 8;
	}
	public void setInput(byte[] data) {
		// New input always starts a new operation.
		resetState();
		inputBuffer.setBytes(data);
	}
	/// Reports how many bytes have been processed so far with a
	/// percent complete, capped at one hundred, or -1 when the
	/// input size is unknown.
	public void reportProgress(long bytesRead) {
		// run also passes the -1 end-of-stream count, which this check ignores.
		if (bytesRead > 0) {
			processed += bytesRead;
			int percent = -1;
			if (inputSize > 0) {
				// Example: inputSize 1000 with 250 bytes processed gives 25. Reads past the
				// reported size are capped at 100.
				percent = (int) (100L * processed / inputSize);
				if (percent > 100) {
					percent = 100;
				}
			}
			if (listener != null) {
				listener.onNumber(processed, percent);
			}
		}
	}
	public void setKey(byte[] k) {
		keyBuffer.setBytes(k);
	}
	@Override
	public void onError(int code, String message) {
		if (listener != null) {
			listener.onText(code, message);
		}
	}
	/// Processes a chunk of data through the configured cipher.
	/// Leftover bytes from prior calls are kept so that only whole
	/// blocks reach the engine, with the last block held back until
	/// finish is true, which finalizes the engine. Returns an empty
	/// array while the IV header is still being read.
	public final byte[] processBlock(boolean encrypt, byte[] input,
		int len, boolean finish) {
		byte[] data = input;
		// When the tag is embedded, this many trailing bytes must stay out of the engine until
		// finish.
		int tagBytes = tagBits / 8;
		int remaining = len;
		boolean aead = isAeadMode();
		boolean stream = isStreamMode();
		boolean wrap = getAuthMode() != 2;
		// Only decryption of input with an embedded tag has to hold the tag back.
		boolean holdTag = !encrypt && embedTag;
		outputBlock.clear();
		// A call in the opposite direction to a running operation discards that operation and
		// re-initializes.
		if ((phase == 2 || phase == 3) &&
			phase != (encrypt ? 2 : 3)) {
			phase = 0;
		}
		// Phase 1 only exists while decrypting, so encryption starts fresh.
		if (encrypt && phase == 1) {
			phase = 0;
		}
		// Normally the bit size from getKeySize divided by 8. cipherType 9 uses chunkSize instead.
		int blockSize = getKeySize() / 8;
		if (cipherType == 9) {
			blockSize = chunkSize;
		}
		int lockSize = getBlockSizeFor(getKeySize());
		if (phase == 0 || phase == 1) {
			// The IV header can span several calls. Example: with lockSize 16, a 10-byte first
			// call fills 10 header bytes and returns empty in phase 1. A 100-byte second call
			// consumes 6 more and passes the other 94 on as data.
			if (embedIv && !encrypt) {
				if (phase == 0) {
					pendingInput.clear();
					phase = 1;
				}
				int consumed = 0;
				while (pendingInput.length() < lockSize &&
					consumed < len) {
					pendingInput
						.appendByte(input[consumed]);
					consumed++;
				}
				if (pendingInput.length() < lockSize) {
					return EMPTY_BYTES;
				}
				remaining = len - consumed;
				data = new byte[remaining];
				System.arraycopy(input,
					consumed, data, 0,
					remaining);
			}
			// The cipher is initialized only once the full header is in pendingInput, because
			// initCipher takes the IV from there.
			initCipher(encrypt);
			workBlock.clear();
			// pendingOutput holds the IV that initCipher just set, so the encrypted output starts
			// with it.
			if (embedIv && encrypt) {
				outputBlock.setPrefix(pendingOutput.toBytes(),
					pendingOutput.length());
			}
			phase = encrypt ? 2 : 3;
		}
		int available;
		workBlock.appendPrefix(data, remaining);
		if (aead && holdTag) {
			// The last block and the tag trailer stay behind for
			// finalization.
			int dataBlocks = (workBlock.length() - tagBytes) /
				blockSize;
			available = (dataBlocks - 1) * blockSize;
		}
		else if (wrap && holdTag) {
			int dataBlocks = (workBlock.length() - tagBits / 8) /
				blockSize;
			available = (dataBlocks - 1) * blockSize;
		}
		else if (stream ||
			cipherType == 8 && hashMode == 2) {
			// Stream algorithms, and cipherType 8 with hashMode 2, can process every buffered byte
			// at once.
			available = workBlock.length();
		}
		else {
			// Example: 40 buffered bytes with blockSize 16 give 2 blocks, so 16 are processed and
			// 24 wait. With under one block the result is negative and nothing is processed.
			int allDataBlocks = workBlock.length() /
				blockSize;
			available = (allDataBlocks - 1) * blockSize;
		}
		if (available > 0) {
			try {
				byte[] chunk =
					new byte[available];
				int produced = engine
					.doFinalInto(workBlock
					.toByteArray(), 0, available, chunk, 0);
				outputBlock.appendPrefix(chunk, produced);
			}
			catch (Exception e) {
				throw new CryptoException2(105,
					CryptoException2.describe(e));
			}
			// The bytes just given to the engine are taken out of the buffer, leaving the
			// held-back tail for the next call.
			workBlock.truncate(available);
		}
		if (finish) {
			available = workBlock.length();
			if (wrap && holdTag) {
				if (available < tagBytes) {
					throw new CryptoException2(128,
						Decoder.decode(1002, 17, 19));
				}
				else {
					// The trailing tag bytes are handed to the engine separately, and only the
					// data before them is finalized.
					available = available - tagBytes;
					((ByteStore) engine).setBytes(workBlock.bytesFrom(available));
				}
			}
			try {
				byte[] last = engine.doFinal(
					workBlock.toByteArray(), 0, available);
				outputBlock.appendPrefix(last, last.length);
			}
			catch (Exception e) {
				int code = CryptoException2.errorCodeOf(e);
				// Engine error 2001 is reported as code 128, the same code as a missing tag. Other
				// errors keep their own code.
				if (code == 2001) {
					throw new CryptoException2(128,
						Decoder.decode(1019, 20, 63));
				}
				else {
					throw new CryptoException2(code,
						CryptoException2.describe(e));
				}
			}
			// The next call starts a new operation and initializes again.
			resetState();
			if (wrap && encrypt) {
				macBuffer.clear();
				// The tag exists only after finalization. It is appended when embedTag is set and
				// always stored in macBuffer for the bare command.
				byte[] tag = ((ByteStore) engine).getBytes();
				if (embedTag) {
					outputBlock.append(tag);
				}
				macBuffer.setBytesLength(tag,
					tag.length);
			}
		}
		return outputBlock.toByteArray();
	}
	public void encrypt() {
		run(true);
	}
	public void setTagLength(int rounds) {
		try {
			cipher.setKeySize(rounds);
		}
		catch (CryptoException e) {
			throw new CryptoException2(108,
				Decoder.decode(44, 41, 28));
		}
	}
	/// Creates the cipher for the configured algorithm.
	public void configureCipher() {
		try {
			switch (algorithm) {
			case 0:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(473, 3, 60));
				break;
			case 1:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(501, 8, 96));
				break;
			case 2:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(516, 5, 40));
				break;
			case 3:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(476, 3, 30));
				break;
			case 4:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(479, 4, 46));
				break;
			case 5:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(483, 3, 56));
				break;
			case 6:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(486, 3, 51));
				break;
			case 7:
				// Only cipherMode 0, 1 or 2 is accepted for algorithm 7. setCipherMode then
				// chooses the actual cipher.
				switch (cipherMode) {
				case 0:
				case 1:
				case 2:
					break;
				default:
					throw new CryptoException2(
						101,
						Decoder.decode(521, 21, 121));
				}
				setCipherMode(cipherMode);
				break;
			case 8:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(497, 4, 106));
				break;
			case 9:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(509, 7, 107));
				break;
			case 10:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(542, 8, 119));
				break;
			case 11:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(489, 8, 77));
				break;
			case 12:
				cipher = CryptoUtils
					.parseIdentifier(Decoder.decode(550, 7, 61));
				break;
			default:
				throw new CryptoException2(
					101,
					Decoder.decode(557, 21, 0));
			}
		}
		catch (CryptoException e) {
			throw new CryptoException2(101,
				e.getMessage());
		}
	}
	public void decrypt() {
		run(false);
	}
	public final void setNonceSize(int size) {
		try {
			// After the block size changes, both IV buffers are resized to the IV length for that
			// size.
			cipher.setBlockSize(size);
		}
		catch (CryptoException e) {
			throw new CryptoException2(107,
				Decoder.decode(1194, 43, 119));
		}
		int blockLen = getBlockSizeFor(size);
		pendingInput.setLength(blockLen);
		pendingOutput.setLength(blockLen);
		cipher.setIvLength(size);
	}
	public final void setPaddingMode(int mode) {
		resetState();
		int padding;
		// Translates the caller's padding code into the library's code. Example: 0 becomes 2, and
		// unknown values become -1.
		if (mode == 0) {
			padding = 2;
		}
		else if (mode == 1) {
			padding = 3;
		}
		else if (mode == 2) {
			padding = 1;
		}
		else if (mode == 3) {
			padding = 4;
		}
		else if (mode == 4) {
			padding = 5;
		}
		else {
			padding = -1;
		}
		CryptoUtils.setMode(cipher, padding);
	}
	/// Prepares the cipher and engine for one operation: derives
	/// key and IV from the key name when one is set, applies mode
	/// and padding, sets key, IV and authentication data, and
	/// creates the encryptor or decryptor.
	public final void initCipher(boolean encrypting) {
		// With the legacy provider only algorithms 0 and 8 are allowed, cipherType 2 and 4 are
		// refused, and a derived key needs one of five accepted password-field values.
		if (legacyProvider) {
			if (algorithm != 0 && algorithm != 8) {
				throw new CryptoException2(501,
					Decoder.decode(1237, 37, 90));
			}
			if (cipherType == 4 || cipherType == 2) {
				throw new CryptoException2(501,
					Decoder.decode(1274, 53, 6));
			}
			if (keyName.length() > 0) {
				if (!password.matches(
					Decoder.decode(1327, 9, 3)) &&
					!password.matches(
					Decoder.decode(1336, 11, 118)) &&
					!password.matches(
					Decoder.decode(1347, 11, 99)) &&
					!password.matches(
					Decoder.decode(1358, 11, 85)) &&
					!password
					.matches(Decoder.decode(1369, 4, 15))) {
					TextBuffer msg = new TextBuffer();
					msg
						.appendFormatted(Decoder.decode(
						1373, 116, 125),
						password.getText());
					msg
						.append(Decoder.decode(1489, 6, 2));
					msg.append(Decoder.decode(
						1495, 53, 47));
					throw new CryptoException2(
						501,
						msg.getText());
				}
			}
		}
		if (algorithm == 7) {
			// For variant 0 with a key size above 2048, padding codes 0, 3 and 4 are refused with
			// code 119.
			if (cipherMode == 0 &&
				getKeySize() > 2048) {
				if (hashMode == 0 ||
					hashMode == 3 ||
					hashMode == 4) {
					throw new CryptoException2(
						119,
						Decoder.decode(578, 20, 104));
				}
			}
			// Reapplied because configureCipher may have built a new cipher object without it.
			setCounterBits(blockBits);
			if (cipherMode == 1) {
				((AesConfig) cipher).flags =
					keySize;
			}
		}
		else if (algorithm == 12) {
			((Salsa20CipherSpec) cipher).counter =
				getPadScheme();
			try {
				((Salsa20CipherSpec) cipher).setRounds(
					macLength);
			}
			catch (CryptoException e) {
				throw new CryptoException2(130,
					Decoder.decode(598, 42, 80));
			}
		}
		boolean aead = isAeadMode();
		boolean wrap = getAuthMode() != 2;
		if (wrap) {
			// Authenticated modes replace the cipher. If that fails, the error is ignored and the
			// cipher built earlier is used.
			try {
				if (aead) {
					if (!legacyProvider &&
						useHardware) {
						cipher = CryptoUtils
							.parseSized(
							Decoder.decode(770, 7, 22), 3);
						setTagLength(256);
					}
					else {
						cipher = CryptoUtils
							.parseIdentifier(
							Decoder.decode(777, 7, 37));
					}
				}
				else {
					cipher = CryptoUtils
						.parseIdentifier(
						Decoder.decode(784, 17, 78));
				}
			}
			catch (CryptoException e) {
				// Keeps the cipher configured so far.
			}
		}
		else if (algorithm == 0) {
			if (!legacyProvider &&
				useHardware) {
				try {
					cipher = CryptoUtils
						.parseSized(Decoder.decode(
						801, 3, 91), 3);
				}
				catch (CryptoException e) {
					throw new CryptoException2(
						101,
						e.getMessage());
				}
			}
		}
		// The order is chaining, then padding, then the tag and key-size overrides, all on the
		// final cipher object.
		setHashAlgorithm(cipherType);
		setPaddingMode(hashMode);
		if (hasTagOverride()) {
			setTagLength(tagLength);
		}
		if (hasKeyOverride()) {
			setNonceSize(inputLength);
		}
		try {
			// The key length comes from getTagSize and the IV length from getBlockSizeFor. Both
			// size the derived buffers.
			int keyLen = getTagSize() / 8;
			int ivLen = getBlockSizeFor(getKeySize());
			if (keyName.length() > 0) {
				byte[] keyBytes = new byte[keyLen];
				byte[] ivBytes = new byte[ivLen];
				validateAlgorithm();
				TextBuffer hashName = new TextBuffer();
				hashName.setText(password.getText());
				hashName.replaceAll("-", "");
				hashName.replaceAll("_", "");
				hashName.setText(
					hashName.getText()
					.toUpperCase(new Locale("")));
				// When no count is set the default is 10 rounds, raised to 10000 when the
				// normalized hash name contains a particular substring.
				int rounds = iterations;
				if (rounds == -1) {
					rounds = 10;
					if (hashName.indexOf(Decoder.decode(
						804, 4, 15)) >= 0) {
						rounds = 10000;
					}
				}
				TextBuffer saltHex = new TextBuffer();
				if (parameters.length() >= 2 &&
					Utils.isEncodedChar(parameters.charAt(
					0)) &&
					Utils.isEncodedChar(parameters.charAt(
					1))) {
					saltHex.setBytes(Base64Util
						.transform(8, parameters
						.toBytes()));
				}
				KeyDerivation derive =
					new KeyDerivation();
				if (saltHex.length() > 0) {
					derive.salt =
						saltHex.toBytes();
				}
				derive.algorithm =
					hashName.getText();
				derive.password = keyName.getText();
				derive.derive(rounds, keyBytes,
					ivBytes, false);
				// Derived values replace any IV or key set before.
				pendingInput.setBytesLength(ivBytes, ivLen);
				outputBuffer.setBytesLength(keyBytes,
					keyLen);
			}
			if (aead && encrypting) {
				// Refuses to reuse the key and IV of the previous
				// encryption.
				if (pendingOutput.matchesBytes(
					pendingInput.toBytes(),
					pendingInput.length()) &&
					tagOutput.matchesBytes(
						outputBuffer.toBytes(),
						outputBuffer.length())) {
					throw new CryptoException2(
						129,
						Decoder.decode(808, 39, 5));
				}
			}
			// A key is required. Without one, initialization fails with code 102.
			if (outputBuffer.length() > 0) {
				byte[] opts = outputBuffer
					.toBytes();
				CryptoUtils.feedData(cipher, opts);
			}
			else {
				throw new CryptoException2(
					102,
					Decoder.decode(847, 17, 68));
			}
			pendingOutput.copyFrom(pendingInput);
			// Except for algorithm 6 and cipherType 1 or 9, encryption without an IV gets ivLen
			// random bytes, and decryption without one fails with code 103.
			if (algorithm != 6) {
				if (cipherType != 1 &&
					cipherType != 9) {
					if (pendingOutput.length() <= 0) {
						if (!encrypting) {
							throw new CryptoException2(
								103,
								Decoder.decode(864, 21, 68));
						}
						Utils
							.fillRandom(pendingOutput,
							ivLen);
					}
				}
			}
			if (pendingOutput.length() > 0) {
				// Authenticated modes pass the IV through trySetKey and fail with code 123 when it
				// is rejected. Other modes call setIv.
				if (wrap) {
					if (!((CipherSpec) cipher)
						.trySetKey(
						pendingOutput
						.toBytes())) {
						throw new CryptoException2(
							123,
							Decoder.decode(885, 52, 127));
					}
				}
				else {
					cipher.setIv(pendingOutput
						.toBytes());
				}
			}
			applyPendingTag();
			if (wrap) {
				// Caller text in ivBuffer takes precedence and is decoded into keyBuffer.
				// Otherwise keyBuffer is used as it stands.
				if (ivBuffer.length() > 0) {
					if (!Utils.isValidEncoding(
						ivBuffer.getText())) {
						throw new CryptoException2(
							127,
							Decoder.decode(937, 39, 46));
					}
					keyBuffer.clear();
					Utils.decode(ivBuffer.getText(),
						keyBuffer);
				}
				((CipherSpec) cipher).setSalt(
					keyBuffer.toBytes());
				if (encrypting) {
					if (aead) {
						tagOutput
							.setText(outputBuffer
							.getText());
					}
				}
				else {
					// Decryption needs a tag from macBuffer or from the input. With neither, and
					// tagBits above 0, it fails with code 126.
					if (macBuffer.length() > 0) {
						((CipherSpec) cipher).tag =
							macBuffer.toBytes();
					}
					else if (!embedTag &&
						tagBits > 0) {
						throw new CryptoException2(
							126,
							Decoder.decode(976, 26, 40));
					}
				}
				// A negative tagBits skips setCounter.
				if (tagBits >= 0) {
					try {
						((CipherSpec) cipher)
							.setCounter(tagBits);
					}
					catch (CryptoException e) {
						throw new CryptoException2(
							125,
							CryptoException2
							.describe(e));
					}
				}
			}
			if (!wrap) {
				if (algorithm == 11) {
					((CipherSuite2) cipher)
						.counter = seed;
				}
				if (encrypting) {
					engine = cipher.createEncryptor();
				}
				else {
					engine = cipher.createDecryptor();
				}
				// Wrap mode passes chunkSize and dataLength to the engine.
				if (isWrapMode()) {
					BlockCipherMode wrapEngine =
						(BlockCipherMode) engine;
					wrapEngine.rekeyInterval = chunkSize;
					wrapEngine.counter = dataLength;
				}
			}
			else {
				if (fixedSize) {
					((Aes256Cipher) cipher).counter =
						seed;
				}
				if (encrypting) {
					engine = ((CipherSpec) cipher)
						.createEncryptor();
				}
				else {
					engine = ((CipherSpec) cipher)
						.createDecryptor();
				}
			}
		}
		catch (CryptoException e) {
			throw new CryptoException2(e);
		}
	}
	public final boolean isAeadMode() {
		return cipherType == 6 && algorithm == 0;
	}
	public final int getNativeKeySize() {
		return CryptoUtils.getMode(cipher);
	}
	public void setIv(byte[] v) {
		resetState();
		pendingInput.setBytes(v);
	}
	public final void setHashAlgorithm(int type) {
		resetState();
		int mode;
		// Maps the cipherType code to the library's chaining code. cipherType 6 leaves chaining
		// unchanged, and unknown values throw code 101.
		switch (type) {
		case 0:
			mode = 1;
			break;
		case 1:
			mode = 2;
			break;
		case 2:
		case 5:
			mode = 3;
			break;
		case 3:
		case 7:
			mode = 4;
			break;
		case 4:
			mode = 5;
			break;
		case 6:
			return;
		case 8:
			mode = 6;
			break;
		case 9:
			mode = 7;
			break;
		default:
			throw new CryptoException2(101,
				Decoder.decode(1092, 19, 26));
		}
		CryptoUtils.setChainingMode(cipher, mode);
	}
	/// Opens the streams and runs the read / process / write loop.
	/// In text mode the output is encoded when encrypting and the
	/// input decoded when decrypting.
	public final void run(boolean encrypt) {
		byte[] buf = new byte[262144];
		TextBuffer text = new TextBuffer();
		openStreams();
		int n;
		try {
			do {
				n = inputStream.read(buf);
				if (n > 0) {
					// Text-mode encryption encodes each output chunk. Decryption converts each
					// read with Base64Util.transformRange before passing it on.
					if (textMode) {
						text.clear();
						if (encrypt) {
							byte[] output = processBlock(
								encrypt, buf, n, false);
							Utils.encode(output,
								output.length, text);
							outputStream.write(
								text.toBytes(), 0,
								text.length());
						}
						else {
							byte[] b64 = Base64Util
								.transformRange(
								8, buf, 0,
								n);
							text.appendBytes(b64);
							outputStream.write(processBlock(
								encrypt, text.toBytes(),
								text.length(), false));
						}
					}
					else {
						outputStream.write(processBlock(
							encrypt, buf, n, false));
					}
				}
				reportProgress(n);
			}
			while (n > 0);
			if (n <= 0) {
				// Decrypting with phase not 3 at end of input means the engine was never
				// initialized, for example because the input was empty or the IV header was
				// incomplete. This fails with code 112 except for algorithm 6.
				if (!encrypt && phase != 3) {
					if (algorithm != 6) {
						throw new CryptoException2(
							112,
							Decoder.decode(1039, 22, 115));
					}
				}
			}
			// Flushes the held-back blocks and, when required, the tag.
			byte[] finalOut = processBlock(encrypt,
				EMPTY_BYTES, 0, true);
			if (textMode && encrypt) {
				text.clear();
				Utils.encode(finalOut,
					finalOut.length, text);
			}
			else {
				text.setBytes(finalOut);
			}
			outputStream.write(text.toBytes(), 0,
				text.length());
		}
		catch (IOException e) {
			throw new CryptoException2(104,
				Decoder.decode(1061, 31, 5)
				+ CryptoException2.describe(e));
		}
		finally {
			// Runs even on failure, so streams opened here are always closed.
			closeStreams();
		}
	}
	public byte[] getResult() {
		return resultBuffer.toBytes();
	}
	public int getPadScheme() {
		return padScheme;
	}
	/// Rejects algorithm names that match none of the accepted
	/// patterns.
	public final void validateAlgorithm() {
		// Checks the lowercased password-field text against fixed prefixes, substrings and
		// suffixes. Any name that passes none of them throws code 101.
		TextBuffer validName = new TextBuffer();
		validName.setText(password.getText());
		validName
			.setText(
			validName.getText()
			.toLowerCase(new Locale("")));
		if ((validName.indexOf(Decoder.decode(1111, 4, 120)) != 0 ||
			validName.indexOf(Decoder.decode(1115, 9, 5)) < 0 &&
			validName.indexOf(Decoder.decode(1124, 4, 56)) < 0 &&
			validName.indexOf(Decoder.decode(1128, 3, 107)) < 0 &&
			validName.indexOf(Decoder.decode(1131, 6, 42)) < 0 &&
			validName.indexOf(Decoder.decode(1137, 6, 123)) < 0 &&
			validName.indexOf(Decoder.decode(1143, 6, 25)) < 0 &&
			validName.indexOf(Decoder.decode(1149, 6, 47)) < 0) &&
			!validName.endsWith(Decoder.decode(1155, 4, 76))) {
			if (!validName.endsWith(Decoder.decode(1159, 3, 23)) &&
				!validName.endsWith(Decoder.decode(1162, 3, 23))) {
				throw new CryptoException2(101,
					Decoder.decode(1165, 29, 90));
			}
		}
	}
	public void setCounterBits(int bits) {
		blockBits = bits;
		// Variants 1 and 2 also push the value into the cipher object. Other variants only store
		// it.
		if (cipherMode == 2) {
			((CipherSuite3) cipher).macBits =
				bits;
		}
		else if (cipherMode == 1) {
			((AesConfig) cipher).blockBits = bits;
		}
	}
	public final void resetState() {
		phase = 0;
	}
	/// Returns the configured key size, or the cipher's own when
	/// none is configured.
	public int getKeySize() {
		if (inputLength != 0) {
			return inputLength;
		}
		return getNativeKeySize();
	}
	public final boolean hasTagOverride() {
		// The override applies only when it differs from the cipher's current value.
		return tagLength > 0 &&
			tagLength != getCurrentRounds();
	}
	public final boolean isWrapMode() {
		return cipherType == 9 &&
			algorithm == 0;
	}
	public final boolean hasKeyOverride() {
		return inputLength > 0 &&
			inputLength != getNativeKeySize();
	}
	public final void applyPendingTag() {
		// cipherType 5 and 7 pass 8 to setRoundCount, and 2 and 3 pass the key size. Other types
		// leave the cipher unchanged.
		if (cipherType == 5 ||
			cipherType == 7) {
			setRoundCount(8);
		}
		else if (cipherType == 2 ||
			cipherType == 3) {
			setRoundCount(getKeySize());
		}
	}
	public final boolean isStreamMode() {
		// These algorithms process every buffered byte at once, and the key-size command is not
		// handled for them.
		return algorithm == 6 ||
			algorithm == 11 ||
			algorithm == 12;
	}
}
