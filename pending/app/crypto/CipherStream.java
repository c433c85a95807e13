/*
 * Encrypts data from a configured source into a serialized record, and parses such records back so
 * the content can be recovered. execute checks that the key material required by the header kind
 * is present, opens the streams, runs processData and then writeHeader, and always closes the
 * streams. processData builds a content key, protects it in a way chosen by the header kind, and
 * seals the input with it through CipherUtils. writeHeader emits the header plus four buffer
 * segments separated by dots. applyConfig parses such a record into a ConnectionState, and
 * encodeAndWrite then recovers the content key the same way and writes what CipherUtils.open
 * returns.
 */
package app.crypto;

import app.codec.CipherProcessor;
import app.codec.CipherUtils;
import app.codec.ConnectionState;
import app.codec.DecodeTable;
import app.codec.Message2;
import app.codec.Reporter;
import app.codec.StringList;
import app.codec.StringTable2;
import app.codec.Strings;
import app.codec.Utf8Buffer;
import util.BufferSizer;
import text.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Represents a cipher stream with full encryption/decryption support.
 */
public class CipherStream extends CryptoSession {

    /**
     * Working state shared by every step: processData fills its header and buffers, writeHeader
     * serializes them, and the setters for expected type and mode write into its header directly.
     */
    public ConnectionState session = new ConnectionState();

    /**
     * Input bytes used only when neither an input stream nor an input file name has been given.
     */
    public TextBuffer inputBuffer = new TextBuffer();
    /**
     * Receives the bytes of an in-memory output stream when closeStreams closes it; getResult
     * reads it.
     */
    public TextBuffer resultBuffer = new TextBuffer();
    /**
     * Path to read from when no input stream is supplied; an empty value falls back to
     * inputBuffer.
     */
    public TextBuffer inputFile = new TextBuffer();
    /**
     * Path to write to when no output stream is supplied; an empty value falls back to an
     * in-memory stream.
     */
    public TextBuffer outputFile = new TextBuffer();
    /**
     * Raw key material, read from dataOffset by BufferSizer.readKeyBytes; execute requires it to
     * be non-empty in inMemory mode and for the isKindSix, isKindB and isKindE kinds.
     */
    public Utf8Buffer dataBuffer = new Utf8Buffer();
    /**
     * Password text, required to be non-empty for the isKindC kind and fed to deriveCipherKey.
     */
    public TextBuffer passwordBuffer = new TextBuffer();
    /**
     * Key source for the isKindA and isKindD kinds; execute rejects those kinds while this is
     * null.
     */
    public SecureMessage keyInput = null;
    /**
     * Name, value and depth entries collected by applyConfig; processData copies them into the
     * session header's entries.
     */
    public Vector parameters = new Vector<>();

    /**
     * Set by openStreams to say whether closeStreams owns and must close the input stream.
     */
    public boolean closeInput = false;
    /**
     * Set by openStreams to say whether closeStreams owns and must close the output stream.
     */
    public boolean closeOutput = false;

    public InputStream input = null;
    public OutputStream output = null;
    public Reporter listener = null;

    /**
     * When true, openStreams writes over an existing output file instead of refusing it.
     */
    public boolean skipKeyCheck;
    /**
     * Compared with the parsed header phase in encodeAndWrite when checkParams is set.
     */
    public int expectedMode;
    /**
     * Compared with the parsed header kind in encodeAndWrite when checkParams is set.
     */
    public int expectedType;
    /**
     * Whether a caller-supplied input stream is closed by closeStreams; streams opened here are
     * always closed.
     */
    public boolean closeSuppliedInput;
    /**
     * Whether a caller-supplied output stream is closed by closeStreams; streams opened here are
     * always closed.
     */
    public boolean closeSuppliedOutput;
    /**
     * writeHeader proceeds only while this is 0; applyConfig sets 0 after a five-segment record
     * and 1 after a record that parses but has another shape.
     */
    public int status;
    /**
     * Offset into dataBuffer from which key bytes are read.
     */
    public int dataOffset;
    /**
     * Number of random salt bytes generated in the isKindC encryption path; 16 by default.
     */
    public int ivLength;
    /**
     * Iteration count written into the header sequence on encryption and refreshed from it after
     * an isKindC decryption; 1000 by default.
     */
    public int iterationCount;
    /**
     * When true, encodeAndWrite rejects a parsed header whose kind or phase differs from
     * expectedType or expectedMode.
     */
    public boolean checkParams;
    /**
     * When true, processData skips all key protection and seals directly with the key from
     * dataBuffer.
     */
    public boolean inMemory;

    /**
     * The requester callback is kept as the listener only if it implements Reporter; any other
     * object is ignored and events go nowhere.
     */
    public CipherStream(Object requesterCallback, Object streamCallback) {
        super(streamCallback);

        if (requesterCallback instanceof Reporter) {
            this.listener = (Reporter) requesterCallback;
        }

        // Clears the session header and its four buffers so a new instance starts with an empty
        // record.
        session.cipher.reset3();
        session.sendBuffer.clear();
        session.receiveBuffer.clear();
        session.scratchBuffer.clear();
        session.outputBuffer.clear();

        inputBuffer.clear();
        resultBuffer.clear();
        inputFile.clear();
        outputFile.clear();
        dataBuffer.clear();
        passwordBuffer.clear();

        parameters.clear();

        skipKeyCheck = false;
        closeInput = false;
        closeOutput = false;
        keyInput = null;

        expectedMode = 0;
        expectedType = 0;
        // Caller-supplied streams are closed by default unless a setting turns this off.
        closeSuppliedInput = true;
        closeSuppliedOutput = true;
        status = 0;
        dataOffset = 0;
        // Defaults: 16 salt bytes and 1000 iterations for the password kind, matching the values
        // handleCommand reports before any change.
        ivLength = 16;
        iterationCount = 1000;
        checkParams = false;
        inMemory = false;
    }

    /**
     * Reads key state from a SecureMessage; any read failure is replaced by code 110 without the
     * original cause. When allowEmpty is false an empty result also fails with 110. processData
     * passes true and encodeAndWrite passes false, so only decryption demands a non-empty key.
     */
    public static StateHolder parseKey(SecureMessage secureInput, boolean allowEmpty) {
        StateHolder result;
        try {
            result = BufferSizer.readKey(secureInput);
        } catch (CryptoException2 e) {
            throw new CryptoException2(110, StringTable2.get(1868, 31, 104));
        }
        if (!allowEmpty) {
            if (result.isEmpty()) {
                throw new CryptoException2(110, StringTable2.get(1899, 34, 92));
            }
        }
        return result;
    }

    /**
     * Stores value in four bytes, most significant first, at offset to offset+3. For example 300
     * becomes 00 00 01 2C. The buffer must have room for four bytes past offset, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static void writeIntBigEndian(int value, byte[] buf, int offset) {
        buf[offset] = (byte) ((value >>> 24) & 255);
        buf[offset + 1] = (byte) ((value >>> 16) & 255);
        buf[offset + 2] = (byte) ((value >>> 8) & 255);
        buf[offset + 3] = (byte) (value & 255);
    }

    /**
     * Derives a key-encryption key from a password with CryptoUtils.pbkdf2Str. The salt fed to it
     * is the header kind label, a zero byte, then the given salt added by appendBytesPrefix. Kind
     * 14 asks for 128 bits, kind 15 for 192, any other kind for 256; the byte count passed is bits
     * / 8, so kind 15 yields 24 bytes. The derived bytes replace hashData, and a derivation
     * failure becomes code 114.
     */
    public static void deriveCipherKey(String password, byte[] salt,
                                       int iterations, ConnectionState checkHolder,
                                       TextBuffer hashData) {
        TextBuffer saltFull = new TextBuffer();
        // Putting the kind label in front of the random salt ties the derived key to the header
        // kind as well as to the salt.
        saltFull.appendBytes(ByteUtil.toBytes(checkHolder.cipher.getKindLabel()));
        saltFull.appendByte((byte) 0);
        saltFull.appendBytesPrefix(salt, salt.length);
        String algorithm;
        int len;
        int a = checkHolder.cipher.kind;
        if (a == 14) {
            algorithm = StringTable2.get(2512, 10, 56);
            len = 128;
        } else if (a == 15) {
            algorithm = StringTable2.get(2522, 10, 68);
            len = 192;
        } else {
            algorithm = StringTable2.get(2532, 10, 55);
            len = 256;
        }
        byte[] derived;
        try {
            derived = CryptoUtils.pbkdf2Str(iterations, algorithm, password,
                    saltFull.toBytes(), len / 8);
        } catch (CryptoException e) {
            throw new CryptoException2(e, 114,
                    StringTable2.get(2542, 57, 125));
        }
        hashData.setBytes(derived);
    }

    /**
     * Derives key bytes from two key states and the header. The label hashed in is the phase label
     * for kind 7 and the kind label otherwise; the byte length comes from getPhase for kind 7, is
     * 16, 24 or 32 for kinds 8, 9 and 10, and is 0 for any other kind. Label, headerBytes and
     * bodyBytes are each written with a four-byte big-endian length prefix, followed by the length
     * in bits. A CompressionJob in mode 13 then derives from op and fixed, and lengthOf bytes of
     * its output are kept in extraData.
     */
    public static void applyCipher(StateHolder op, StateHolder fixed,
                                   ConnectionState key, TextBuffer extraData) {
        TextBuffer saltPart = new TextBuffer();
        int lengthOf;
        int kind = key.cipher.kind;

        if (kind == 7) {
            lengthOf = key.cipher.getPhase();
            saltPart.setText(key.cipher.getPhaseLabel());
        } else {
            if (kind == 8) {
                lengthOf = 16;
            } else if (kind == 9) {
                lengthOf = 24;
            } else if (kind == 10) {
                lengthOf = 32;
            } else {
                lengthOf = 0;
            }
            saltPart.setText(key.cipher.getKindLabel());
        }

        ByteBuilder saltHolder = new ByteBuilder();
        byte[] buf = new byte[4];
        writeIntBigEndian(saltPart.length(), buf, 0);
        saltHolder.appendBytes(buf);
        byte[] hash = saltPart.toBytes();
        int hashLength = saltPart.length();
        // An empty label contributes only its four zero length bytes.
        if (hashLength > 0) {
            saltHolder.appendRange(hash, 0, hashLength);
        }
        byte[] header = key.cipher.headerBytes.toBytes();
        byte[] tailMeta = key.cipher.bodyBytes.toBytes();

        ByteBuilder headerFull = new ByteBuilder();
        byte[] headerSize = new byte[4];
        writeIntBigEndian(header.length, headerSize, 0);
        headerFull.appendBytes(headerSize);
        headerFull.appendBytes(header);
        ByteBuilder tailFull = new ByteBuilder();
        // The same four-byte array is refilled with the body length after the header length has
        // been appended.
        writeIntBigEndian(tailMeta.length, headerSize, 0);
        tailFull.appendBytes(headerSize);
        tailFull.appendBytes(tailMeta);

        byte[] lengthBytes = new byte[4];
        // The length is given in bits; for kind 9 that is 24 * 8 = 192, written as 00 00 00 C0.
        writeIntBigEndian(lengthOf * 8, lengthBytes, 0);

        CompressionJob kdf = new CompressionJob(null, new Object());
        byte[] hashInput = saltHolder.toArray();
        kdf.propertyBufferA.setBytes(hashInput);
        byte[] headerData = headerFull.toArray();
        kdf.propertyBufferB.setBytes(headerData);
        byte[] tailData = tailFull.toArray();
        kdf.propertyBufferC.setBytes(tailData);
        kdf.propertyBufferD.setBytes(lengthBytes);
        kdf.propertyBufferE.setBytes(null);

        kdf.defaultMode = 13;
        // op is the local key state and fixed is the other side's state; processData passes a
        // freshly generated pair with the recipient state, and encodeAndWrite passes the parsed
        // key with the state stored in the header.
        kdf.inputBuffer = op;
        kdf.trailerBuffer = fixed;

        EdKeyPair stateLocal = new EdKeyPair();

        kdf.prepareInput();

        // An idle trailer state means no usable key state was supplied, so derivation stops with
        // code 102 before the engine is called.
        if (kdf.trailerBuffer.isIdle()) {
            throw new CryptoException2(102, Strings.get(549, 26, 107));
        }
        // The derivation uses a copy of the trailer state rather than the job's buffer itself.
        stateLocal.copyFrom(kdf.trailerBuffer.state, false);

        byte[] result;
        try {
            // The job mode chooses how the inputs reach the engine: mode 13 passes the five
            // length-prefixed parts separately, and other modes pass the job's option, parameter
            // and source buffers.
            int jobMode = kdf.defaultMode;
            if (jobMode == 13) {
                result = kdf.engine.deriveWithParts(stateLocal,
                        kdf.nameBuffer.getText(),
                        kdf.propertyBufferA.toBytes(),
                        kdf.propertyBufferB.toBytes(),
                        kdf.propertyBufferC.toBytes(),
                        kdf.propertyBufferD.toBytes(),
                        kdf.propertyBufferE.toBytes());
            } else if (jobMode == 12) {
                result = kdf.engine.derive(stateLocal, jobMode, kdf.optionsBuffer.toBytes(),
                        kdf.filterBuffer.toBytes(), kdf.sourceBuffer.toBytes());
            } else {
                result = kdf.engine.derive(stateLocal, jobMode, kdf.parameterBuffer.toBytes(),
                        kdf.dictionary.toBytes(), kdf.sourceBuffer.toBytes());
            }
        } catch (CryptoException e) {
            throw new CryptoException2(e);
        }
        kdf.tempBytes.setBytes(result);
        // When the job asks for it, the result is re-encoded by BufferSizer.encode before it is
        // cut to length.
        if (kdf.useBase64) {
            BufferSizer.encode(kdf.tempBytes.toBytes(), kdf.tempBytes.length(), kdf.tempBytes);
        }
        // Keeps lengthOf bytes of the derived output, so kinds outside 7 to 10 yield no key bytes.
        extraData.setBytesLength(kdf.tempBytes.toBytes(), lengthOf);
    }

    /**
     * Prepares a CodecSession from a header kind: mode 0 turns the prefix off; mode 1 turns it on
     * with algorithm id 0 and one extra argument; mode 2 turns it on with algorithm id 2 and
     * another extra argument. Any other mode fails with code 104, so the isKindA paths accept only
     * kinds 0 to 2. Each accepted mode clears the wrapped flag.
     */
    public static void setCipherMode(CodecSession proc, int mode) {
        if (mode == 0) {
            proc.usePrefix = false;
        } else if (mode == 1) {
            proc.usePrefix = true;
            proc.algorithmId = 0;
            proc.addExtraArg(StringTable2.get(1830, 4, 52));
        } else if (mode == 2) {
            proc.usePrefix = true;
            proc.algorithmId = 2;
            proc.addExtraArg(StringTable2.get(1834, 6, 79));
        } else {
            throw new CryptoException2(104, StringTable2.get(1840, 28, 86));
        }
        proc.wrapped = false;
    }

    /**
     * Checks a raw key against the header kind: kinds 3 and 11 need 16 bytes, kinds 4 and 12 need
     * 24, and every other kind needs 32. A null key or any other length fails with code 106; for
     * example, a 32-byte key under kind 12 fails, since 192 / 8 = 24.
     */
    public static void checkKeyLength(byte[] key, ConnectionState tracked) {
        int reqLen;
        int p = tracked.cipher.kind;
        if (p == 3 || p == 11) {
            reqLen = 128;
        } else if (p == 4 || p == 12) {
            reqLen = 192;
        } else {
            reqLen = 256;
        }
        int lenMod = reqLen / 8;
        if (key == null || key.length != lenMod) {
            throw new CryptoException2(106, StringTable2.get(2292, 17, 40));
        }
    }

    /**
     * Reads or sets one named setting. A bare command returns the current value as text; otherwise
     * the value is stored and an empty string is returned. Names this class does not handle go to
     * the superclass.
     */
    @Override
    public String handleCommand(ConfigEntry command) throws CryptoException2 {
        if (command.matchesName(StringTable2.get(739, 19, 36))) {
            if (command.bare) {
                return StringUtil.builder("").append(this.status).toString();
            }
            this.status = command.getInt();
        } else if (command.matchesName(StringTable2.get(758, 10, 75))) {
            if (command.bare) {
                return StringUtil.builder("").append(this.iterationCount).toString();
            }
            this.iterationCount = command.getInt();
        } else if (command.matchesName(StringTable2.get(768, 15, 105))) {
            if (command.bare) {
                return StringUtil.builder("").append(this.ivLength).toString();
            }
            this.ivLength = command.getInt();
        } else if (command.matchesName(StringTable2.get(783, 28, 65))) {
            if (command.bare) {
                return StringUtil.builder("").append(this.closeSuppliedInput).toString();
            }
            this.closeSuppliedInput = command.getBoolean();
        } else if (command.matchesName(StringTable2.get(811, 29, 42))) {
            if (command.bare) {
                return StringUtil.builder("").append(this.closeSuppliedOutput).toString();
            }
            this.closeSuppliedOutput = command.getBoolean();
        } else if (command.matchesName(StringTable2.get(840, 20, 123))) {
            // The name flag is read back as 0 for an empty cipher name and 1 for the default
            // label; any other name fails with code 102 and is never reported.
            if (command.bare) {
                StringBuilder result = StringUtil.builder("");
                TextBuffer nameBuffer = StringUtil.toBuffer(session.cipher.getName());
                boolean currentState;
                if (nameBuffer.length() <= 0) {
                    currentState = false;
                } else if (nameBuffer.contentEquals(DecodeTable.defaultLabel)) {
                    currentState = true;
                } else {
                    throw new CryptoException2(102, StringTable2.get(1796, 34, 12));
                }
                result.append(!currentState ? 0 : 1);
                return result.toString();
            }
            // Goes through setNameFlag, which accepts only 0 and 1.
            this.setNameFlag(command.getInt());
        } else if (command.matchesName(StringTable2.get(860, 10, 22))) {
            if (command.bare) {
                return session.cipher.headerBytes.getText();
            }
            // The header bytes are filled by parsing the command value, not by copying it as text.
            ScriptCommand.parseInto(command.value, session.cipher.headerBytes);
        } else if (command.matchesName(StringTable2.get(870, 10, 87))) {
            if (command.bare) {
                return session.cipher.bodyBytes.getText();
            }
            ScriptCommand.parseInto(command.value, session.cipher.bodyBytes);
        } else if (command.matchesName(StringTable2.get(880, 16, 120))) {
            if (command.bare) {
                return StringUtil.builder("").append(this.checkParams).toString();
            }
            this.checkParams = command.getBoolean();
        } else if (command.matchesName(StringTable2.get(896, 11, 43))) {
            if (command.bare) {
                return StringUtil.builder("").append(this.dataOffset).toString();
            }
            this.dataOffset = command.getInt();
        } else if (command.matchesName(StringTable2.get(907, 9, 42)) && command.bare) {
            return StringUtil.builder("").append(session.cipher.toString()).toString();
        } else {
            return super.handleCommand(command);
        }
        return "";
    }

    /**
     * Prepares the input and output streams and records which ones closeStreams must close.
     * Supplied streams are used as they are, with ownership taken from the closeSupplied flags.
     * Otherwise a file is opened when a name is set, or an in-memory stream is created. A file
     * that cannot be opened fails with code 305 for input or 306 for output.
     */
    public final void openStreams() {
        // The check for an existing output file runs before any stream is opened, so a refusal
        // with code 107 leaves nothing to close.
        if ((this.output == null) && (this.outputFile.length() > 0)) {
            if (!this.skipKeyCheck) {
                if (BufferSizer.exists(this.outputFile.getText())) {
                    throw new CryptoException2(107,
                            StringTable2.get(916, 49, 61));
                }
            }
        }

        // Both flags are reset first so values left from an earlier run cannot close the wrong
        // streams.
        this.closeOutput = false;
        this.closeInput = false;
        if (this.input == null) {
            this.closeInput = true;
            if (this.inputFile.length() > 0) {
                try {
                    this.input = new FileInputStream(this.inputFile.getText());
                } catch (FileNotFoundException e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringTable2.get(965, 31, 40));
                    throw new CryptoException2(305, StringUtil.appendMessage(e, sb));
                }
            } else {
                // With no stream and no file name, inputBuffer is read; an empty buffer gives an
                // empty input.
                this.input = new ByteArrayInputStream(this.inputBuffer.toBytes());
            }
        } else {
            this.closeInput = this.closeSuppliedInput;
        }

        if (this.output == null) {
            this.closeOutput = true;
            if (this.outputFile.length() > 0) {
                try {
                    this.output = new FileOutputStream(this.outputFile.getText());
                } catch (FileNotFoundException e) {
                    // Closes the input opened just above before failing; output is still null
                    // here, so closeStreams skips it.
                    this.closeStreams();
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringTable2.get(996, 31, 12));
                    throw new CryptoException2(306, StringUtil.appendMessage(e, sb));
                }
            } else {
                // Bytes written here are captured into resultBuffer by closeStreams.
                this.output = new ByteArrayOutputStream();
            }
        } else {
            this.closeOutput = this.closeSuppliedOutput;
        }
    }

    /**
     * Stores the content in the header's uri field.
     */
    public void setMessage(String content) {
        session.cipher.uri.setText(content);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Maps 0 to an empty cipher name and 1 to the default label; any other value fails with code
     * 102. The bare read in handleCommand performs the reverse mapping.
     */
    public void setNameFlag(int value) {
        String nameStr;
        if (value == 0) {
            nameStr = "";
        } else if (value == 1) {
            nameStr = DecodeTable.defaultLabel;
        } else {
            throw new CryptoException2(102, StringTable2.get(1762, 34, 19));
        }
        session.cipher.name.setText(nameStr);
    }

    /**
     * Writes the record: the header text from cipher.writeTo, then sendBuffer, receiveBuffer,
     * scratchBuffer and outputBuffer, each encoded by BufferSizer.encodeSegment, with a dot before
     * each of the four. Empty buffers leave their segment empty but keep the dot, so there are
     * always five parts; for example, with an empty receiveBuffer the text has two dots in a row.
     * This is the layout applyConfig expects.
     */
    public final void writeHeader(ConnectionState currentState) {
        TextBuffer writer = new TextBuffer();
        // A status other than 0, such as the 1 set by applyConfig for a record of another shape,
        // blocks writing with code 116.
        if (this.status != 0) {
            throw new CryptoException2(116, StringTable2.get(1408, 36, 4));
        }
        currentState.cipher.writeTo(writer);
        writer.appendChar('.');
        if (currentState.sendBuffer.length() > 0) {
            BufferSizer.encodeSegment(currentState.sendBuffer.toBytes(), 0, currentState.sendBuffer.length(), writer);
        }
        writer.appendChar('.');
        if (currentState.receiveBuffer.length() > 0) {
            BufferSizer.encodeSegment(currentState.receiveBuffer.toBytes(), 0, currentState.receiveBuffer.length(), writer);
        }
        writer.appendChar('.');
        // Unlike the other three buffers, scratchBuffer is encoded even when empty.
        BufferSizer.encodeSegment(currentState.scratchBuffer.toBytes(), 0, currentState.scratchBuffer.length(), writer);
        writer.appendChar('.');
        if (currentState.outputBuffer.length() > 0) {
            BufferSizer.encodeSegment(currentState.outputBuffer.toBytes(), 0, currentState.outputBuffer.length(), writer);
        }

        try {
            // Only this record goes to the output stream, so everything processData stores must be
            // in the header or the four buffers.
            output.write(writer.toBytes(), 0, writer.length());
        } catch (IOException e) {
            throw new CryptoException2(e, 112, StringTable2.get(1444, 19, 19));
        }
    }

    /**
     * Loads a record in the writeHeader layout into currentState. A five-segment record resets the
     * header and parameters. The first segment is decoded and parsed as a token list, and each
     * entry is recorded, reported to the listener and applied to the header by name. The other
     * four segments are decoded into the four buffers. Any other shape always ends in an
     * exception.
     */
    public final void applyConfig(String configMap, ConnectionState currentState) {
        // An empty record fails at once with code 116.
        if (configMap.length() <= 0) {
            throw new CryptoException2(116, StringTable2.get(1463, 17, 81));
        }
        StringList segments = new StringList();
        BufferSizer.split(configMap, segments);
        if (segments.size() == 5) {
            this.status = 0;
            String configKey = segments.get(0);
            ScriptCommand hdr = currentState.cipher;
            TextBuffer rawValue = new TextBuffer();
            // Entries and header fields from any earlier record are discarded so the new record
            // does not mix with them.
            parameters.clear();
            hdr.reset3();
            // The raw header segment is kept on the header as well as decoded for parsing.
            hdr.appendRawText(configKey);
            BufferSizer.decodeSegment(configKey, rawValue);
            TextBuffer keyToLookup = new TextBuffer();
            TextBuffer binValue = new TextBuffer();
            JsonWriter2 tocParser = new JsonWriter2(null, new Object());
            tocParser.tokenName = rawValue.getText();
            tocParser.setCompact(true);
            tocParser.setCurrent(1);
            tocParser.setRaw(true);
            // The parser reads the decoded header text in compact raw mode before any keys are
            // looked up.
            tocParser.readInput();
            keyToLookup.setText(StringTable2.get(1602, 9, 59));
            boolean match = tocParser.hasKey(keyToLookup.getText());
            // The first entry is found under a fixed key; later entries use a prefix, the index
            // and a closing bracket, starting at 2, so the second lookup ends in "2]".
            int idx = 1;
            while (match) {
                TextBuffer name = new TextBuffer();
                name.setText(tocParser.getLastValue());
                String value = tocParser.getErrorMessage();
                int depth = tocParser.getDepth();
                // Every entry, known or not, is kept in parameters with its depth so processData
                // can copy it into the header.
                Message2.addEntry(this.parameters, name.getText(), value, depth);

                String method = name.getText();
                if (this.listener != null) {
                    this.listener.onEvent(method, value, depth);
                }

                // Kind names map to values 0 to 16; an unknown name sets the kind to -1 and then
                // fails with code 104, with the name appended to the message.
                if (name.contentEquals(StringTable2.get(1611, 3, 71))) {
                    // Inline kind of ScriptCommand resolution
                    int kindValue;
                    TextBuffer kNameBuf = StringUtil.toBuffer(value);
                    if (kNameBuf.contentEquals(ScriptCommand.kindLabel0)) kindValue = 0;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel1)) kindValue = 1;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel2)) kindValue = 2;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel3)) kindValue = 3;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel4)) kindValue = 4;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel5)) kindValue = 5;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel6)) kindValue = 6;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel7)) kindValue = 7;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel8)) kindValue = 8;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel9)) kindValue = 9;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel10)) kindValue = 10;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel11)) kindValue = 11;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel12)) kindValue = 12;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel13)) kindValue = 13;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel14)) kindValue = 14;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel15)) kindValue = 15;
                    else if (kNameBuf.contentEquals(ScriptCommand.kindLabel16)) kindValue = 16;
                    else kindValue = -1;
                    // The kind is stored before the check, so the header keeps -1 when the
                    // exception is thrown.
                    hdr.kind = kindValue;
                    boolean failedInner = kindValue == -1;
                    if (failedInner) {
                        TextBuffer keyText = new TextBuffer();
                        keyText.append2(StringTable2.get(1614, 41, 87));
                        keyText.append2(value);
                        throw new CryptoException2(104, keyText.getText());
                    }
                } else if (name.contentEquals(StringTable2.get(1655, 3, 86))) {
                    // Inline phase of ScriptCommand resolution
                    int phaseValue;
                    TextBuffer phaseNameBuf = StringUtil.toBuffer(value);
                    if (phaseNameBuf.contentEquals(ScriptCommand.phaseLabel0)) phaseValue = 0;
                    else if (phaseNameBuf.contentEquals(ScriptCommand.phaseLabel1)) phaseValue = 1;
                    else if (phaseNameBuf.contentEquals(ScriptCommand.phaseLabel2)) phaseValue = 2;
                    else if (phaseNameBuf.contentEquals(ScriptCommand.phaseLabel3)) phaseValue = 3;
                    else if (phaseNameBuf.contentEquals(ScriptCommand.phaseLabel4)) phaseValue = 4;
                    else if (phaseNameBuf.contentEquals(ScriptCommand.phaseLabel5)) phaseValue = 5;
                    else phaseValue = -1;
                    // The phase is checked through hdr.phase after setPhase, so an unknown name
                    // fails with code 103 once setPhase has stored -1.
                    hdr.setPhase(phaseValue);
                    boolean failedPhase = hdr.phase == -1;
                    if (failedPhase) {
                        TextBuffer pm = new TextBuffer();
                        pm.append2(StringTable2.get(1658, 43, 60));
                        pm.append2(value);
                        throw new CryptoException2(103, pm.getText());
                    }
                } else if (name.contentEquals(StringTable2.get(1701, 3, 110))) {
                    hdr.setName(value);
                } else if (name.contentEquals(StringTable2.get(1704, 3, 117))) {
                    hdr.setUserName(value);
                } else if (name.contentEquals(StringTable2.get(1707, 4, 92))) {
                    hdr.appendDomain(value);
                } else if (name.contentEquals(StringTable2.get(1711, 3, 50))) {
                    hdr.setNonce(value);
                } else if (name.contentEquals(StringTable2.get(1714, 3, 29))) {
                    hdr.setOpaque(value);
                } else if (name.contentEquals(StringTable2.get(1717, 3, 81))) {
                    hdr.appendUri(value);
                } else if (name.contentEquals(StringTable2.get(1720, 3, 100))) {
                    hdr.setHost(value);
                } else if (name.contentEquals(StringTable2.get(1723, 3, 59))) {
                    hdr.setLabel(value);
                } else if (name.contentEquals(StringTable2.get(1726, 3, 26))) {
                    hdr.setPath(value);
                } else if (name.contentEquals(StringTable2.get(1729, 8, 93))) {
                    hdr.appendScheme(value);
                } else if (name.contentEquals(StringTable2.get(1737, 3, 48))) {
                    hdr.appendQuery(value);
                } else if (name.contentEquals(StringTable2.get(1740, 3, 67))) {
                    // binValue is shared by every binary field, so it is cleared before each
                    // decode to keep one field's bytes out of the next.
                    binValue.clear();
                    BufferSizer.decodeSegment(value, binValue);
                    hdr.appendExtra(binValue.toBytes());
                } else if (name.contentEquals(StringTable2.get(1743, 3, 56))) {
                    // A value that is not a decimal integer throws NumberFormatException, not
                    // CryptoException2.
                    hdr.setSequence(Integer.parseInt(value));
                } else if (name.getText().equals("iv")) {
                    binValue.clear();
                    BufferSizer.decodeSegment(value, binValue);
                    hdr.setBinaryPayload(binValue.toBytes());
                } else if (name.contentEquals(StringTable2.get(1746, 3, 26))) {
                    binValue.clear();
                    BufferSizer.decodeSegment(value, binValue);
                    hdr.setBinaryExtra(binValue.toBytes());
                } else if (name.contentEquals(StringTable2.get(1749, 3, 106))) {
                    binValue.clear();
                    BufferSizer.decodeSegment(value, binValue);
                    byte[] bd = binValue.toBytes();
                    hdr.headerBytes.setBytes(bd);
                } else if (name.contentEquals(StringTable2.get(1752, 3, 104))) {
                    binValue.clear();
                    BufferSizer.decodeSegment(value, binValue);
                    hdr.appendPayload(binValue.toBytes());
                } else if (name.contentEquals(StringTable2.get(1755, 3, 47))) {
                    // This entry is read as a script into the header's key state; encodeAndWrite
                    // later requires that state to be non-idle for the isKindD kind.
                    ScriptCommand.readScript(tocParser, hdr.keyInfo);
                } else {
                    // Names not handled above are kept as generic header fields with their depth.
                    hdr.addField(name.getText(), value, depth);
                }

                idx++;
                keyToLookup.setText(StringTable2.get(1758, 4, 12));
                // Builds the key for the next entry; the loop ends at the first index the parser
                // does not have.
                keyToLookup.appendInt(idx);
                keyToLookup.appendChar(']');
                match = tocParser.hasKey(keyToLookup.getText());
            }
            String errorText = hdr.getUri();
            String cat = hdr.getKindLabel();
            if (this.listener != null) {
                this.listener.onMessage(errorText, cat);
            }

            // Segments 1 to 4 fill send, receive, scratch and output in the order writeHeader
            // wrote them.
            currentState.sendBuffer.clear();
            BufferSizer.decodeSegment(segments.get(1), currentState.sendBuffer);
            currentState.receiveBuffer.clear();
            BufferSizer.decodeSegment(segments.get(2), currentState.receiveBuffer);
            currentState.scratchBuffer.clear();
            BufferSizer.decodeSegment(segments.get(3), currentState.scratchBuffer);
            currentState.outputBuffer.clear();
            BufferSizer.decodeSegment(segments.get(4), currentState.outputBuffer);

            // A header missing any required token fails with code 111, after the buffers have been
            // filled.
            if (!currentState.cipher.allTokensPresent()) {
                throw new CryptoException2(111, StringTable2.get(1548, 54, 84));
            }
            return;
        }

        // A record that is not five segments is parsed as a whole: a parse failure gives code 101,
        // and a successful parse sets status to 1 and still fails with code 116.
        JsonWriter2 probe = new JsonWriter2(this, this);
        probe.tokenName = configMap;
        probe.setCompact(true);
        try {
            probe.readInput();
        } catch (CryptoException2 e) {
            throw new CryptoException2(101, StringTable2.get(1480, 34, 47));
        }
        this.status = 1;
        throw new CryptoException2(116, StringTable2.get(1514, 34, 45));
    }

    /**
     * Recovers the content key for a parsed record and writes what CipherUtils.open returns for
     * it. The header kind is tested in a fixed order: isKindA, isKindSix, isKindE or isKindB,
     * isKindC, isKindD; any other kind fails with code 104. Each branch reverses the matching
     * branch of processData. Run applyConfig first so the header and buffers hold the record.
     */
    public final void encodeAndWrite(ConnectionState currentState) {
        ScriptCommand commandField;
        // With checkParams set, a kind differing from expectedType or a phase differing from
        // expectedMode fails with code 115 before any key work.
        if (this.checkParams) {
            int actualPhase;
            commandField = currentState.cipher;
            int actualType = commandField.kind;
            int expectedType = this.expectedType;
            if (actualType != expectedType) {
                throw new CryptoException2(115,
                        StringTable2.get(1258, 46, 44));
            }
            actualPhase = commandField.phase;
            int expect = this.expectedMode;
            if (actualPhase != expect) {
                throw new CryptoException2(115,
                        StringTable2.get(1304, 53, 121));
            }
        }
        commandField = currentState.cipher;
        byte[] result;
        if (commandField.isKindA()) {
            SecureMessage keySlot = this.keyInput;
            TextBuffer accumulator = new TextBuffer();

            int mode = currentState.cipher.kind;
            // The CodecSession decodes sendBuffer with keyInput as its source and the kind as its
            // mode, which must be 0, 1 or 2.
            CodecSession c = new CodecSession(null, new Object());
            c.primarySource = keySlot;
            CipherStream.setCipherMode(c, mode);
            c.setInputBytes(currentState.sendBuffer.toBytes());
            try {
                c.writeOutput();
                byte[] resultOwn = c.outputBytes.toBytes();
                accumulator.setBytes(resultOwn);
            } catch (CryptoException2 e) {
                // In mode 0 a decode failure is swallowed; in modes 1 and 2 it is rethrown.
                if (mode != 0) {
                    throw e;
                }
            }
            // In mode 0 an empty decode result is replaced by getPhase() random bytes, so open
            // runs with those bytes instead of failing here.
            if ((mode == 0) && (accumulator.length() == 0)) {
                BufferSizer.fillRandom(accumulator, currentState.cipher.getPhase());
            }
            CipherUtils helper = new CipherUtils();
            byte[] keyBytes = accumulator.toBytes();
            result = helper.open(keyBytes, currentState);
        } else {
            commandField = currentState.cipher;
            if (commandField.isKindSix()) {
                Utf8Buffer accumulatorOwn = new Utf8Buffer();
                // For isKindSix the bytes read from dataBuffer at dataOffset are the content key
                // itself.
                BufferSizer.readKeyBytes(this.dataBuffer, this.dataOffset, accumulatorOwn);
                byte[] plain = accumulatorOwn.toByteArray();
                CipherUtils helper = new CipherUtils();
                result = helper.open(plain, currentState);
            } else {
                commandField = currentState.cipher;
                boolean isEitherKindE = commandField.isKindE();
                if (isEitherKindE || currentState.cipher.isKindB()) {
                    Utf8Buffer accumulatorOwn = new Utf8Buffer();
                    BufferSizer.readKeyBytes(this.dataBuffer, this.dataOffset, accumulatorOwn);
                    byte[] plain = accumulatorOwn.toByteArray();
                    // The raw key must have the length the kind requires before it is used to
                    // unwrap.
                    CipherStream.checkKeyLength(plain, currentState);

                    TextBuffer accumulator = new TextBuffer();
                    if (currentState.cipher.isKindB()) {
                        // For isKindB, binaryPayload and binaryExtra hold the 12-byte IV and the
                        // tag that processData stored; either one empty or null fails with code
                        // 105.
                        byte[] local = currentState.cipher.binaryPayload.toBytes();
                        if (local == null) {
                            throw new CryptoException2(105, StringTable2.get(2136, 47, 116));
                        }
                        int nLen = local.length;
                        if (nLen <= 0) {
                            throw new CryptoException2(105, StringTable2.get(2136, 47, 116));
                        }
                        byte[] ivBytes = currentState.cipher.binaryExtra.toBytes();
                        if (ivBytes == null) {
                            throw new CryptoException2(105, StringTable2.get(2183, 48, 15));
                        }
                        nLen = ivBytes.length;
                        if (nLen <= 0) {
                            throw new CryptoException2(105, StringTable2.get(2183, 48, 15));
                        }

                        // Cipher type 6 with a 128-bit tag decrypts sendBuffer with the raw key;
                        // the IV goes in pendingInput and the tag in macBuffer. A failure becomes
                        // code 115 with the cause's description appended.
                        CipherProcessor c = new CipherProcessor(null, new Object());
                        c.cipherType = 6;
                        c.resetState();
                        c.outputBuffer.setBytes(plain);
                        c.resetState();
                        c.pendingInput.setBytes(local);
                        c.macBuffer.setBytes(ivBytes);
                        c.setKey(null);
                        c.tagBits = 128;
                        c.setInput(currentState.sendBuffer.toBytes());
                        try {
                            c.decrypt();
                            byte[] gcmBuf = c.getResult();
                            accumulator.setBytes(gcmBuf);
                        } catch (CryptoException2 e) {
                            TextBuffer errBuf = new TextBuffer();
                            errBuf.append2(StringTable2.get(2231, 18, 80));
                            String desc = CryptoException2.describe(e);
                            errBuf.append2(desc);
                            throw new CryptoException2(115, errBuf.getText());
                        }
                    } else {
                        // Otherwise the content key in sendBuffer is unwrapped with the raw key,
                        // and any exception becomes code 115.
                        AesKeyWrap unwrapper = new AesKeyWrap();
                        byte[] resultOwn;
                        try {
                            resultOwn = unwrapper.unwrapKey(plain,
                                    currentState.sendBuffer.toBytes(),
                                    0, currentState.sendBuffer.length());
                            accumulator.setBytes(resultOwn);
                        } catch (Exception e) {
                            throw new CryptoException2(e, 115,
                                    StringTable2.get(2249, 43, 4));
                        }
                    }
                    CipherUtils env2 = new CipherUtils();
                    byte[] keyBytes = accumulator.toBytes();
                    result = env2.open(keyBytes, currentState);
                } else {
                    commandField = currentState.cipher;
                    if (commandField.isKindC()) {
                        String user = this.passwordBuffer.getText();

                        commandField = currentState.cipher;
                        // The header sequence carries the iteration count and the extra data
                        // carries the salt written during encryption; a count of zero or less, or
                        // an empty salt, fails with code 105.
                        int iterations = commandField.sequence;

                        if (iterations <= 0) {
                            throw new CryptoException2(105,
                                    StringTable2.get(2362, 48, 31));
                        }
                        byte[] salt = currentState.cipher.extraData.toByteArray();
                        if (salt == null || salt.length <= 0) {
                            throw new CryptoException2(105,
                                    StringTable2.get(2410, 48, 11));
                        }
                        TextBuffer saltWrapper = new TextBuffer();
                        // Derives the same key-encryption key as processData from the password,
                        // salt and count, then unwraps sendBuffer with it.
                        CipherStream.deriveCipherKey(user, salt, iterations, currentState, saltWrapper);
                        AesKeyWrap unwrapper = new AesKeyWrap();
                        byte[] plain;
                        byte[] local;
                        try {
                            local = saltWrapper.toBytes();
                            plain = unwrapper.unwrapKey(local,
                                    currentState.sendBuffer.toBytes(),
                                    0, currentState.sendBuffer.length());
                        } catch (Exception e) {
                            throw new CryptoException2(e, 115,
                                    StringTable2.get(2458, 54, 35));
                        }
                        CipherUtils env2 = new CipherUtils();
                        result = env2.open(plain, currentState);
                        // Copies the record's count back so a later encryption by this instance
                        // uses it.
                        this.iterationCount = currentState.cipher.sequence;
                    } else if (currentState.cipher.isKindD()) {
                        SecureMessage pass = this.keyInput;
                        StateHolder combo = currentState.cipher.keyInfo;
                        // The header key state must have been filled from the record; if it is
                        // idle, decryption fails with code 115.
                        if (combo.isIdle()) {
                            throw new CryptoException2(115,
                                    StringTable2.get(1973, 60, 125));
                        }
                        TextBuffer firstBuf = new TextBuffer();
                        StateHolder newField = CipherStream.parseKey(pass, false);
                        // The key from keyInput must have the same count as the header state, or
                        // decryption fails with code 110.
                        if (newField.getCount() != combo.getCount()) {
                            throw new CryptoException2(110,
                                    StringTable2.get(2033, 20, 122));
                        }
                        CipherStream.applyCipher(newField, combo, currentState, firstBuf);
                        TextBuffer primaryOut = new TextBuffer();
                        // For kind 7 the derived bytes are the content key; for other kinds they
                        // unwrap the content key held in sendBuffer.
                        boolean secure = currentState.cipher.kind == 7;
                        if (secure) {
                            primaryOut.copyFrom(firstBuf);
                        } else {
                            AesKeyWrap unwrapper = new AesKeyWrap();
                            try {
                                byte[] kwCheckResult = unwrapper.unwrapKey(firstBuf.toBytes(),
                                        currentState.sendBuffer.toBytes(),
                                        0, currentState.sendBuffer.length());
                                primaryOut.setBytes(kwCheckResult);
                            } catch (Exception e) {
                                throw new CryptoException2(e, 115,
                                        StringTable2.get(2053, 43, 100));
                            }
                        }
                        CipherUtils env2 = new CipherUtils();
                        result = env2.open(primaryOut.toBytes(), currentState);
                    } else {
                        throw new CryptoException2(104,
                                StringTable2.get(1357, 32, 6));
                    }
                }
            }
        }
        // Nothing is written when open returns null.
        if (result != null) {
            try {
                this.output.write(result, 0, result.length);
            } catch (IOException e) {
                throw new CryptoException2(e, 112, StringTable2.get(1389, 19, 93));
            }
        }
    }

    /**
     * Forwards status reports to the listener; with no listener they are dropped.
     */
    @Override
    public void onError(int code, String msg) {
        Reporter listener = this.listener;
        if (listener != null) {
            listener.onStatus(code, msg);
        }
    }

    /**
     * Read only when no input stream and no input file name are set.
     */
    public void setInputData(byte[] data) {
        this.inputBuffer.setBytes(data);
    }

    /**
     * Holds output only after closeStreams has closed an in-memory output stream; output to a file
     * or to a supplied stream leaves it as it was.
     */
    public String getResult() {
        return this.resultBuffer.getText();
    }

    /**
     * Closes only the streams openStreams marked as owned, and nulls each closed reference so the
     * next run opens new ones. In-memory output is copied into resultBuffer before closing. A
     * close failure becomes code 304.
     */
    public final void closeStreams() {
        try {
            if (closeInput && input != null) {
                input.close();
                input = null;
            }
            if (closeOutput && output != null) {
                if (output instanceof ByteArrayOutputStream) {
                    byte[] captured = ((ByteArrayOutputStream) output).toByteArray();
                    resultBuffer.setBytes(captured);
                }
                output.close();
                output = null;
            }
        } catch (IOException e) {
            throw new CryptoException2(304, StringTable2.get(1027, 19, 124));
        }
    }

    /**
     * Also sets the session header kind, which is what processData branches on and writeHeader
     * serializes.
     */
    public void setExpectedType(int typeCheck) {
        this.expectedType = typeCheck;
        session.cipher.kind = typeCheck;
    }

    /**
     * Reads all input and seals it into currentState. In inMemory mode, or for isKindSix, the key
     * from dataBuffer is used directly. Otherwise a content key is made and protected according to
     * the kind: isKindA through a CodecSession, isKindC under a password-derived key, isKindD
     * through a derived key from a new key pair, and isKindE or isKindB under the raw key. The
     * protected key ends up in sendBuffer or, for kind 7, is derived again during decryption.
     */
    public final void processData(ConnectionState currentState) {
        TextBuffer accumulatorOwn = new TextBuffer();
        BufferSizer.readAll(this.input, accumulatorOwn);

        // Entries are copied into this instance's session header; execute passes that same session
        // as currentState.
        Message2 target = session.cipher;
        Vector kvList = this.parameters;

        target.entries.clear();

        for (int pos = 0; pos < kvList.size(); ++pos) {
            target.entries.add(kvList.get(pos));
        }

        if ((!this.inMemory) && (!currentState.cipher.isKindSix())) {
            if (currentState.cipher.isKindA()) {
                SecureMessage keyInput = this.keyInput;
                byte[] accLocal = accumulatorOwn.toBytes();
                TextBuffer iv = new TextBuffer();
                // The random bytes from getPhase() are the content key; the CodecSession encrypts
                // them with keyInput as its source.
                BufferSizer.fillRandom(iv, currentState.cipher.getPhase());
                CodecSession c = new CodecSession(null, new Object());
                c.tertiarySource = keyInput;
                CipherStream.setCipherMode(c, currentState.cipher.kind);
                c.setInputBytes(iv.toBytes());

                // When the legacy provider flag is set, this kind fails before any encryption.
                if (CryptoSession.legacyProvider) {
                    throw new CryptoException2(StringTable2.lookup(335, 37, 112));
                }

                TextBuffer accumulator = new TextBuffer();
                TextBuffer result = new TextBuffer();
                String algorithm = BufferSizer.algorithmName(c.algorithmId);
                TextBuffer kdf = new TextBuffer();
                // A set prefix is decoded into kdf and passed to the engine's transform with the
                // algorithm name and extra arguments.
                if (c.usePrefix && c.prefixBuffer.length() > 0) {
                    String es = c.prefixBuffer.getText();
                    BufferSizer.decodeText(es, kdf);
                }
                c.prepareStream(true);
                c.openStreams();
                try {
                    c.readAllInto(accumulator);
                    byte[] rTmp = c.engine.transform(accumulator.toBytes(), c.usePrefix, kdf.toBytes(),
                            algorithm, c.extraArgs.getText());
                    result.appendBytes(rTmp);
                    // When the session is marked as wrapped, the transform output is re-encoded by
                    // BufferSizer.encode before it is written.
                    if (c.wrapped) {
                        accumulator.setBytesLength(result.toBytes(), result.length());
                        result.clear();
                        BufferSizer.encode(accumulator.toBytes(), accumulator.length(), result);
                    }
                    c.outputStream.write(result.toBytes());
                } catch (IOException e) {
                    throw new CryptoException2(104, StringTable2.lookup(372, 31, 124) + CryptoException2.describe(e));
                } catch (CryptoException e) {
                    throw new CryptoException2(e);
                } finally {
                    // The CodecSession streams are closed on success and on failure alike.
                    c.closeStreams();
                }

                // Whatever the session collected as output becomes sendBuffer, which writeHeader
                // serializes and encodeAndWrite decodes.
                currentState.sendBuffer.setBytes(c.outputBytes.toBytes());
                CipherUtils helper = new CipherUtils();
                helper.seal(iv.toBytes(), accLocal, currentState);
            } else if (!currentState.cipher.isKindE() && !currentState.cipher.isKindB()) {
                if (currentState.cipher.isKindC()) {
                    // The header sequence records the iteration count so decryption can repeat the
                    // derivation.
                    currentState.cipher.sequence = this.iterationCount;
                    String user = passwordBuffer.getText();
                    int ivLength = this.ivLength;
                    byte[] inputData = accumulatorOwn.toBytes();
                    TextBuffer instanceIv = new TextBuffer();
                    TextBuffer saltWrapper = new TextBuffer();
                    TextBuffer accumulator = new TextBuffer();
                    // ivLength random bytes serve as the salt, 16 by default, and are stored in
                    // the header extra data for decryption.
                    BufferSizer.fillRandom(instanceIv, ivLength);
                    int iterations = currentState.cipher.sequence;
                    byte[] randomSalt = instanceIv.toBytes();
                    deriveCipherKey(user, randomSalt, iterations, currentState, saltWrapper);
                    ScriptCommand command = currentState.cipher;
                    byte[] randomSalt2 = instanceIv.toBytes();
                    command.extraData.set(randomSalt2);
                    int phaseNum = currentState.cipher.getPhase();
                    // A random content key of getPhase() bytes is wrapped under the derived key
                    // into sendBuffer, then used to seal the input.
                    BufferSizer.fillRandom(accumulator, phaseNum);
                    AesKeyWrap uw = new AesKeyWrap();
                    try {
                        byte[] kekBytes = saltWrapper.toBytes();
                        byte[] savedData = accumulator.toBytes();
                        byte[] wrapped = uw.wrapKey(kekBytes, savedData, 0, accumulator.length());
                        currentState.sendBuffer.setBytes(wrapped);
                    } catch (Exception e) {
                        throw new CryptoException2(e, 114,
                                StringTable2.get(2309, 53, 27));
                    }
                    CipherUtils helper = new CipherUtils();
                    byte[] accData = accumulator.toBytes();
                    helper.seal(accData, inputData, currentState);
                } else {
                    // Of the remaining kinds only isKindD is accepted; any other fails with code
                    // 104.
                    if (!currentState.cipher.isKindD()) {
                        throw new CryptoException2(104,
                                StringTable2.get(1226, 32, 32));
                    }
                    SecureMessage ms = this.keyInput;
                    byte[] inputData = accumulatorOwn.toBytes();
                    // The key read here may be empty, and its count sets the size of the generated
                    // key pair.
                    StateHolder sh = CipherStream.parseKey(ms, true);
                    CompressionJob dispatcher = new CompressionJob(null, new Object());
                    int count = sh.getCount();
                    dispatcher.engine.reset();
                    dispatcher.engine.setSize(count);
                    try {
                        EdKeyPair dKp = dispatcher.engine.generateKeyPair(true);
                        dispatcher.inputBuffer.assignFrom(dKp, true);
                    } catch (CryptoException e) {
                        throw new CryptoException2(e);
                    }
                    StateHolder combo = dispatcher.inputBuffer;
                    StateHolder newField = new StateHolder();
                    // The generated state is copied before applyCipher so the header can be given
                    // it afterwards.
                    newField.copyStateFrom(combo);
                    TextBuffer firstBuf = new TextBuffer();
                    CipherStream.applyCipher(combo, sh, currentState, firstBuf);
                    TextBuffer primaryOut = new TextBuffer();
                    boolean secure = currentState.cipher.kind == 7;
                    if (secure) {
                        primaryOut.copyFrom(firstBuf);
                        // For kind 7 the derived bytes are the content key and sendBuffer is left
                        // empty, so writeHeader writes an empty segment.
                        currentState.sendBuffer.clear();
                    } else {
                        TextBuffer instanceIv = new TextBuffer();
                        int phaseNum = currentState.cipher.getPhase();
                        // For other kinds a random content key of getPhase() bytes is wrapped
                        // under the derived bytes.
                        BufferSizer.fillRandom(primaryOut, phaseNum);
                        instanceIv.copyFrom(firstBuf);
                        AesKeyWrap uw = new AesKeyWrap();
                        byte[] wrapped;
                        try {
                            byte[] ivData = instanceIv.toBytes();
                            byte[] primData = primaryOut.toBytes();
                            wrapped = uw.wrapKey(ivData, primData, 0, primaryOut.length());
                        } catch (Exception e) {
                            throw new CryptoException2(e, 114,
                                    StringTable2.get(1933, 40, 112));
                        }
                        currentState.sendBuffer.setBytes(wrapped);
                    }
                    // The header carries the generated key state, which encodeAndWrite needs as
                    // the fixed side of applyCipher.
                    currentState.cipher.keyInfo.state.copyFrom(newField.state, false);

                    CipherUtils helper = new CipherUtils();
                    byte[] primData2 = primaryOut.toBytes();
                    helper.seal(primData2, inputData, currentState);
                }
            } else {
                Utf8Buffer keyBuffer = new Utf8Buffer();
                BufferSizer.readKeyBytes(this.dataBuffer, this.dataOffset, keyBuffer);
                byte[] keyLocal = keyBuffer.toByteArray();
                byte[] plain = accumulatorOwn.toBytes();
                TextBuffer ivWrapper = new TextBuffer();

                // The raw key must have the length the kind requires, or encryption stops with
                // code 106.
                checkKeyLength(keyLocal, currentState);

                int phaseValue = currentState.cipher.getPhase();
                // ivWrapper holds the random content key of getPhase() bytes that is protected
                // below and then used for sealing.
                BufferSizer.fillRandom(ivWrapper, phaseValue);

                boolean isKindB = currentState.cipher.isKindB();
                if (isKindB) {
                    TextBuffer iv = new TextBuffer();
                    // For isKindB a fresh 12-byte IV and a 128-bit tag protect the content key;
                    // the IV goes in binaryPayload, the tag in binaryExtra and the ciphertext in
                    // sendBuffer.
                    BufferSizer.fillRandom(iv, 12);
                    CipherProcessor helper = new CipherProcessor(null, new Object());
                    helper.cipherType = 6;
                    helper.resetState();
                    helper.outputBuffer.setBytes(keyLocal);
                    helper.setIv(iv.toBytes());
                    helper.setKey(null);
                    helper.tagBits = 128;
                    byte[] ivBytes = ivWrapper.toBytes();
                    helper.setInput(ivBytes);
                    helper.encrypt();
                    Message2 heldMessage = currentState.cipher;
                    byte[] ivContent = iv.toBytes();
                    heldMessage.binaryPayload.setBytes(ivContent);
                    heldMessage = currentState.cipher;
                    byte[] ivContent2 = helper.macBuffer.toBytes();
                    heldMessage.binaryExtra.setBytes(ivContent2);

                    byte[] cipherResult = helper.getResult();
                    currentState.sendBuffer.setBytes(cipherResult);
                } else {
                    // For isKindE the content key is wrapped with the raw key into sendBuffer; a
                    // failure becomes code 114.
                    AesKeyWrap uw = new AesKeyWrap();
                    try {
                        byte[] kek2 = keyLocal;
                        byte[] ivData = ivWrapper.toBytes();
                        byte[] wrapped = uw.wrapKey(kek2, ivData, 0, ivWrapper.length());
                        currentState.sendBuffer.setBytes(wrapped);
                    } catch (Exception e) {
                        throw new CryptoException2(e, 114, StringTable2.get(2096, 40, 99));
                    }
                }

                CipherUtils helper = new CipherUtils();
                byte[] ivData = ivWrapper.toBytes();
                helper.seal(ivData, plain, currentState);
            }
        } else {
            // With no key protection, sendBuffer is left as it was and the raw key seals the input
            // directly.
            Utf8Buffer keyBuffer = new Utf8Buffer();
            BufferSizer.readKeyBytes(this.dataBuffer, this.dataOffset, keyBuffer);
            byte[] keyLocal = keyBuffer.toByteArray();
            byte[] plain = accumulatorOwn.toBytes();
            new CipherUtils().seal(keyLocal, plain, currentState);
        }
    }

    /**
     * Raw key bytes, read from dataOffset.
     */
    public void setData(byte[] data) {
        this.dataBuffer.set(data);
    }

    /**
     * Also sets the session header phase, which sizes the random content key through getPhase() in
     * several processData paths.
     */
    public void setExpectedMode(int paramValue) {
        this.expectedMode = paramValue;
        session.cipher.phase = paramValue;
    }

    /**
     * Runs one encryption: it checks what the header kind needs, then opens streams, processes,
     * writes the record and closes. In inMemory mode only dataBuffer is checked. Otherwise isKindA
     * and isKindD need keyInput (code 110), isKindSix, isKindB and isKindE need dataBuffer (code
     * 109), and isKindC needs a password (code 108).
     */
    public void execute() {
        if (this.inMemory) {
            int len = this.dataBuffer.length();
            if (len <= 0) {
                throw new CryptoException2(109,
                        StringTable2.get(1046, 16, 94));
            }
        } else {
            boolean needsKey = session.cipher.isKindA() || session.cipher.isKindD();
            if (needsKey) {
                boolean hasKey = this.keyInput != null;
                if (!hasKey) {
                    throw new CryptoException2(110,
                            StringTable2.get(1062, 70, 3));
                }
            }
            needsKey = session.cipher.isKindSix();
            if (needsKey || session.cipher.isKindB() || session.cipher.isKindE()) {
                int len = this.dataBuffer.length();
                if (len <= 0) {
                    throw new CryptoException2(109,
                            StringTable2.get(1132, 43, 58));
                }
            }
            boolean isKindC = session.cipher.isKindC();
            if (isKindC) {
                int len = this.passwordBuffer.length();
                if (len <= 0) {
                    throw new CryptoException2(108,
                            StringTable2.get(1175, 51, 56));
                }
            }
        }
        // Checks come first so a missing key fails before any file is opened or created.
        openStreams();
        try {
            processData(session);
            // processData must run first because it fills the header and buffers that writeHeader
            // serializes.
            writeHeader(session);
            // The receive buffer is cleared after writing so it is not carried into a later run.
            session.receiveBuffer.clear();
        } finally {
            // Streams are closed even on failure, so in-memory output still reaches resultBuffer.
            closeStreams();
        }
    }
}
