package app.crypto;

import app.codec.KeyMaterial2;
import app.codec.ProgressListener;
import app.codec.StringTable2;
import app.codec.Utf8Buffer;
import app.text.StringUtil;
import app.util.BufferSizer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Session that loads keys from its queues or key sources into a
 * {@link CipherAdapter}, resolves the input and output streams and runs
 * the encrypt ({@link #writeOutput()}) and verify ({@link #runCodec()})
 * operations.
 */
public class CodecSession extends CryptoSession {

    // ── Queue bundles ────────────────────────────────────────────────────────

    /** Key queue used by {@link #prepareOrigin()}. */
    public QueueBundle primaryState  = new QueueBundle();
    /** Key queue used by {@link #prepareStream(boolean)} with {@code true}. */
    public QueueBundle secondaryState = new QueueBundle();
    /** Key queue used by {@link #prepareStream(boolean)} with {@code false}. */
    public QueueBundle tertiaryState = new QueueBundle();

    // ── Buffers ──────────────────────────────────────────────────────────────

    public Utf8Buffer inputSink   = new Utf8Buffer();
    /** Data checked against the input by {@link #runCodec()}. */
    public TextBuffer packedOutput = new TextBuffer();
    /** Processed input data used by {@link #runCodec()}. */
    public TextBuffer unpackedBuffer  = new TextBuffer();
    /** Key source used by {@link #prepareOrigin()} when its queue is empty. */
    public SecureMessage primarySource  = null;
    /** Key source used by {@link #prepareStream(boolean)} with {@code false} when its queue is empty. */
    public SecureMessage secondarySource  = null;
    /** Key source used by {@link #prepareStream(boolean)} with {@code true} when its queue is empty. */
    public SecureMessage tertiarySource   = null;
    /** Receives progress and error callbacks. */
    public ProgressListener progressListener  = null;

    // ── I/O streams ──────────────────────────────────────────────────────────

    /** Current input stream, opened by {@link #openStreams()} unless supplied. */
    public InputStream  inputStream  = null;
    /** Current output stream, opened by {@link #openStreams()} unless supplied. */
    public OutputStream outputStream = null;
    /** Input file path; when empty the input is read from {@link #inputBytes}. */
    public TextBuffer inputPath   = new TextBuffer();
    /** Output file path; when empty the output is collected in memory. */
    public TextBuffer outputPath  = new TextBuffer();
    /** In-memory input data. */
    public Utf8Buffer  inputBytes  = new Utf8Buffer();
    /** Output collected when writing to memory. */
    public TextBuffer outputBytes = new TextBuffer();
    /** Whether {@link #prefixBuffer} is used when encrypting. */
    public boolean usePrefix        = false;
    /** Prefix data used when encrypting. */
    public TextBuffer prefixBuffer  = new TextBuffer();
    /** Extra parameters passed to the engine when encrypting. */
    public TextBuffer extraArgs    = new TextBuffer();
    /** Whether {@link #closeStreams()} closes the input stream. */
    public boolean ownsInput        = false;
    /** Whether {@link #closeStreams()} closes the output stream. */
    public boolean ownsOutput       = false;

    // ── Session state ────────────────────────────────────────────────────────

    /** Engine that holds the loaded key and runs the operations. */
    public CipherAdapter engine;
    /** Size passed to the engine; updated from the engine after a key is loaded. */
    public int          bufferSize;
    /** Value passed to the engine together with {@link #hasEndMarker}; -1 by default. */
    public int          auxLimit;
    /** Flag passed to the engine's verify. */
    public boolean      verifyEnabled;
    /** Whether a supplied input stream is closed after use. */
    public boolean      reuseInput;
    /** Whether a supplied output stream is closed after use. */
    public boolean      reuseOutput;
    /** Selector for the algorithm name. */
    public int          algorithmId;
    /** Whether an existing output file may be overwritten. */
    public boolean      allowOverwrite;
    /** Whether input and packed data are converted before use. */
    public boolean      wrapped;
    public boolean      hasEndMarker;
    /** Bytes read so far, for progress reports. */
    public long bytesProcessed;
    /** Size of the input, or -1 if it could not be determined. */
    public long inputSize;

    /**
     * Creates a new session.
     *
     * @param listener used for progress callbacks if it is a {@link ProgressListener}
     * @param store    passed to the superclass
     */
    public CodecSession(Object listener, Object store) {
        super(store);
        if (listener instanceof ProgressListener) {
            this.progressListener = (ProgressListener) listener;
        }
        this.bufferSize = 1024;
        this.engine = new CipherAdapter(
            BufferSizer.normalize(StringTable2.get(0, 3, 70)), bufferSize);
        this.auxLimit     = -1;
        this.verifyEnabled = true;
        this.reuseInput    = true;
        this.reuseOutput   = true;
        this.engine.reset();
        this.inputSink.clear();
        this.primaryState.clearQueues();
        this.secondaryState.clearQueues();
        this.tertiaryState.clearQueues();
        this.unpackedBuffer.clear();
        this.packedOutput.clear();
        this.inputBytes.clear();
        this.outputBytes.clear();
        this.inputPath.clear();
        this.outputPath.clear();
        this.closeStreams();
        this.algorithmId   = 2;
        this.usePrefix     = false;
        this.allowOverwrite = false;
        this.wrapped       = false;
        this.hasEndMarker  = false;
        this.inputSize     = 0L;
        this.bytesProcessed = 0L;
        this.extraArgs.setText(StringTable2.get(3, 6, 53));
    }

    /**
     * Reads or sets a session option; a bare entry returns the current value.
     */
    @Override
    public String handleCommand(ConfigEntry entry) throws CryptoException2 {
        String result = "";
        if (entry.matchesName(StringTable2.get(9, 7, 91))) {
            if (entry.bare) {
                result = StringUtil.builder("").append(this.usePrefix).toString();
            } else {
                this.usePrefix = entry.getBoolean();
            }
        } else if (entry.matchesName(StringTable2.get(16, 6, 4))) {
            if (entry.bare) {
                result = StringUtil.builder("").append(this.hasEndMarker).toString();
            } else {
                this.hasEndMarker = entry.getBoolean();
            }
        } else if (entry.matchesName(StringTable2.get(22, 10, 71))) {
            if (entry.bare) {
                result = StringUtil.builder("").append(this.auxLimit).toString();
            } else {
                this.auxLimit = entry.getInt();
            }
        } else if (entry.matchesName(StringTable2.get(32, 7, 66))) {
            if (entry.bare) {
                result = StringUtil.builder("").append(this.bufferSize).toString();
            } else {
                this.bufferSize = entry.getInt();
            }
        } else if (!entry.matchesName(StringTable2.get(39, 17, 79)) || !entry.bare) {
            if (!entry.matchesName(StringTable2.get(71, 18, 112)) || !entry.bare) {
                if (entry.matchesName(StringTable2.get(131, 31, 53))) {
                    if (entry.bare) {
                        result = StringUtil.builder("").append(this.reuseInput).toString();
                    } else {
                        this.reuseInput = entry.getBoolean();
                    }
                } else if (entry.matchesName(StringTable2.get(162, 32, 4))) {
                    if (entry.bare) {
                        result = StringUtil.builder("").append(this.reuseOutput).toString();
                    } else {
                        this.reuseOutput = entry.getBoolean();
                    }
                } else if (entry.matchesName(StringTable2.get(194, 9, 49))) {
                    if (entry.bare) {
                        result = StringUtil.builder("").append(this.primaryState.sequence).toString();
                    } else {
                        this.primaryState.sequence = entry.getInt();
                        this.tertiaryState.sequence = entry.getInt();
                        this.secondaryState.sequence = entry.getInt();
                    }
                } else if (entry.matchesName(StringTable2.get(203, 19, 104))) {
                    if (entry.bare) {
                        result = super.handleCommand(entry);
                    } else if (CryptoSession.legacyProvider != entry.getBoolean()) {
                        super.handleCommand(entry);
                        this.engine = new CipherAdapter(
                            BufferSizer.normalize(StringTable2.get(222, 3, 16)), bufferSize);
                    }
                } else if (entry.matchesName(StringTable2.get(225, 17, 124))) {
                    if (entry.bare) {
                        result = StringUtil.builder("").append(this.extraArgs.getText()).toString();
                    } else {
                        this.addExtraArg(entry.value);
                    }
                } else if (entry.matchesName(StringTable2.get(242, 10, 0))) {
                    if (entry.bare) {
                        result = StringUtil.builder("").append(this.prefixBuffer.getText()).toString();
                    } else {
                        String text = entry.value;
                        this.prefixBuffer.setText(text);
                    }
                } else if (entry.matchesName(StringTable2.get(252, 15, 117))) {
                    if (entry.bare) {
                        result = StringUtil.builder("").append(this.verifyEnabled).toString();
                    } else {
                        this.verifyEnabled = entry.getBoolean();
                    }
                } else {
                    result = super.handleCommand(entry);
                }
            } else {
                result = StringTable2.get(89, 42, 4);
            }
        } else {
            result = StringTable2.get(56, 15, 3);
        }
        return result;
    }

    /**
     * Resets the progress counters and opens the streams that are not
     * already set: from the configured file paths, otherwise from
     * {@link #inputBytes} and an in-memory output buffer.
     *
     * @throws CryptoException2 if the output file exists and overwriting is
     *         not allowed, or if a file cannot be opened
     */
    public final void openStreams() {
        this.bytesProcessed = 0L;
        this.inputSize      = 0L;
        if (this.outputStream == null && this.outputPath.length() > 0
                && !this.allowOverwrite
                && BufferSizer.fileExists(this.outputPath.getText())) {
            throw new CryptoException2(111, StringTable2.get(660, 49, 79));
        }
        this.ownsOutput = false;
        this.ownsInput  = false;
        if (this.inputStream == null) {
            this.ownsInput = true;
            if (this.inputPath.length() > 0) {
                try {
                    this.inputStream = new FileInputStream(this.inputPath.getText());
                } catch (FileNotFoundException e) {
                    throw new CryptoException2(305,
                        StringUtil.messageOf(e,
                            new StringBuilder().append(StringTable2.get(709, 31, 95))));
                }
            } else {
                this.inputStream = new ByteArrayInputStream(this.inputBytes.toByteArray());
            }
        } else {
            this.ownsInput = this.reuseInput;
        }
        try {
            this.inputSize = this.inputStream.available();
        } catch (Exception e) {
            this.inputSize = -1L;
        }
        if (this.outputStream == null) {
            this.ownsOutput = true;
            if (this.outputPath.length() > 0) {
                try {
                    this.outputStream = new FileOutputStream(this.outputPath.getText());
                } catch (FileNotFoundException e) {
                    this.closeStreams();
                    throw new CryptoException2(306,
                        StringUtil.messageOf(e,
                            new StringBuilder().append(StringTable2.get(740, 31, 108))));
                }
            } else {
                this.outputStream = new ByteArrayOutputStream();
            }
        } else {
            this.ownsOutput = this.reuseOutput;
        }
    }

    /**
     * Sets the extra parameters passed to the engine when encrypting.
     *
     * @param args the parameter text
     */
    public void addExtraArg(String args) {
        this.extraArgs.setText(args);
    }

    /**
     * Closes the streams owned by this session. An in-memory output is
     * copied into {@link #outputBytes} first.
     *
     * @throws CryptoException2 if closing a stream fails
     */
    public final void closeStreams() {
        try {
            if (this.ownsInput && this.inputStream != null) {
                this.inputStream.close();
                this.inputStream = null;
            }
            if (this.ownsOutput && this.outputStream != null) {
                if (this.outputStream instanceof ByteArrayOutputStream) {
                    this.outputBytes.setBytes(
                        ((ByteArrayOutputStream) this.outputStream).toByteArray());
                }
                this.outputStream.close();
                this.outputStream = null;
            }
        } catch (IOException e) {
            throw new CryptoException2(304, StringTable2.get(771, 19, 93));
        }
    }

    /**
     * Extracts key material from a {@link SecureMessage} and normalizes it.
     *
     * @param source    the key source
     * @param streamKey {@code true} when called from {@link #prepareStream(boolean)}
     * @return the extracted key material
     * @throws CryptoException2 if extraction fails
     */
    public final KeyMaterial2 extractKey(SecureMessage source, boolean streamKey) {
        try {
            KeyMaterial2 key = (KeyMaterial2) CertUtil.extractRsaKey(source, streamKey);
            CryptoUtils.normalizeRsa(key);
            return key;
        } catch (Exception e) {
            throw new CryptoException2(121, StringTable2.get(599, 61, 61));
        }
    }

    /**
     * Adds to the processed byte count and reports progress to the listener
     * as a percentage of the input size, or -1 when the size is unknown.
     *
     * @param count bytes read in this step
     */
    public void reportProgress(long count) {
        if (count <= 0L) return;
        this.bytesProcessed += count;
        int percent = -1;
        if (this.inputSize > 0L) {
            percent = (int) (100L * this.bytesProcessed / this.inputSize);
            if (percent > 100) percent = 100;
        }
        if (this.progressListener != null) {
            this.progressListener.onProgress(this.bytesProcessed, percent);
        }
    }

    /**
     * Reads the input stream until EOF, appending all bytes
     * to the specified output buffer.
     *
     * @param target output buffer for the accumulated bytes
     * @throws IOException if a read error occurs
     */
    public final void readAllInto(TextBuffer target) throws IOException {
        byte[] chunk = new byte[262144];
        int read;
        do {
            read = this.inputStream.read(chunk);
            if (read > 0) target.appendBytesPrefix(chunk, read);
        } while (read > 0);
    }

    /**
     * Sets the in-memory input data and clears the unpacked buffer.
     *
     * @param data raw input bytes
     */
    public void setInputBytes(byte[] data) {
        this.unpackedBuffer.clear();
        this.inputBytes.set(data);
    }

    /**
     * Loads the key from {@link #primaryState}, or from
     * {@link #primarySource} when that queue is empty, into the engine.
     */
    public final void prepareOrigin() {
        boolean hasSource = this.primarySource != null;
        if (this.primaryState.isEmpty() && !hasSource) {
            throw new CryptoException2(102, StringTable2.get(403, 17, 30));
        }
        KeyMaterial2 key = new KeyMaterial2();
        if (hasSource && this.primaryState.isEmpty()) {
            key = this.extractKey(this.primarySource, false);
        } else {
            this.primaryState.drainTo(key);
        }
        try {
            this.engine.init(key);
        } catch (CryptoException e) {
            throw new CryptoException2(e);
        }
        this.bufferSize = this.engine.getKeySize();
    }

    /**
     * Verifies the input against {@link #packedOutput}.
     * <p>
     * In legacy mode the input stream is fed to the public-key engine.
     * Otherwise the input, if any, is first processed into
     * {@link #unpackedBuffer}, which is then handed to the engine's verify.
     *
     * @return the engine's verification result
     */
    public boolean runCodec() {
        if (CryptoSession.legacyProvider) {
            PublicKeyCrypto crypto = (PublicKeyCrypto) this.engine.engine;
            String algorithm = BufferSizer.algorithmName(this.algorithmId);
            byte[] chunk = new byte[262144];
            this.prepareStream(false);
            if (this.packedOutput.length() <= 0) {
                throw new CryptoException2(124, StringTable2.get(511, 28, 122));
            } else {
                int read;
                if (this.inputPath.length() <= 0 && this.inputBytes.length() <= 0
                        && this.inputStream == null) {
                    throw new CryptoException2(113, StringTable2.get(570, 29, 39));
                } else {
                    this.openStreams();
                    try {
                        if (this.hasEndMarker) {
                            crypto.initSignature(algorithm, false, true, this.auxLimit);
                            do {
                                read = this.inputStream.read(chunk);
                                if (read > 0) {
                                    crypto.updateSignature(chunk, 0, read);
                                }
                            } while (read > 0);
                        } else {
                            crypto.initSignature(algorithm, false, false, -1);
                            do {
                                read = this.inputStream.read(chunk);
                                if (read > 0) {
                                    crypto.updateSignature(chunk, 0, read);
                                }
                            } while (read > 0);
                        }
                        return this.wrapped ? crypto.verifySignature(
                                Base64Util.transformString8(this.packedOutput.getText()))
                                : crypto.verifySignature(this.packedOutput.toBytes());
                    } catch (CryptoException e) {
                        throw new CryptoException2(e);
                    } catch (IOException e) {
                        throw new CryptoException2(104, StringTable2.get(539, 31, 20)
                                + CryptoException2.describe(e));
                    } finally {
                        this.closeStreams();
                    }
                }
            }
        } else {
            if (this.inputPath.length() > 0 || this.inputBytes.length() > 0
                    || this.inputStream != null) {
                TextBuffer target = this.unpackedBuffer;
                target.clear();
                String transformName = BufferSizer.algorithmName(this.algorithmId);
                byte[] chunk = new byte[262144];
                this.openStreams();
                try {
                    BufferedTransform transform = CryptoUtils.getEngine(transformName);
                    int read;
                    do {
                        read = this.inputStream.read(chunk);
                        if (read > 0) {
                            BufferSizer.feedChunk(transform, chunk, read, false, target);
                        }
                        this.reportProgress(read);
                    } while (read > 0);
                    BufferSizer.feedChunk(transform, CryptoSession.EMPTY_BYTES, 0, true, target);
                } catch (IOException e) {
                    throw new CryptoException2(104, StringTable2.get(790, 31, 2)
                            + CryptoException2.describe(e));
                } catch (CryptoException e) {
                    throw new CryptoException2(106, CryptoException2.describe(e));
                } finally {
                    this.closeStreams();
                }
                if (this.wrapped) {
                    TextBuffer converted = new TextBuffer();
                    BufferSizer.copyThrough(this.unpackedBuffer.toBytes(), this.unpackedBuffer.length(), converted);
                    this.unpackedBuffer.setBytesLength(converted.toBytes(), converted.length());
                }
            } else if (this.unpackedBuffer.length() <= 0) {
                throw new CryptoException2(113, StringTable2.get(469, 42, 41));
            }
            String algorithm = BufferSizer.algorithmName(this.algorithmId);
            TextBuffer dataBuf = new TextBuffer();
            TextBuffer packedBuf = new TextBuffer();
            this.prepareStream(false);
            if (this.packedOutput.length() <= 0) {
                throw new CryptoException2(124, StringTable2.get(821, 32, 41));
            } else {
                if (this.wrapped) {
                    BufferSizer.transferText(this.packedOutput.getText(), packedBuf);
                    BufferSizer.transferText(this.unpackedBuffer.getText(), dataBuf);
                } else {
                    dataBuf.setBytesLength(this.unpackedBuffer.toBytes(), this.unpackedBuffer.length());
                    packedBuf.setBytesLength(this.packedOutput.toBytes(), this.packedOutput.length());
                }
                try {
                    return this.engine.verify(dataBuf.toBytes(), algorithm,
                            packedBuf.toBytes(), this.hasEndMarker,
                            this.auxLimit, this.verifyEnabled);
                } catch (CryptoException e) {
                    throw new CryptoException2(e);
                }
            }
        }
    }

    /**
     * Loads a key into the engine: with {@code true} from
     * {@link #secondaryState} or {@link #tertiarySource}, otherwise from
     * {@link #tertiaryState} or {@link #secondarySource}. The source is used
     * only when the queue is empty.
     *
     * @param useSecondary selects the queue and source as described above
     */
    public final void prepareStream(boolean useSecondary) {
        boolean hasSecondarySource = this.secondarySource != null;
        boolean hasTertiarySource = this.tertiarySource != null;
        if (useSecondary && this.secondaryState.isEmpty() && !hasTertiarySource) {
            throw new CryptoException2(102, StringTable2.get(420, 26, 107));
        } else if (!useSecondary && this.tertiaryState.isEmpty() && !hasSecondarySource) {
            throw new CryptoException2(102, StringTable2.get(446, 23, 99));
        } else {
            KeyMaterial2 key = new KeyMaterial2();
            if (useSecondary) {
                if (hasTertiarySource && this.secondaryState.isEmpty()) {
                    key = this.extractKey(this.tertiarySource, true);
                } else {
                    this.secondaryState.drainTo(key);
                }
            } else if (hasSecondarySource && this.tertiaryState.isEmpty()) {
                key = this.extractKey(this.secondarySource, true);
            } else {
                this.tertiaryState.drainTo(key);
            }
            try {
                this.engine.init(key);
            } catch (CryptoException e) {
                throw new CryptoException2(e);
            }
            this.bufferSize = this.engine.getKeySize();
        }
    }

    /**
     * Encrypts the whole input with the engine and writes the result to the
     * output stream. Not available in legacy mode.
     */
    public void writeOutput() {
        if (CryptoSession.legacyProvider) {
            throw new CryptoException2(StringTable2.get(267, 37, 106));
        }
        TextBuffer rawBuf = new TextBuffer();
        TextBuffer out = new TextBuffer();
        String algStr = BufferSizer.algorithmName(algorithmId);

        TextBuffer prefBuf = new TextBuffer();
        if (usePrefix && prefixBuffer.length() > 0) {
            BufferSizer.transferText(prefixBuffer.getText(), prefBuf);
        }

        prepareOrigin();
        openStreams();
        try {
            readAllInto(rawBuf);
            if (wrapped) {
                BufferSizer.transferText(rawBuf.getText(), out);
                rawBuf.setBytesLength(out.toBytes(), out.length());
                out.clear();
            }
            byte[] encrypted = engine.encrypt(rawBuf.toBytes(), usePrefix,
                prefBuf.toBytes(), algStr, extraArgs.getText());
            out.appendBytes(encrypted);
            outputStream.write(out.toBytes());
        } catch (IOException ioe) {
            throw new CryptoException2(104, StringTable2.get(304, 31, 81)
                    + CryptoException2.describe(ioe));
        } catch (CryptoException ce) {
            throw new CryptoException2(ce);
        } finally {
            closeStreams();
        }
    }

    /**
     * Forwards an error to the progress listener, if any.
     *
     * @param code    error code
     * @param message error message
     */
    @Override
    public void onError(int code, String message) {
        if (this.progressListener != null) {
            this.progressListener.onError(code, message);
        }
    }
}
