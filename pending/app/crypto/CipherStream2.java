/*
 * Runs one engine over data fed in chunks and rebuilds that engine whenever the mode or provider
 * settings change. The engine is either one from getKeyEngine or a MAC from createMac, chosen by
 * an integer mode. initCipher sets primaryCipher for modes 0–9 and 17–22, or secondaryCipher for
 * modes 10–16, and sets phase to match. processChunk advances phase as it updates and finishes,
 * and it resets a finished engine on the next call. handleCommand reads and writes padding,
 * finalFlag, the provider choice and useAlternate by entry name, and passes other names to
 * CryptoSession. Progress and error codes go to the ValueListener when the constructor's callback
 * is one.
 */
package app.crypto;

import app.codec.Strings;
import app.codec.Utf8Buffer;
import app.codec.ValueListener;
import java.io.IOException;
import java.io.InputStream;
import text.StringUtil;

public class CipherStream2 extends CryptoSession {

    /**
     * Engine used in phases 0 and 4; initCipher sets it for modes 0–9 and 17–22 and leaves it null
     * for MAC modes.
     */
    public BufferedTransform primaryCipher;
    /**
     * MAC used in phases 1 to 3; initCipher sets it for modes 10–16 and leaves it null otherwise.
     */
    public KeyHolder secondaryCipher;
    /**
     * Stays null unless the constructor's callback implements ValueListener; every notification
     * checks it first.
     */
    public ValueListener listener = null;
    public InputStream inputStream = null;
    public TextBuffer inputBuffer = new TextBuffer();
    public Utf8Buffer outputBuffer = new Utf8Buffer();
    public TextBuffer scratchBuffer = new TextBuffer();
    /**
     * Bytes passed to CryptoUtils.initMac when a chunk arrives in phase 1, so they must be filled
     * before the first processChunk call in modes 10–16.
     */
    public TextBuffer keyBuffer = new TextBuffer();
    /**
     * Makes initCipher pick provider 3 instead of 1, unless CryptoSession.legacyProvider is set,
     * which forces 2.
     */
    public boolean useAlternate = false;
    /**
     * closeInput closes the stream only when this is true; otherwise the stream is just dropped.
     */
    public boolean closeOnDone = false;
    /**
     * Engine selector read by initCipher; values 0–22 are accepted and anything else makes
     * initCipher throw.
     */
    public int mode;
    /**
     * Expected total used by updateProgress; 0 or less means no percentage is computed.
     */
    public long totalSize;
    public long bytesDone;
    /**
     * 0 = primary engine ready, 1 = MAC waiting for its key, 2 = MAC keyed, 3 = MAC finished, 4 =
     * primary finished; processChunk moves through these.
     */
    public int phase;
    public boolean firstBlock;
    public boolean finalFlag;
    /**
     * Pad mode handed to a PaddedDigest in modes 17–20 at the start of a primary run.
     */
    public int padding;

    /**
     * Takes the listener from callback only if it implements ValueListener and builds the default
     * mode-2 engine, which can throw CryptoException2. It then clears the buffers and counters.
     * closeInput here only sets the reference to null, since inputStream is still null.
     */
    public CipherStream2(Object callback, Object context) {
        super(context);
        if (callback instanceof ValueListener) {
            listener = (ValueListener) callback;
        }
        mode = 2;
        initCipher();

        keyBuffer.clear();
        outputBuffer.clear();
        inputBuffer.clear();
        scratchBuffer.clear();
        closeInput();
        totalSize = 0L;
        bytesDone = 0L;
        phase = 0;
        firstBlock = true;
        finalFlag = true;
        padding = 1;
    }

    @Override
    public String handleCommand(ConfigEntry entry) throws CryptoException2 {
        // An entry with this name and no value returns the block size from getStatus; with a value
        // it changes nothing and returns "".
        if (entry.matchesName(Strings.lookupF(31, 8, 121)) && entry.bare) {
            return StringUtil.builderOf("").append(getStatus()).toString();

        } else if (entry.matchesName(Strings.lookupF(39, 11, 45))) {
            // A bare entry reads the setting and any other entry writes it; each write branch then
            // reaches the empty-string return at the end.
            if (entry.bare) {
                return StringUtil.builderOf("").append(padding).toString();
            }
            padding = entry.getInt();

        } else if (entry.matchesName(Strings.lookupF(50, 31, 50))) {
            if (entry.bare) {
                return StringUtil.builderOf("").append(finalFlag).toString();
            }
            finalFlag = entry.getBoolean();

        } else if (entry.matchesName(Strings.lookupF(81, 19, 102))) {
            if (entry.bare) {
                return super.handleCommand(entry);
            }
            // The change is passed to CryptoSession, and the engine rebuilt, only when the new
            // value differs from the current CryptoSession.legacyProvider. Repeating the current
            // value leaves the engine and its state untouched.
            if (CryptoSession.legacyProvider != entry.getBoolean()) {
                super.handleCommand(entry);
                initCipher();
            }

        } else if (entry.matchesName(Strings.lookupF(100, 15, 126))) {
            if (entry.bare) {
                // Answers with one of two fixed strings depending on the current flag.
                return useAlternate ? Strings.lookupF(115, 4, 54) : Strings.lookupF(119, 5, 48);
            }
            boolean newVal = entry.getBoolean();
            // Rebuilding only on a change keeps the current engine's state when the same value is
            // set again.
            if (newVal != useAlternate) {
                useAlternate = newVal;
                initCipher();
            }

        } else {
            // Names not handled here go to CryptoSession, and its answer is returned as is.
            return super.handleCommand(entry);
        }
        return "";
    }

    /**
     * Closes the input only when closeOnDone is set, and a close failure surfaces as
     * CryptoException2 code 304. The finally block clears the reference even when close fails, so
     * a later call does not close the same stream again.
     */
    public final void closeInput() {
        try {
            if (closeOnDone && inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ioe) {
            throw new CryptoException2(304, Strings.lookupF(390, 19, 113));
        } finally {
            inputStream = null;
        }
    }

    /**
     * Changing mode always rebuilds the engine, which discards any partial run and resets phase.
     */
    public void setMode(int mode) {
        this.mode = mode;
        initCipher();
    }

    /**
     * Adds to the running total and reports it with a percentage: totalSize 200 and bytesDone 50
     * give 25. Overshooting totalSize caps the percentage at 100, and an unknown total (0 or less)
     * reports -1. Zero or negative amounts are ignored and send no notification.
     */
    public void updateProgress(long bytesProcessed) {
        if (bytesProcessed <= 0L) {
            return;
        }
        bytesDone += bytesProcessed;
        int pct = -1;
        if (totalSize > 0L) {
            pct = (int) (100L * bytesDone / totalSize);
            if (pct > 100) pct = 100;
        }
        if (listener != null) {
            listener.onSize(bytesDone, pct);
        }
    }

    /**
     * Feeds one chunk to the active engine. With finish false it only updates and returns the
     * bytes of the cleared scratch buffer; with finish true it finishes the engine and returns its
     * result. An engine finished on an earlier call is reset first, so runs can follow one another
     * without calling initCipher again.
     */
    public byte[] processChunk(byte[] input, boolean finish) {
        int inputLen = input.length;
        scratchBuffer.clear();
        try {
            // A primary engine finished earlier (phase 4) is reset to phase 0. A finished MAC
            // (phase 3) goes back to phase 1, so it is keyed again from keyBuffer below.
            if (phase == 4) {
                primaryCipher.reset();
                phase = 0;
            } else if (phase == 3) {
                secondaryCipher.reset();
                phase = 1;
            }
        } catch (EngineException ce) {
            throw new CryptoException2(ce);
        }

        // Phase 1 occurs only in MAC modes; keying moves it to 2, so later chunks skip this step.
        // In modes 17–20, a primary run at phase 0 instead gets the pad mode from padding on each
        // chunk, and the cast needs primaryCipher to be a PaddedDigest.
        if (phase == 1) {
            try {
                CryptoUtils.initMac(secondaryCipher, keyBuffer.toBytes());
            } catch (EngineException ce) {
                throw new CryptoException2(ce);
            }
            phase = 2;

        } else if (phase == 0 && mode <= 20 && mode >= 17) {
            ((PaddedDigest) primaryCipher).setPadMode(padding);
        }

        // Phase 2 means the MAC is active; any other phase here is 0 and uses the primary engine.
        // Finishing copies the engine's buffer into scratchBuffer and marks that engine finished
        // (phase 3 or 4).
        if (finish) {
            try {
                if (phase == 2) {
                    secondaryCipher.doFinal(input, 0, inputLen);
                    scratchBuffer.setBytes(CryptoUtils.getBuffer(secondaryCipher));
                    phase = 3;
                } else {
                    primaryCipher.doFinal(input, 0, inputLen);
                    scratchBuffer.setBytes(CryptoUtils.getBuffer(primaryCipher));
                    phase = 4;
                }
            } catch (Exception e) {
                // Any engine failure is rethrown as CryptoException2 code 0 with a description of
                // the cause.
                throw new CryptoException2(0, CryptoException2.describe(e));
            }
        } else {
            try {
                if (phase == 2) {
                    secondaryCipher.update(input, 0, inputLen);
                } else {
                    primaryCipher.update(input, 0, inputLen);
                }
            } catch (Exception e) {
                throw new CryptoException2(0, CryptoException2.describe(e));
            }
        }
        return scratchBuffer.toBytes();
    }

    /**
     * Both engines are cleared first, so a failed rebuild never leaves an engine from the previous
     * mode. The provider is 2 when CryptoSession.legacyProvider is set; otherwise it is 3 with
     * useAlternate and 1 without, so legacy false and useAlternate true give 3. MAC modes call
     * createMac without the provider value.
     */
    public void initCipher() {
        primaryCipher = null;
        secondaryCipher = null;

        int provider = CryptoSession.legacyProvider ? 2
                : (useAlternate ? 3 : 1);

        try {
            switch (mode) {
                case 0:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(124, 4, 106), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 1:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(128, 6, 4), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 2:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(134, 6, 65), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 3:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(140, 6, 61), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 4:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(146, 6, 27), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 5:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(172, 3, 87), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 6:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(175, 3, 49), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 7:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(178, 3, 15), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 8:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(181, 9, 43), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 9:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(190, 7, 75), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 10:
                    // MAC modes start at phase 1 because processChunk keys the MAC from keyBuffer
                    // before its first use.
                    secondaryCipher = CryptoUtils.createMac(Strings.lookupF(197, 7, 95));
                    secondaryCipher.reset();
                    phase = 1;
                    break;

                case 11:
                    secondaryCipher = CryptoUtils.createMac(Strings.lookupF(217, 8, 6));
                    secondaryCipher.reset();
                    phase = 1;
                    break;

                case 12:
                    secondaryCipher = CryptoUtils.createMac(Strings.lookupF(255, 10, 53));
                    secondaryCipher.reset();
                    phase = 1;
                    break;

                case 13:
                    secondaryCipher = CryptoUtils.createMac(Strings.lookupF(225, 10, 95));
                    secondaryCipher.reset();
                    phase = 1;
                    break;

                case 14:
                    secondaryCipher = CryptoUtils.createMac(Strings.lookupF(235, 10, 91));
                    secondaryCipher.reset();
                    phase = 1;
                    break;

                case 15:
                    secondaryCipher = CryptoUtils.createMac(Strings.lookupF(245, 10, 29));
                    secondaryCipher.reset();
                    phase = 1;
                    break;

                case 16:
                    secondaryCipher = CryptoUtils.createMac(Strings.lookupF(204, 13, 108));
                    secondaryCipher.reset();
                    phase = 1;
                    break;

                case 17:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(265, 8, 18), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 18:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(273, 8, 11), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 19:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(281, 8, 18), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 20:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(289, 8, 43), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 21:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(152, 10, 5), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                case 22:
                    primaryCipher = CryptoUtils.getKeyEngine(Strings.lookupF(162, 10, 127), provider);
                    primaryCipher.reset();
                    phase = 0;
                    break;

                // Unknown modes leave both engines null with phase 0 and throw code 101.
                default:
                    phase = 0;
                    throw new CryptoException2(101, Strings.lookupF(297, 21, 89));
            }

        } catch (EngineException ce) {
            // An engine already set means the lookup succeeded and its reset failed, which gets
            // its own message; otherwise the lookup itself failed.
            if (primaryCipher != null || secondaryCipher != null) {
                throw new CryptoException2(101, Strings.lookupF(318, 20, 85));
            }
            throw new CryptoException2(101, Strings.lookupF(338, 21, 65));
        }
    }

    /**
     * Returns the block size of whichever engine the current phase uses: the primary engine in
     * phases 0 and 4, the MAC in phases 1 to 3.
     */
    public int getStatus() {
        return (phase == 0 || phase == 4)
                ? CryptoUtils.getBlockSize(primaryCipher)
                : CryptoUtils.getBlockSize(secondaryCipher);
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onCode(code, message);
        }
    }

}
