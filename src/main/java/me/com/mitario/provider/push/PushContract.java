package me.com.mitario.provider.push;

import android.content.ContentUris;
import android.net.Uri;

/**
 * URIs of the received push messages that PushProvider serves.
 */
public final class PushContract {
    public static final String AUTHORITY = "me.com.mitario.mitarioDB";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    private PushContract() {}

    public static class PushUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("pushes").build();

        public static Uri buildUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        public static long getId(Uri uri) {
            return ContentUris.parseId(uri);
        }
    }

    /** The push history's name for the same URIs. */
    public static final class PushEntry extends PushUris {}

    /** The tutorial's name for the same URIs. */
    public static final class Push extends PushUris {}
}
