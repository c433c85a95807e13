package me.com.mitario.provider.payment;

import android.content.ContentUris;
import android.net.Uri;

import me.com.mitario.models.PaymentMethod;

/**
 * URIs of the payment rows that PaymentProvider serves, and the payment-method rules they rest on.
 */
public final class PaymentContract {
    public static final String AUTHORITY = "me.com.mitario.payment";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    public static final String QUERY_PARAMETER_DISTINCT = "distinct";

    private PaymentContract() {}

    /** A URI asks for distinct rows with ?distinct=true. */
    public static boolean isDistinct(Uri uri) {
        return Boolean.parseBoolean(uri.getQueryParameter(QUERY_PARAMETER_DISTINCT));
    }

    public static final class PaymentUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("payments").build();
        /** All payments; callers narrow it to one ride with "payment_ride_id = ?". */
        public static final Uri PAYMENT_BY_RIDE = CONTENT_URI;

        public static Uri buildUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        public static Uri buildPaymentUri(long id) {
            return buildUri(id);
        }

        public static long getId(Uri uri) {
            return ContentUris.parseId(uri);
        }

        /** Cash is paid to the driver in hand; the charge screen stores it as the ride's "money" method. */
        public static boolean isCashPayment(String method) {
            return "cash".equalsIgnoreCase(method) || PaymentMethod.PaymentMethodType.MONEY.equalsIgnoreCase(method);
        }

        /** A direct payment is settled between passenger and driver, with no PIN or cancel step. */
        public static boolean isDirect(String method) {
            return isCashPayment(method);
        }

        /** An offline method needs no connection to be charged. */
        public static boolean isOfflineMethod(String method) {
            return isCashPayment(method);
        }
    }
}
