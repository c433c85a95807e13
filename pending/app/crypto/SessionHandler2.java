/*
 * Builds outgoing key-exchange messages, reads incoming ones into the handler's fields, and passes
 * status, progress and data callbacks on to a listener component as events. runSession creates a
 * fresh key pair, exports its public key, and writes the request type and ten other fields through
 * a Session into builder. applyProfile parses a received message with the shared parser and fills
 * either the request fields or the response fields, depending on its type, before calling
 * complete. handleRequest serves reads and writes of named settings and computes a keyed digest
 * for one name; unmatched names go to the parent.
 */
package app.crypto;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.api.Component;
import app.api.ErrorEvent;
import app.api.InputDataEvent;
import app.api.OutputDataEvent;
import app.api.StatusEvent;
import app.codec.EventSink;
import app.codec.StringTable2;
import app.codec.Strings;
import app.errors.ExceptionText;
import app.util.StringUtil;

public class SessionHandler2 extends ListenerOutput {
    /**
     * Holds the message text produced by runSession.
     */
    public TextBuffer builder;
    /**
     * Set only when the constructor's listener is an EventSink. While it is null, onStatus,
     * onProgress and onData do nothing.
     */
    public EventSink listener;

    public SessionHandler2(Object listener, Object logger) {
        super(listener, logger);
        this.builder = new TextBuffer();
        // Only an EventSink listener turns on listening and sets the version to "01"; any other
        // object is passed only to the parent.
        if (listener instanceof EventSink) {
            this.listener = (EventSink) listener;
            this.builder.clear();
            setListening(true);
            version.setText("01");
        }
    }

    @Override
    public String handleRequest(ConfigEntry entry) throws CryptoException2 {
        // Names are tested in order and the first matching branch answers. A request in the wrong
        // direction for a read-only or write-only name skips that branch and, unless a later name
        // matches, reaches super.handleRequest.
        if (entry.nameIs(Strings.text(0, 9, 93)) && !entry.query) {
            applySetting(entry.value, null);
            return "";
        }
        if (entry.nameIs(Strings.text(9, 10, 13)) && entry.query) {
            return publicKey.getText();
        }
        if (entry.query && entry.nameIs(Strings.text(19, 6, 33))) {
            return sharedSecret.getText();
        }
        // This name can be both read and written: a query returns sessionKey, and anything else
        // replaces it.
        if (entry.nameIs(Strings.text(25, 19, 118))) {
            if (entry.query) {
                return sessionKey.getText();
            }
            sessionKey.setText(entry.value);
            return "";
        }
        if (entry.nameIs(Strings.text(44, 19, 21)) && entry.query) {
            return responseData.getText();
        }
        // Any request under this name, query or not, digests entry.value and returns the result as
        // text.
        if (entry.nameIs(Strings.text(63, 19, 74))) {
            TextBuffer digestText = new TextBuffer();
            String input = entry.value;
            DigestStream digest = new DigestStream(null, new Object());
            // getBytes uses the platform default charset, so both the digested bytes and the
            // derived key depend on it.
            byte[] bytes = input.getBytes();
            int length = bytes.length;
            // Fold the input bytes into a 16-byte key
            byte[] key = new byte[16];
            // Byte i is offset by its index and XORed into slot i % 16. For input AB, key[0] =
            // 0x41 and key[1] = 0x42 + 1 = 0x43, and a 17th byte would fold into key[0] again.
            for (int i = 0; i < length; i++) {
                key[i % 16] ^= (byte) (bytes[i] + i);
            }
            digest.inputData.load(bytes);
            digest.textOutput = true;
            digest.keyState.setKey(key);
            digest.setAlgorithm(13);
            // Input is read in chunks of 262144 bytes (256 KiB).
            byte[] chunk = new byte[262144];
            // Output and counters are reset so nothing from an earlier run is mixed into this
            // result.
            digest.output.clear();
            digest.processed = 0L;
            digest.totalSize = 0L;
            digest.closeStream = false;
            boolean fromFile;
            // closeStream is set true for a stream opened here and copies closeProvidedStream for
            // a stream already set on the digest.
            if (digest.input == null) {
                digest.closeStream = true;
                // A non-empty file name takes precedence over the loaded bytes, and a file that
                // cannot be opened ends with error 305.
                if (digest.fileName.length() > 0) {
                    try {
                        digest.input = new FileInputStream(digest.fileName.getText());
                        fromFile = true;
                    } catch (FileNotFoundException e) {
                        throw new CryptoException2(305, ExceptionText.format(e, new StringBuilder().append(Strings.message(359, 31, 119))));
                    }
                } else {
                    digest.input = new ByteArrayInputStream(digest.inputData.toBytes());
                    fromFile = false;
                }
            } else {
                digest.closeStream = digest.closeProvidedStream;
                fromFile = false;
            }
            try {
                // totalSize is the file length or the stream's available() count. It becomes -1
                // when either lookup throws, which marks the size as unknown.
                if (fromFile) {
                    digest.totalSize = StringUtil.fileLength(digest.fileName.getText());
                } else {
                    digest.totalSize = digest.input.available();
                }
            } catch (Exception e) {
                digest.totalSize = -1L;
            }
            try {
                int read;
                // Every read is reported to progress, including the final non-positive one that
                // ends the loop. Only the bytes actually read are copied into update.
                do {
                    read = digest.input.read(chunk);
                    if (read > 0) {
                        digest.update(Base64Util.copyRange(chunk, 0, read), false);
                    }
                    digest.progress(read);
                } while (read > 0);
                // A final empty update flagged true follows the data. An IOException from any read
                // ends with error 104, and closeInput runs in every case.
                digest.update(ByteConstants.EMPTY, true);
            } catch (IOException e) {
                throw new CryptoException2(104, Strings.message(0, 31, 76) + CryptoException2.describe(e));
            } finally {
                digest.closeInput();
            }
            // The result is not raw when its size differs from the digest size
            boolean textResult = digest.output.length() != digest.bitLength() / 8;
            if (digest.textOutput || textResult) {
                TextBuffer raw = new TextBuffer();
                raw.copyFrom(digest.output.getBytes(), digest.output.length());
                boolean textOutput = digest.textOutput;
                // Raw output becomes text when text output is wanted, and text output is decoded
                // back when it is not. Output already in the wanted form is left as it is.
                if (textOutput && !textResult) {
                    digest.output.clear();
                    StringUtil.encodeText(raw.getBytes(), raw.length(), digest.output);
                } else if (!textOutput && textResult) {
                    digest.output.clear();
                    StringUtil.decodeText(raw.getText(), digest.output);
                }
            }
            digestText.setBytes(digest.output.getBytes());
            return digestText.getText();
        }
        return super.handleRequest(entry);
    }

    @Override
    public void onStatus(int code, String message, String codeName) {
        String displayMessage;
        if (this.listener == null) {
            return;
        }
        // Masking rewrites only quoted values that follow one of the three keys, a colon and
        // optional spaces or tabs. The keys and the surrounding quotes stay in place.
        if (maskSensitive) {
            String[] maskedKeys = {StringTable2.text(4663, 12, 54), StringTable2.text(4675, 24, 35), StringTable2.text(4699, 20, 4)};
            String replacement = StringTable2.text(4719, 6, 53);
            String result = message;
            // Replace the quoted values of the listed keys
            for (String key : maskedKeys) {
                int searchFrom = 0;
                int len = key.length();
                while (true) {
                    int idx = result.indexOf(key, searchFrom);
                    if (idx < 0) {
                        break;
                    }
                    int pos = idx + len;
                    while (pos < result.length() && (result.charAt(pos) == ' ' || result.charAt(pos) == '\t')) {
                        pos++;
                    }
                    // An occurrence not followed by a colon and then an opening quote ends the
                    // search for that key.
                    if (pos >= result.length() || result.charAt(pos) != ':') {
                        break;
                    }
                    do {
                        pos++;
                    } while (pos < result.length() && (result.charAt(pos) == ' ' || result.charAt(pos) == '\t'));
                    if (pos >= result.length() || result.charAt(pos) != '\"') {
                        break;
                    }
                    pos++;
                    int valueEnd = pos;
                    // A backslash skips the next character, so an escaped quote does not end the
                    // value. For the value ab\"c, the scan steps over \" and stops at the closing
                    // quote, so all five characters are replaced.
                    while (valueEnd < result.length()) {
                        if (result.charAt(valueEnd) == '\\') {
                            valueEnd += 2;
                        } else if (result.charAt(valueEnd) == '\"') {
                            break;
                        } else {
                            valueEnd++;
                        }
                    }
                    // A backslash as the last character pushes valueEnd one past the end, so it is
                    // clamped before substring is called.
                    if (valueEnd > result.length()) {
                        valueEnd = result.length();
                    }
                    result = result.substring(0, pos) + replacement + result.substring(valueEnd);
                    // Searching resumes after the inserted replacement, so that text is not
                    // scanned again for the same key.
                    searchFrom = pos + replacement.length();
                }
            }
            displayMessage = result;
        } else {
            displayMessage = message;
        }
        // A status event carries code, the possibly masked message, and codeName in extra.
        Component receiver = (Component) this.listener;
        if (receiver.events != null) {
            StatusEvent ev = new StatusEvent(receiver);
            ev.code = code;
            ev.message = displayMessage;
            ev.extra = codeName;
            try {
                receiver.events.onStatus(ev);
            } catch (Throwable t) {
                CryptoException2 engineEx = new CryptoException2(t, -1, StringUtil.text(500, 54, 3) + t.getMessage());
                ErrorEvent errEv = new ErrorEvent(receiver);
                errEv.code = engineEx.errorCode;
                errEv.message = engineEx.getMessage();
                receiver.events.onError(errEv);
                receiver.reporter.report(engineEx);
            }
        }
    }

    public String runSession() {
        StateHolder state;
        CipherRegistry generator;
        // Each run starts with an empty builder and a new token.
        this.builder.clear();
        setToken(Base64Util.newToken());
        // The new StateHolder becomes keyPair before generation, and the generated pair is added
        // to its store. A CryptoException from creation, init or generation ends with error 601.
        keyPair = state = new StateHolder();
        EdKeyPair mine = null;
        try {
            generator = (CipherRegistry) AlgorithmFactory.create(StringTable2.text(15516, 4, 8));
            generator.init(0);
            mine = generator.generate(true);
            state.store.add(mine, true);
        } catch (CryptoException e) {
            throw new CryptoException2(601, StringTable2.text(15520, 34, 17) + e.getMessage());
        }
        setKeyPair(keyPair);
        // The key pair is dumped only when debug is on and log level 3 is enabled.
        if (debug && isLogLevel(3)) {
            TextBuffer keyBuf = new TextBuffer();
            DefaultParams.dump(keyPair, keyBuf);
            logDebug(keyBuf.getText(), StringTable2.text(3464, 12, 76));
        }
        // publicKey is cleared and exported again, so the message carries the key just generated.
        publicKey.clear();
        exportPublicKey(publicKey);
        Session session = new Session(null, context);
        prepareMessage(session);
        session.beginObject();
        putField(session, StringTable2.text(3858, 11, 109), ListenerOutput.requestType);
        putField(session, StringTable2.text(3869, 14, 98), senderId.getText());
        putField(session, StringTable2.text(3883, 13, 44), version.getText());
        putField(session, StringTable2.text(3896, 10, 27), recipientId.getText());
        putField(session, StringTable2.text(3906, 8, 94), timestamp.getText());
        putField(session, StringTable2.text(3914, 18, 63), cipherSuite.getText());
        putField(session, StringTable2.text(3932, 14, 96), keyAlgorithm.getText());
        putField(session, StringTable2.text(3946, 10, 58), publicKey.getText());
        putField(session, StringTable2.text(3956, 13, 44), nonce.getText());
        putField(session, StringTable2.text(3969, 12, 76), signature.getText());
        TextBuffer codecBuf = new TextBuffer();
        // keyLength is sent as text through a TextBuffer.
        codecBuf.setValue(keyLength);
        putField(session, StringTable2.text(3981, 9, 99), codecBuf.getText());
        TextBuffer result = this.builder;
        // The object is ended and the session closed before its output is copied into builder.
        session.endObject();
        session.close();
        result.setText(session.getOutput());
        if (debug) {
            logOutgoing(result.getText(), ListenerOutput.logTag);
        }
        return this.builder.getText();
    }

    public void applyProfile(String profileName) {
        // A null or empty message skips parsing and only calls complete.
        if (profileName == null || profileName.length() <= 0) {
            complete();
            return;
        }
        logIncoming(1, profileName, ListenerOutput.logTag);
        TextBuffer messageType = new TextBuffer();
        resetParser(parser);
        // The shared parser is reset and given the message as its source before parsing.
        Session profile = parser;
        profile.source = profileName;
        try {
            profile.parse();
            parser.validate();
        } catch (CryptoException2 e) {
            // On a parse or validation error, fail reports code 604. throw null raises a
            // NullPointerException, so execution stops here even if fail returns.
            fail(604, StringTable2.text(4241, 18, 50), e.getMessage());
            throw null;
        }
        // These five fields are read for every message, before the type decides which others
        // follow.
        readField(parser, StringTable2.text(4259, 13, 59), messageType);
        readField(parser, StringTable2.text(4272, 16, 49), senderId);
        readField(parser, StringTable2.text(4288, 12, 99), recipientId);
        readField(parser, StringTable2.text(4300, 10, 55), timestamp);
        readField(parser, StringTable2.text(4310, 15, 106), nonce);
        if (messageType.matches(ListenerOutput.requestType)) {
            TextBuffer codecBuf = new TextBuffer();
            readField(parser, StringTable2.text(4325, 15, 77), version);
            readField(parser, StringTable2.text(4340, 20, 121), cipherSuite);
            readField(parser, StringTable2.text(4360, 16, 115), keyAlgorithm);
            readField(parser, StringTable2.text(4376, 12, 41), publicKey);
            readField(parser, StringTable2.text(4388, 14, 41), signature);
            readField(parser, StringTable2.text(4402, 11, 7), codecBuf);
            // An empty key length field leaves keyLength unchanged.
            if (codecBuf.length() > 0) {
                keyLength = codecBuf.getValue();
            }
        } else {
            // A type that is neither the request type nor the response type fails with code 604.
            if (!messageType.matches(ListenerOutput.responseType)) {
                fail(604, StringTable2.text(4618, 24, 20), StringTable2.text(4642, 21, 24));
                throw null;
            }
            readField(parser, StringTable2.text(4413, 22, 39), sessionKey);
            readField(parser, StringTable2.text(4435, 12, 66), status);
            readField(parser, StringTable2.text(4447, 18, 121), statusText);
            readField(parser, StringTable2.text(4465, 13, 60), peerId);
            readField(parser, StringTable2.text(4478, 19, 72), expiry);
            readField(parser, StringTable2.text(4497, 22, 60), acceptedCipher);
            readField(parser, StringTable2.text(4519, 15, 25), acceptedKeyAlgorithm);
            readField(parser, StringTable2.text(4534, 20, 40), peerPublicKey);
            readField(parser, StringTable2.text(4554, 23, 45), peerSignature);
            readField(parser, StringTable2.text(4577, 20, 81), resultCode);
            readField(parser, StringTable2.text(4597, 21, 112), responseData);
        }
        complete();
    }

    @Override
    public void onProgress(int code, String message) {
        if (this.listener == null) {
            return;
        }
        Component receiver = (Component) this.listener;
        if (receiver.events != null) {
            // Progress notices reach the listener as ErrorEvents through onError. If that handler
            // throws, the failure is only reported and not sent to onError again.
            ErrorEvent ev = new ErrorEvent(receiver);
            ev.code = code;
            ev.message = message;
            try {
                receiver.events.onError(ev);
            } catch (Throwable t) {
                receiver.reporter.report(
                    new CryptoException2(t, -1, StringUtil.text(444, 56, 21) + t.getMessage()));
            }
        }
    }

    @Override
    public void onData(int direction, long sequence, byte[] data) {
        Component receiver;
        // Direction 1 is delivered through onOutput and direction 0 through onInput. Other
        // directions and the sequence number are not forwarded.
        if (direction == 1) {
            if (this.listener == null) {
                return;
            }
            receiver = (Component) this.listener;
            if (receiver.events != null) {
                OutputDataEvent ev = new OutputDataEvent(receiver);
                ev.data = data;
                try {
                    receiver.events.onOutput(ev);
                } catch (Throwable t) {
                    // As in onStatus, a failing handler is wrapped with code -1, sent through
                    // onError, and passed to the reporter.
                    CryptoException2 engineEx = new CryptoException2(t, -1, StringUtil.text(317, 63, 109) + t.getMessage());
                    ErrorEvent errEv = new ErrorEvent(receiver);
                    errEv.code = engineEx.errorCode;
                    errEv.message = engineEx.getMessage();
                    receiver.events.onError(errEv);
                    receiver.reporter.report(engineEx);
                }
            }
        } else if (direction == 0 && this.listener != null) {
            receiver = (Component) this.listener;
            if (receiver.events != null) {
                InputDataEvent ev2 = new InputDataEvent(receiver);
                ev2.data = data;
                try {
                    receiver.events.onInput(ev2);
                } catch (Throwable t) {
                    CryptoException2 engineEx = new CryptoException2(t, -1, StringUtil.text(380, 64, 98) + t.getMessage());
                    ErrorEvent errEv = new ErrorEvent(receiver);
                    errEv.code = engineEx.errorCode;
                    errEv.message = engineEx.getMessage();
                    receiver.events.onError(errEv);
                    receiver.reporter.report(engineEx);
                }
            }
        }
    }
}
