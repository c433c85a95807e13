package app.codec;

/**
 * WindowDecoder that starts with pendingLength 2 and clears it on any emit.
 */
public class StateReset extends WindowDecoder {
    public StateReset() {
        this.pendingLength = 2;
    }

    @Override
    public void emit(byte[] buffer, int idx, int length) {
        this.pendingLength = 0;
    }
}
