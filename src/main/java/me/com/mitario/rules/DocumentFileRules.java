package me.com.mitario.rules;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * What a document picture must be: an existing JPEG or PNG file of at most 10 MB.
 */
public final class DocumentFileRules {

    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024;

    private DocumentFileRules() {
    }

    public static boolean validate(Context context, String filePath, String documentType) throws IOException {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            throw new IOException("Document file not found: " + filePath);
        }
        String name = file.getName().toLowerCase(Locale.US);
        boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
        return image && file.length() > 0 && file.length() <= MAX_FILE_SIZE;
    }

    /** The folder the picked or taken picture of a document goes to exists before picking. */
    public static File prepare(Context context, String documentType) {
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "documents");
        folder.mkdirs();
        return folder;
    }
}
