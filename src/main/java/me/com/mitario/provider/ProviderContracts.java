package me.com.mitario.provider;

import android.content.ContentUris;
import android.net.Uri;

/**
 * URIs of the taximeter rows and their location points that MitaRioProvider serves.
 */
public final class ProviderContracts {
    public static final String AUTHORITY = "me.com.mitario.mitario";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    private ProviderContracts() {}

    public static final class TaximeterUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("taximeters").build();

        public static Uri buildUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        public static Uri buildRideUri(String rideId) {
            return CONTENT_URI.buildUpon().appendPath("ride").appendPath(rideId).build();
        }

        public static long getId(Uri uri) {
            return ContentUris.parseId(uri);
        }

        /** The last segment of a taximeters/ride/{rideId} URI. */
        public static String getRideId(Uri uri) {
            return uri.getLastPathSegment();
        }
    }

    public static final class PointUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("taximeters_points").build();

        public static Uri buildUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        public static long getId(Uri uri) {
            return ContentUris.parseId(uri);
        }

        public static String getRideId(Uri uri) {
            return uri.getLastPathSegment();
        }
    }
}
