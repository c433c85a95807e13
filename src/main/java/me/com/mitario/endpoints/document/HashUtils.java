/*
 * Computes the request signature used by DocumentEndpoint: an HMAC-SHA256 of the given text with
 * the class key, returned as lowercase hex.
 */
package me.com.mitario.endpoints.document;

import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HashUtils {

    /**
     * Returns null instead of throwing when any step fails, after printing the stack trace; both
     * strings are turned into bytes with the platform default charset.
     */
    public static String generateHmac(String data) {
        String result = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(keySpec.getAlgorithm());
            mac.init(keySpec);
            byte[] hmacBytes = mac.doFinal(data.getBytes());
            result = toHexString(hmacBytes);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Two characters per byte with a leading zero, so the 32-byte SHA-256 output becomes 64
     * characters; Formatter prints a Byte with %x as unsigned, so a byte of -1 becomes ff.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(2 * bytes.length);
        Formatter formatter = new Formatter(builder);
        for(byte b : bytes) {
            formatter.format("%02x", b);
        }
        return builder.toString();
    }

    private static final String KEY = "YOUR_HMAC_KEY";
}
