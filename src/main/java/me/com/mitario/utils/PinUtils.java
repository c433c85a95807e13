package me.com.mitario.utils;

import java.util.Locale;

/**
 * A PIN as typed: without surrounding blanks, upper case; null stays null.
 */
public final class PinUtils {

    private PinUtils() {
    }

    public static String normalize(String pin) {
        return pin == null ? null : pin.trim().toUpperCase(Locale.US);
    }
}
