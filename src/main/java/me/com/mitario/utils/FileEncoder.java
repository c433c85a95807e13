package me.com.mitario.utils;

import me.com.mitario.EasyApp;

/**
 * Encodes files for upload.
 */
public final class FileEncoder {

    /** Base64 of an image file, re-encoded as JPEG (BitmapUtils.encodeImageToBase64). */
    public interface Base64Encoder {
        String encode(String path);
    }

    private static final FileEncoder instance = new FileEncoder();

    private final Base64Encoder base64Encoder = BitmapUtils.INSTANCE::encodeImageToBase64;

    private FileEncoder() {
    }

    public static FileEncoder getInstance() {
        return instance;
    }

    public Base64Encoder getBase64Encoder() {
        return base64Encoder;
    }

    public Preferences getPreferences() {
        return new Preferences(EasyApp.getInstance());
    }
}
