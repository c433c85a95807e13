/*
 * Maps the two availability states to integer codes, FREE to 0 and BUSY to 1, read back through
 * getCode.
 */
package me.com.mitario.models;

public enum Availability {
    FREE(0),
    BUSY(1);

    private final int mCode;

    Availability(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

}
