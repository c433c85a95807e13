package me.com.mitario.utils;

/**
 * String checks of the older screens and services.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Joins the non-empty parts with nothing between them, e.g. "+966" and "501234567". */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (isNotEmpty(part)) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
