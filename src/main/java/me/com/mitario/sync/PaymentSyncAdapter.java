package me.com.mitario.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import me.com.mitario.endpoints.payment.PaymentEndpoint;
import me.com.mitario.provider.payment.PaymentContract;
import me.com.mitario.provider.payment.PaymentRow;

/**
 * Sends the stored payments that are not fully synced: a payment being posted goes to the driver
 * API and gets its server id, a payment being deleted is deleted there and here. The answer's
 * status code stays on the row.
 */
public class PaymentSyncAdapter extends AbstractThreadedSyncAdapter {

    private static final String[] PROJECTION = new String[]{"_id", "payment_id", "payment_ride_id",
            "payment_customer_id", "payment_method", "payment_value", "payment_extra_value",
            "payment_amount_due", "payment_amount_surcharge", "payment_amount_vat", "payment_amount_paid",
            "payment_latitude", "payment_longitude", "payment_location_elapsed_secs", "payment_pin",
            "payment_taximeter_distance", "payment_taximeter_duration", "payment_taximeter_waiting_time",
            "payment_taximeter_price", "has_internet_connection", "amount_due_before_discount",
            "is_promo_valid", "payment_request_status", "payment_syncing"};

    public PaymentSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        ContentResolver resolver = getContext().getContentResolver();
        Cursor cursor = resolver.query(PaymentContract.PaymentUris.CONTENT_URI, PROJECTION,
                "payment_request_status != ?", new String[]{"fully_synced"}, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                PaymentRow row = readPaymentRow(cursor);
                Uri uri = PaymentContract.PaymentUris.buildPaymentUri(row.dbId);
                if (row.isDeletingPayment()) {
                    if (row.paymentId == null) {
                        resolver.delete(uri, null, null);
                    } else {
                        new PaymentEndpoint().deletePayment(row.paymentId, result -> {
                            if (result.isSuccess()) {
                                resolver.delete(uri, null, null);
                            } else {
                                resolver.update(uri, answered(result.getStatusCode()), null, null);
                            }
                        });
                    }
                } else if ("posting_payment".equals(row.requestStatus)
                        && (cursor.isNull(23) || cursor.getInt(23) == 0)) {
                    ContentValues syncing = new ContentValues();
                    syncing.put("payment_syncing", 1);
                    resolver.update(uri, syncing, null, null);
                    new PaymentEndpoint().postPayment(row, result -> {
                        ContentValues values = answered(result.getStatusCode());
                        if (result.isSuccess() && result.paymentResponse != null) {
                            values.put("payment_id", result.paymentResponse.paymentId);
                            values.put("payment_request_status", "fully_synced");
                        }
                        resolver.update(uri, values, null, null);
                    });
                }
            }
        } finally {
            cursor.close();
        }
    }

    private static ContentValues answered(int statusCode) {
        ContentValues values = new ContentValues();
        values.put("payment_syncing", 0);
        values.put("payment_response_status_code", statusCode);
        return values;
    }

    private static PaymentRow readPaymentRow(Cursor cursor) {
        PaymentRow row = new PaymentRow();
        row.dbId = cursor.getLong(0);
        row.paymentId = cursor.getString(1);
        row.rideId = cursor.getString(2);
        row.customerId = cursor.getString(3);
        row.method = cursor.getString(4);
        row.value = cursor.getDouble(5);
        row.extraValue = cursor.getDouble(6);
        // The amounts travel in the start and end coordinates, as PaymentEndpoint.postPayment reads them.
        row.startLatitude = cursor.getDouble(7);
        row.startLongitude = cursor.getDouble(8);
        row.endLatitude = cursor.getDouble(9);
        row.endLongitude = cursor.getDouble(10);
        row.latitude = cursor.getDouble(11);
        row.longitude = cursor.getDouble(12);
        row.locationElapsedSecs = cursor.isNull(13) ? -1 : cursor.getInt(13);
        row.pinNumber = cursor.getString(14);
        row.taximeterDistance = cursor.getDouble(15);
        row.taximeterDuration = cursor.getDouble(16);
        row.taximeterWaitingTime = cursor.getDouble(17);
        row.taximeterPrice = cursor.getDouble(18);
        row.hasInternetConnection = cursor.getInt(19) == 1;
        row.estimatedValue = cursor.getDouble(20);
        row.promoValid = cursor.getInt(21) != 0;
        row.requestStatus = cursor.getString(22);
        return row;
    }
}
