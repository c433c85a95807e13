/*
 * Holds the settings, key material and streams for a signature check, and runs that check.
 * handleCommand reads or sets named options, loading key text into the engine and into the input,
 * output and trailer state holders; prepareOutput then hands one stored key to the engine. process
 * takes one of three paths. When CryptoSession.legacyProvider is set, it streams the input into
 * the provider's verifier. For engine lengths 3 or 4 without the pending flag, it verifies the
 * whole message. Otherwise it hashes the input into outputBytes and verifies that digest.
 * openStreams and closeStreams bracket every read, and reportProgress sends byte counts to the
 * optional listener.
 */
package app.crypto;

import app.codec.LogSink;
import app.codec.StringTable;
import app.codec.Strings;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import text.StringUtil;
import util.BufferSizer;

/** Sign/verify command handler. */
public class CompressionJob extends CryptoSession {

    public static final String DEFAULT_NAME;
    public static final String NAME_ID_0;
    public static final String NAME_ID_1;
    public static final String NAME_ID_2;
    public static final String NAME_ID_10;
    public static final String NAME_ID_9;
    public static final String NAME_ID_8;
    public static final String NAME_ID_7;
    public static final String NAME_ID_3_5;
    public static final String NAME_ID_4_6;
    /**
     * Key state copied from the key selected in setInputText, kept only when that key has public
     * data. prepareInput reads it unless an input header is set and this holder is idle.
     */
    public StateHolder inputBuffer = new StateHolder();
    /**
     * Key state used by prepareOutput in the normal case; setInputText fills it and trailerBuffer
     * from the same key.
     */
    public StateHolder outputBuffer = new StateHolder();
    /**
     * Key state prepareOutput uses when called with forceTrailer; in that case it must not be
     * idle.
     */
    public StateHolder trailerBuffer = new StateHolder();
    /**
     * Signature to check; every path in process throws code 124 when it is empty.
     */
    public TextBuffer inputBytes = new TextBuffer();
    /**
     * Digest to check: filled by hashing the input in process, or used as given when there is no
     * input source.
     */
    public TextBuffer outputBytes = new TextBuffer();
    public TextBuffer tempBytes = new TextBuffer();
    public TextBuffer scratchBytes = new TextBuffer();
    public TextBuffer algorithmName = new TextBuffer();
    /**
     * Receives the bytes of an owned in-memory output stream when closeStreams closes it.
     */
    public TextBuffer collectedOutput = new TextBuffer();
    public TextBuffer outputFilePath = new TextBuffer();
    /**
     * Set only when the constructor's listener is a LogSink; it receives progress counts and error
     * events, and may stay null.
     */
    public LogSink progressListener = null;
    /**
     * When the caller sets this before openStreams, it is used as given and closed by closeStreams
     * only if flagA was true at opening.
     */
    public InputStream inputStream = null;
    /**
     * When the caller sets this before openStreams, it is used as given and closed by closeStreams
     * only if flagB was true at opening.
     */
    public OutputStream outputStream = null;
    /**
     * True when closeStreams must close outputStream; openStreams sets it true for streams it
     * creates and to flagB for a supplied one.
     */
    public boolean ownsOutput = false;
    public TextBuffer inputFilePath = new TextBuffer();
    public TextBuffer inputData = new TextBuffer();
    /**
     * When non-null and inputBuffer is idle, prepareInput parses its key from this header instead.
     */
    public ByteFilter inputHeader = null;
    /**
     * When non-null and outputBuffer is idle, prepareOutput parses its key from this header unless
     * forceTrailer is set.
     */
    public ByteFilter outputHeader = null;
    public boolean ownsInput = false;
    public TextBuffer parameterBuffer = new TextBuffer();
    public TextBuffer dictionary = new TextBuffer();
    public TextBuffer sourceBuffer = new TextBuffer();
    public TextBuffer optionsBuffer = new TextBuffer();
    public TextBuffer filterBuffer = new TextBuffer();
    public TextBuffer textOutput = new TextBuffer();
    public TextBuffer propertyBufferA = new TextBuffer();
    public TextBuffer propertyBufferB = new TextBuffer();
    public TextBuffer propertyBufferC = new TextBuffer();
    public TextBuffer propertyBufferD = new TextBuffer();
    public TextBuffer propertyBufferE = new TextBuffer();
    public TextBuffer nameBuffer = new TextBuffer();
    public TextBuffer extraBufferA = new TextBuffer();
    public TextBuffer extraBufferB = new TextBuffer();
    /**
     * Within this class, levelValue, blockSize and windowSize are only stored and reported through
     * handleCommand.
     */
    public int levelValue;
    public int blockSize;
    public int windowSize;
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    /**
     * Performs the key and signature operations. handleCommand replaces it when the provider
     * setting changes, so key state loaded into the earlier instance is not kept.
     */
    public CardSessionAdapter engine;
    public int defaultMode;
    /**
     * Selects the digest name in process through cases 0 to 9; any other value yields an empty
     * name.
     */
    public int algorithmId;
    /**
     * Input size used for percentages: the file length, or available() for streams. It is -1 when
     * measuring failed, and a value of 0 or less disables the percentage.
     */
    public long inputLength;
    public long bytesProcessed;
    /**
     * When true, signature and digest text is decoded before verifying, and the computed digest is
     * passed through copyInto after hashing.
     */
    public boolean useBase64;
    /**
     * When true, openStreams skips the isUnsafePath check on outputFilePath.
     */
    public boolean allowTrailingData;

    static {
        Strings.lookup(0, 4, 66);
        DEFAULT_NAME = Strings.lookup(4, 4, 86);
        NAME_ID_0 = Strings.lookup(8, 9, 80);
        NAME_ID_1 = Strings.lookup(17, 9, 49);
        NAME_ID_2 = Strings.lookup(26, 9, 93);
        NAME_ID_10 = Strings.lookup(35, 9, 89);
        NAME_ID_9 = Strings.lookup(44, 9, 28);
        NAME_ID_8 = Strings.lookup(53, 9, 68);
        NAME_ID_7 = Strings.lookup(62, 9, 109);
        Strings.lookup(71, 7, 33);
        Strings.lookup(78, 5, 38);
        Strings.lookup(83, 6, 94);
        Strings.lookup(89, 4, 28);
        NAME_ID_3_5 = Strings.lookup(93, 10, 121);
        NAME_ID_4_6 = Strings.lookup(103, 8, 100);
    }

    public CompressionJob(Object listener, Object provider) {
        super(provider);
        if (listener instanceof LogSink) {
            this.progressListener = (LogSink) listener;
        }
        this.dictionary.clear();
        this.parameterBuffer.clear();
        this.sourceBuffer.clear();
        this.filterBuffer.clear();
        this.optionsBuffer.clear();
        this.propertyBufferA.clear();
        this.propertyBufferB.clear();
        this.propertyBufferC.clear();
        this.propertyBufferD.clear();
        this.propertyBufferE.clear();
        this.nameBuffer.clear();
        this.levelValue = 0;
        this.blockSize = 256;
        this.windowSize = 0;
        this.flagA = true;
        this.flagB = true;
        this.flagC = false;
        // The engine must exist before setDecode, which calls engine.setAllowed.
        this.engine = new CardSessionAdapter(BufferSizer.resolveName(Strings.lookup(111, 5, 106)));
        setDecode(false);
        this.engine.reset();
        this.inputBuffer.clearState();
        this.outputBuffer.clearState();
        this.trailerBuffer.clearState();
        this.outputBytes.clear();
        this.inputBytes.clear();
        this.tempBytes.clear();
        this.inputData.clear();
        this.inputFilePath.clear();
        this.outputFilePath.clear();
        this.scratchBytes.clear();
        this.engine.setEnabled(false);
        // Both ownership flags are still false here, so this closes nothing.
        closeStreams();
        this.algorithmName.setText(DEFAULT_NAME);
        this.defaultMode = 1;
        this.algorithmId = 2;
        this.inputLength = 0L;
        this.bytesProcessed = 0L;
        this.useBase64 = false;
        this.allowTrailingData = false;
    }
    /** Extracts a key from the given header. */
    public static EdKeyPair parseBlock(ByteFilter header) {
        // The cast sits inside the try, so a result that is not an EdKeyPair fails with code 121
        // like any other extraction error.
        try {
            return (EdKeyPair) CertUtil.extractEcKey(header);
        } catch (Exception ex) {
            throw new CryptoException2(121, Strings.lookup(575, 61, 17));
        }
    }

    /**
     * Each option name is tested in turn and the first match wins. A bare command is a query and
     * returns the current value as text; otherwise the value is stored and an empty string is
     * returned. Names that no branch matches, and bare queries on set-only names, go to the
     * superclass.
     */
    @Override
    public String handleCommand(ConfigEntry cmd) throws CryptoException2 {
        boolean matched = cmd.matchesName(Strings.lookup(116, 31, 39));
        String alg = "";
        if (matched) {
            if (cmd.bare) {
                return StringUtil.newBuilder("").append(this.flagA).toString();
            }
            this.flagA = cmd.getBoolean();
        } else if (cmd.matchesName(Strings.lookup(147, 32, 125))) {
            if (cmd.bare) {
                return StringUtil.newBuilder("").append(this.flagB).toString();
            }
            this.flagB = cmd.getBoolean();
        } else {
            boolean bare = cmd.bare;
            boolean decode = true;
            // Maps the engine's length to a name constant. Only the bare form matches here, so a
            // command carrying a value with this name falls through to later branches. Example:
            // length 5 gives NAME_ID_3_5, and lengths outside 0 to 10 give an empty string.
            if (bare && cmd.matchesName(Strings.lookup(179, 5, 112))) {
                StringBuilder builder = StringUtil.newBuilder("");
                int len = currentLength();
                if (len == 0) {
                    alg = NAME_ID_0;
                } else if (len == 1) {
                    alg = NAME_ID_1;
                } else if (len == 2) {
                    alg = NAME_ID_2;
                } else if (len == 3 || len == 5) {
                    alg = NAME_ID_3_5;
                } else if (len == 4 || len == 6) {
                    alg = NAME_ID_4_6;
                } else if (len == 10) {
                    alg = NAME_ID_10;
                } else if (len == 9) {
                    alg = NAME_ID_9;
                } else if (len == 8) {
                    alg = NAME_ID_8;
                } else if (len == 7) {
                    alg = NAME_ID_7;
                }
                return builder.append(alg).toString();
            }
            if (cmd.bare && cmd.matchesName(Strings.lookup(184, 7, 100))) {
                StringBuilder builder = StringUtil.newBuilder("");
                // Reports key size in bits. Length 2 reports 521; any other length reports the
                // byte count from keyLengthOf times 8, so 32 bytes would report 256.
                int keyBits = EdKeyPair.keyLengthOf(currentLength());
                return builder.append(currentLength() == 2 ? 521 : keyBits * 8).toString();
            }
            if (cmd.matchesName(Strings.lookup(191, 13, 4))) {
                if (cmd.bare) {
                    return StringUtil.newBuilder("").append(this.parameterBuffer.getText()).toString();
                }
                // Stored as raw text, without the hex decoding that loadInto applies.
                this.parameterBuffer.setText(cmd.value);
            } else if (cmd.matchesName(Strings.lookup(204, 12, 93))) {
                if (cmd.bare) {
                    return StringUtil.newBuilder("").append(this.dictionary.getText()).toString();
                }
                this.dictionary.setText(cmd.value);
            } else if (cmd.matchesName(Strings.lookup(216, 8, 54))) {
                if (cmd.bare) {
                    return StringUtil.newBuilder("").append(this.optionsBuffer.getText()).toString();
                }
                this.optionsBuffer.setText(cmd.value);
            } else if (cmd.matchesName(Strings.lookup(224, 7, 121))) {
                if (cmd.bare) {
                    StringBuilder builder = StringUtil.newBuilder("");
                    // The query returns sourceBuffer passed through BufferSizer.copyInto, not its
                    // raw text.
                    TextBuffer temp = new TextBuffer();
                    BufferSizer.copyInto(this.sourceBuffer.toBytes(), this.sourceBuffer.length(), temp);
                    return builder.append(temp.getText()).toString();
                }
                loadInto(cmd.value, this.sourceBuffer);
            } else if (cmd.matchesName(Strings.lookup(231, 7, 124)) && !cmd.bare) {
                loadInto(cmd.value, this.filterBuffer);
            } else if (cmd.matchesName(Strings.lookup(238, 7, 51)) && !cmd.bare) {
                loadInto(cmd.value, this.sourceBuffer);
            } else if (cmd.matchesName(Strings.lookup(245, 11, 121))) {
                if (cmd.bare) {
                    // Both key-text names store through setInputText; their queries differ only in
                    // the shortForm flag given to getTextOutput.
                    return StringUtil.newBuilder("").append(getTextOutput(false, false)).toString();
                }
                setInputText(cmd.value);
            } else if (cmd.matchesName(Strings.lookup(256, 10, 73))) {
                if (cmd.bare) {
                    return StringUtil.newBuilder("").append(getTextOutput(false, true)).toString();
                }
                setInputText(cmd.value);
            } else if (cmd.matchesName(Strings.lookup(266, 19, 24))) {
                if (cmd.bare) {
                    return super.handleCommand(cmd);
                }
                // Acts only when the requested value differs from CryptoSession.legacyProvider.
                // The superclass handles the command first. A new engine is then built, and verify
                // mode is turned on unless CryptoSession.legacyProvider is then false and flags is
                // nonzero.
                if (CryptoSession.legacyProvider != cmd.getBoolean()) {
                    super.handleCommand(cmd);
                    this.engine = new CardSessionAdapter(BufferSizer.resolveName(Strings.lookup(285, 5, 56)));
                    setDecode(!CryptoSession.legacyProvider && this.flags != 0 ? false : decode);
                }
            } else if (cmd.matchesName(Strings.lookup(290, 17, 76)) && !cmd.bare) {
                loadInto(cmd.value, this.propertyBufferA);
            } else if (cmd.matchesName(Strings.lookup(307, 16, 116)) && !cmd.bare) {
                loadInto(cmd.value, this.propertyBufferB);
            } else if (cmd.matchesName(Strings.lookup(323, 16, 65)) && !cmd.bare) {
                loadInto(cmd.value, this.propertyBufferC);
            } else if (cmd.matchesName(Strings.lookup(339, 17, 76)) && !cmd.bare) {
                loadInto(cmd.value, this.propertyBufferD);
            } else if (cmd.matchesName(Strings.lookup(356, 18, 110)) && !cmd.bare) {
                loadInto(cmd.value, this.propertyBufferE);
            } else if (cmd.matchesName(Strings.lookup(374, 19, 19))) {
                if (cmd.bare) {
                    return this.nameBuffer.getText();
                }
                this.nameBuffer.setText(cmd.value);
            } else if (cmd.matchesName(Strings.lookup(393, 22, 18))) {
                if (cmd.bare) {
                    return StringUtil.newBuilder("").append(this.flags).toString();
                }
                // A true value turns verify mode off; the superclass then also handles the
                // command.
                setDecode(!cmd.getBoolean());
                super.handleCommand(cmd);
            } else if (cmd.matchesName(Strings.lookup(415, 20, 118))) {
                if (cmd.bare) {
                    return StringUtil.newBuilder("").append(this.levelValue).toString();
                }
                this.levelValue = cmd.getInt();
            } else if (!cmd.bare && cmd.matchesName(Strings.lookup(435, 15, 121))) {
                loadInto(cmd.value, this.extraBufferA);
            } else if (!cmd.bare && cmd.matchesName(Strings.lookup(450, 16, 110))) {
                loadInto(cmd.value, this.extraBufferB);
            } else if (cmd.matchesName(Strings.lookup(466, 19, 76))) {
                if (cmd.bare) {
                    // The query reports engine.isVerified, while setting calls engine.setFlag,
                    // which hasPendingOutput reads.
                    return StringUtil.newBuilder("").append(this.engine.isVerified()).toString();
                }
                boolean flag = cmd.getBoolean();
                this.engine.setFlag(flag);
            } else if (cmd.matchesName(Strings.lookup(485, 17, 8))) {
                if (cmd.bare) {
                    return StringUtil.newBuilder("").append(this.blockSize).toString();
                }
                this.blockSize = cmd.getInt();
            } else if (cmd.matchesName(Strings.lookup(502, 11, 56))) {
                if (cmd.bare) {
                    return StringUtil.newBuilder("").append(this.windowSize).toString();
                }
                this.windowSize = cmd.getInt();
            } else if (!cmd.bare && cmd.matchesName(Strings.lookup(513, 12, 2))) {
                // The value goes through loadInto, so hex text becomes bytes, and is set as the
                // signer's context. requireEd25519 runs before impl is cast to EdDsaSigner.
                String name = cmd.value;
                TextBuffer temp = new TextBuffer();
                loadInto(name, temp);
                CardSessionAdapter session = this.engine;
                byte[] context = temp.toBytes();
                session.requireEd25519();
                ((EdDsaSigner) session.impl).context = context;
            } else {
                // Everything left unmatched goes to the superclass, and its result is returned.
                if (!cmd.matchesName(Strings.lookup(525, 24, 62))) {
                    return super.handleCommand(cmd);
                }
                if (cmd.bare) {
                    return StringUtil.newBuilder("").append(this.flagC).toString();
                }
                this.flagC = cmd.getBoolean();
            }
        }
        return "";
    }

    /** Opens the input and output streams, from the configured files or in-memory data when none were supplied. */
    public final void openStreams() {
        // Counters restart at each opening, so reportProgress percentages cover this run only.
        // Caller-supplied streams are kept and owned according to flagA and flagB. Otherwise input
        // comes from inputFilePath or, when that is empty, from the bytes of inputData, and output
        // goes to outputFilePath or to an in-memory stream collected on close.
        this.bytesProcessed = 0L;
        this.inputLength = 0L;
        // Checked before anything opens, so a rejected output path throws code 111 with no stream
        // left open.
        if (this.outputStream == null && this.outputFilePath.length() > 0 && !this.allowTrailingData
                && BufferSizer.isUnsafePath(this.outputFilePath.getText())) {
            throw new CryptoException2(111, Strings.lookup(832, 49, 111));
        }
        boolean openedInputFile = false;
        this.ownsOutput = false;
        this.ownsInput = false;
        if (this.inputStream == null) {
            this.ownsInput = true;
            if (this.inputFilePath.length() > 0) {
                try {
                    this.inputStream = new FileInputStream(this.inputFilePath.getText());
                    openedInputFile = true;
                } catch (FileNotFoundException ex) {
                    throw new CryptoException2(305, StringUtil.appendCause(ex, new StringBuilder().append(Strings.lookup(881, 31, 120))));
                }
            } else {
                this.inputStream = new ByteArrayInputStream(this.inputData.toBytes());
            }
        } else {
            this.ownsInput = this.flagA;
        }
        try {
            if (openedInputFile) {
                this.inputLength = BufferSizer.fileLength(this.inputFilePath.getText());
            } else {
                // For non-file input, available() counts only the bytes readable without blocking;
                // for the in-memory stream that is its full size.
                this.inputLength = this.inputStream.available();
            }
        } catch (Exception ex) {
            this.inputLength = -1L;
        }
        if (this.outputStream == null) {
            this.ownsOutput = true;
            if (this.outputFilePath.length() > 0) {
                try {
                    this.outputStream = new FileOutputStream(this.outputFilePath.getText());
                } catch (FileNotFoundException ex) {
                    // Closes what this call already opened, such as the input file, before
                    // reporting the output failure with code 306.
                    closeStreams();
                    throw new CryptoException2(306, StringUtil.appendCause(ex, new StringBuilder().append(Strings.lookup(912, 31, 80))));
                }
            } else {
                this.outputStream = new ByteArrayOutputStream();
            }
        } else {
            this.ownsOutput = this.flagB;
        }
    }
    /** Sets a key from a value, decoding it first when it starts with two hex digits. */
    public void setInputText(String text) {
        // Only text starting with two hex digits is parsed and loaded as a new key, after an
        // engine reset; other text leaves the engine's current key in place. The selected key pair
        // then fills the three state holders, inputBuffer only when the pair carries public data.
        TextBuffer buffer = StringUtil.toBuffer(text);
        if (buffer.length() >= 2 && BufferSizer.isHexDigit(buffer.charAt2(0)) && BufferSizer.isHexDigit(buffer.charAt2(1))) {
            buffer.clear();
            BufferSizer.parseHexInto(text, buffer);
            this.engine.reset();
            CardSessionAdapter session = this.engine;
            byte[] key = buffer.toBytes();
            session.requireEd25519();
            ((EdDsaSigner) session.impl).setCommand(key);
        }
        try {
            EdKeyPair kp = this.engine.select(true);
            byte[] pkData = kp.publicData;
            if (pkData != null && pkData.length > 0) {
                this.inputBuffer.state.copyFrom(kp, true);
            }
            this.outputBuffer.state.copyFrom(kp, false);
            this.trailerBuffer.state.copyFrom(kp, false);
        } catch (CryptoException cx) {
            throw new CryptoException2(cx);
        }
    }
    public boolean hasPendingOutput() {
        // process reads this for engine lengths 3 and 4 to choose between whole-message
        // verification and the digest path.
        return this.engine.getFlag();
    }
    public int currentLength() {
        return this.engine.getLength();
    }
    /** Passes the mode to the engine. */
    public void setMode(int m) {
        // prepareInput and prepareOutput pass the key's type or the holder's count here, and
        // currentLength then returns it.
        this.engine.setLength(m);
    }
    /** Returns the text encoding when extracting key material. */
    public String getTextOutput(boolean includePrivate, boolean shortForm) {
        // Throws code 702 unless includePrivate is true and the signing key holds no private data.
        // Otherwise textOutput is reset to EMPTY_BYTES, passed through copyInto in place and
        // returned as text.
        TextBuffer data = this.textOutput;
        CardSessionAdapter session = this.engine;
        session.requireEd25519();
        EdDsaSigner sig = (EdDsaSigner) session.impl;
        if (!includePrivate || sig.signingKey.hasPrivateKeyData()) {
            byte[] signature = sig.signingKey.signatureR;
            throw new CryptoException2(702, StringTable.get(908, 16, 77));
        }
        data.setBytes(EdDsaSigner.EMPTY_BYTES);
        BufferSizer.copyInto(this.textOutput.toBytes(), this.textOutput.length(), this.textOutput);
        return this.textOutput.getText();
    }
    /** Reports a progress update to the listener. */
    public void reportProgress(long count) {
        // Counts of zero or less, such as the -1 from a read at end of stream, are ignored.
        if (count <= 0L) {
            return;
        }
        long processed = this.bytesProcessed + count;
        this.bytesProcessed = processed;
        int pct = -1;
        long total = this.inputLength;
        if (total > 0L) {
            // Example: inputLength 1000, 900 already processed and count 200 give 1100 processed
            // and 110 percent, clamped to 100. With inputLength 0 or -1, the listener gets -1.
            pct = (int) (100L * processed / total);
            if (pct > 100) {
                pct = 100;
            }
        }
        if (this.progressListener != null) {
            this.progressListener.updateCounter(processed, pct);
        }
    }
    /** Stores the text, decoding it first when it starts with two hex digits. */
    public final void loadInto(String text, TextBuffer buffer) {
        // The text is stored as-is first. If its first two characters are hex digits, it is
        // replaced by the result of parseHexInto, so "ab12" is parsed while "xy12" stays text.
        // Only those two characters are checked, so "beta" is also handed to parseHexInto.
        buffer.setText(text);
        if (buffer.length() >= 2 && BufferSizer.isHexDigit(buffer.charAt2(0)) && BufferSizer.isHexDigit(buffer.charAt2(1))) {
            buffer.clear();
            BufferSizer.parseHexInto(text, buffer);
        }
    }
    public final void closeStreams() {
        // Only streams this class owns are closed, and each is nulled so a second call does
        // nothing. An in-memory output's bytes are copied to collectedOutput before closing, and
        // any IOException becomes code 304.
        try {
            if (this.ownsInput) {
                InputStream in = this.inputStream;
                if (in != null) {
                    in.close();
                    this.inputStream = null;
                }
            }
            if (this.ownsOutput) {
                OutputStream out = this.outputStream;
                if (out != null) {
                    if (out instanceof ByteArrayOutputStream) {
                        this.collectedOutput.setBytes(((ByteArrayOutputStream) out).toByteArray());
                    }
                    this.outputStream.close();
                    this.outputStream = null;
                }
            }
        } catch (IOException e) {
            throw new CryptoException2(304, Strings.lookup(943, 19, 82));
        }
    }
    public final void prepareInput() {
        // A key must come from inputHeader or a non-empty inputBuffer, else code 102. The header
        // is parsed only while inputBuffer is idle. Either way, the key's type or the holder's
        // count sets the engine mode before the key is loaded.
        boolean hasHeader = this.inputHeader != null;
        if (!hasHeader && this.inputBuffer.isEmpty()) {
            throw new CryptoException2(102, Strings.lookup(636, 17, 55));
        }
        EdKeyPair kp = new EdKeyPair();
        if (hasHeader && this.inputBuffer.isIdle()) {
            kp = parseBlock(this.inputHeader);
            setMode(kp.type);
        } else {
            kp.copyFrom(this.inputBuffer.state, true);
            setMode(this.inputBuffer.getCount());
        }
        try {
            this.engine.setCommand(kp);
        } catch (CryptoException cx) {
            throw new CryptoException2(cx);
        }
    }
    public void setDecode(boolean verifyMode) {
        // verifyMode and the flag passed to setFlag are always opposite; the engine is told
        // whether verify mode is allowed.
        boolean signMode = !verifyMode;
        setFlag(signMode);
        this.engine.setAllowed(verifyMode);
    }
    @Override
    public void onError(int code, String description) {
        // Events are dropped when no listener was given.
        LogSink listener = this.progressListener;
        if (listener != null) {
            listener.logEvent(code, description);
        }
    }
    public final void prepareOutput(boolean forceTrailer) {
        // Key sources in priority order: trailerBuffer when forceTrailer is set (code 102 if
        // idle), then outputHeader while outputBuffer is idle, then outputBuffer (code 102 if it
        // is idle and no header exists). The chosen key's type or count sets the engine mode
        // before the key is loaded.
        boolean hasHeader = this.outputHeader != null;
        if (forceTrailer && this.trailerBuffer.isIdle()) {
            throw new CryptoException2(102, Strings.lookup(653, 26, 79));
        }
        if (!forceTrailer && !hasHeader && this.outputBuffer.isIdle()) {
            throw new CryptoException2(102, Strings.lookup(679, 23, 108));
        }
        EdKeyPair keyBlock = new EdKeyPair();
        if (forceTrailer) {
            keyBlock.copyFrom(this.trailerBuffer.state, false);
            setMode(this.trailerBuffer.getCount());
        } else if (hasHeader && this.outputBuffer.isIdle()) {
            keyBlock = parseBlock(this.outputHeader);
            setMode(keyBlock.type);
        } else {
            keyBlock.copyFrom(this.outputBuffer.state, false);
            setMode(this.outputBuffer.getCount());
        }
        try {
            this.engine.setCommand(keyBlock);
        } catch (CryptoException cx) {
            throw new CryptoException2(cx);
        }
    }
    public boolean process() {
        // This path treats engine.impl as a PublicKeyCrypto and feeds the input to its verifier in
        // 262144-byte (256 KiB) chunks, under the name for algorithmId. The key is loaded, and
        // inputBytes and an input source are checked, before any stream opens. A read of 0 or -1
        // ends the loop.
        if (CryptoSession.legacyProvider) {
            PublicKeyCrypto verifier = (PublicKeyCrypto) this.engine.impl;
            String algName = BufferSizer.algorithmNameOf(this.algorithmId);
            byte[] buffer = new byte[262144];
            prepareOutput(false);
            if (this.inputBytes.length() <= 0) {
                throw new CryptoException2(124, Strings.lookup(744, 28, 126));
            }
            if (this.inputFilePath.length() <= 0 && this.inputData.length() <= 0 && this.inputStream == null) {
                throw new CryptoException2(113, Strings.lookup(803, 29, 112));
            }
            openStreams();
            try {
                verifier.initSignature(algName, false, false, -1);
                int n;
                do {
                    n = this.inputStream.read(buffer);
                    if (n > 0) {
                        verifier.updateSignature(buffer, 0, n);
                    }
                } while (n > 0);
                // useBase64 decides whether the expected signature is decoded from text or taken
                // as raw bytes.
                return this.useBase64
                        ? verifier.verifySignature(Base64Util.transformString8(this.inputBytes.getText()))
                        : verifier.verifySignature(this.inputBytes.toBytes());
            } catch (CryptoException cx) {
                throw new CryptoException2(cx);
            } catch (IOException io) {
                throw new CryptoException2(104, Strings.lookup(772, 31, 95) + CryptoException2.describe(io));
            } finally {
                closeStreams();
            }
        }
        prepareOutput(false);
        int kind = currentLength();
        // Ed25519-style modes verify over the whole message rather than a digest
        if ((kind == 3 || kind == 4) && !hasPendingOutput()) {
            // The whole input is read into memory and checked by the signer. With useBase64, the
            // signature text goes through parseHexInto first.
            TextBuffer toSign = new TextBuffer();
            TextBuffer signature = new TextBuffer();
            prepareOutput(false);
            if (this.inputBytes.length() <= 0) {
                throw new CryptoException2(124, Strings.lookup(1025, 32, 14));
            }
            if (this.useBase64) {
                BufferSizer.parseHexInto(this.inputBytes.getText(), signature);
            } else {
                signature.setBytesLength(this.inputBytes.toBytes(), this.inputBytes.length());
            }
            try {
                openStreams();
                BufferSizer.readAllInto(this.inputStream, toSign);
                CardSessionAdapter session = this.engine;
                byte[] msg = toSign.toBytes();
                byte[] sig = signature.toBytes();
                session.requireEd25519();
                return ((EdDsaSigner) session.impl).verify(msg, sig);
            } catch (CryptoException cx) {
                throw new CryptoException2(cx);
            } finally {
                closeStreams();
            }
        }
        // With no input source at all, outputBytes must already hold the digest to check, else
        // code 113; otherwise the input is hashed into outputBytes.
        if (this.inputFilePath.length() <= 0 && this.inputData.length() <= 0 && this.inputStream == null) {
            if (this.outputBytes.length() <= 0) {
                throw new CryptoException2(113, Strings.lookup(702, 42, 33));
            }
        } else {
            TextBuffer src = this.outputBytes;
            int algorithm = this.algorithmId;
            int engLen = currentLength();
            String alg;
            // Engine lengths 3 and 4 with the pending flag set use their own digest names.
            // Otherwise algorithmId chooses, and an unknown value passes an empty name to
            // getEngine.
            if (engLen == 3 && hasPendingOutput()) {
                alg = Strings.lookup(1130, 6, 21);
            } else if (engLen == 4 && hasPendingOutput()) {
                alg = Strings.lookup(1136, 8, 90);
            } else {
                switch (algorithm) {
                    case 0:
                        alg = Strings.lookup(1144, 4, 82);
                        break;
                    case 1:
                        alg = Strings.lookup(1148, 6, 106);
                        break;
                    case 2:
                        alg = Strings.lookup(1154, 6, 37);
                        break;
                    case 3:
                        alg = Strings.lookup(1160, 6, 40);
                        break;
                    case 4:
                        alg = Strings.lookup(1166, 6, 91);
                        break;
                    case 5:
                        alg = Strings.lookup(1172, 3, 121);
                        break;
                    case 6:
                        alg = Strings.lookup(1175, 3, 16);
                        break;
                    case 7:
                        alg = Strings.lookup(1178, 3, 91);
                        break;
                    case 8:
                        alg = Strings.lookup(1181, 7, 6);
                        break;
                    case 9:
                        alg = Strings.lookup(1188, 9, 21);
                        break;
                    default:
                        alg = "";
                        break;
                }
            }
            byte[] buffer = new byte[262144];
            openStreams();
            try {
                HashEngine eng = CryptoUtils.getEngine(alg);
                int n;
                do {
                    n = this.inputStream.read(buffer);
                    if (n > 0) {
                        // Each chunk is fed as non-final into src, which is outputBytes. The
                        // loop's last reportProgress call gets the end-of-stream count and ignores
                        // it.
                        BufferSizer.transformChunk(eng, buffer, n, false, src);
                    }
                    reportProgress(n);
                } while (n > 0);
                // An empty final call completes the digest after the loop.
                BufferSizer.transformChunk(eng, CryptoSession.EMPTY_BYTES, 0, true, src);
            } catch (IOException ioe) {
                throw new CryptoException2(104, Strings.lookup(962, 31, 105) + CryptoException2.describe(ioe));
            } catch (CryptoException cx) {
                throw new CryptoException2(106, CryptoException2.describe(cx));
            } finally {
                closeStreams();
            }
            if (this.useBase64) {
                // The digest is passed through copyInto in place so that, like the signature, it
                // is parsed back with parseHexInto before verifying.
                BufferSizer.copyInto(this.outputBytes.toBytes(), this.outputBytes.length(), this.outputBytes);
            }
        }
        TextBuffer digest = new TextBuffer();
        TextBuffer signature = new TextBuffer();
        // Digest and signature both go to engine.verifySignature, as raw bytes or, with useBase64,
        // after parseHexInto.
        if (this.inputBytes.length() <= 0) {
            throw new CryptoException2(124, Strings.lookup(993, 32, 96));
        }
        if (this.useBase64) {
            BufferSizer.parseHexInto(this.outputBytes.getText(), digest);
            BufferSizer.parseHexInto(this.inputBytes.getText(), signature);
        } else {
            digest.setBytesLength(this.outputBytes.toBytes(), this.outputBytes.length());
            signature.setBytesLength(this.inputBytes.toBytes(), this.inputBytes.length());
        }
        try {
            return this.engine.verifySignature(digest.toBytes(), signature.toBytes());
        } catch (CryptoException cx) {
            throw new CryptoException2(cx);
        }
    }
}
