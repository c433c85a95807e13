package me.com.mitario.sync;

import android.content.ContentResolver;
import android.os.Bundle;

import me.com.mitario.provider.payment.PaymentContract;

/**
 * Asks for the payment rows to be synced now (a manual, expedited sync of the payment provider).
 */
public final class SyncManager {

    private SyncManager() {
    }

    public static void requestSync() {
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(null, PaymentContract.AUTHORITY, extras);
    }
}
