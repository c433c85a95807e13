package me.com.mitario.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.os.Bundle;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.provider.payment.PaymentContract;

/**
 * Asks for the payment rows to be synced now (a manual, expedited sync of the payment provider),
 * for the app's own account: the adapter syncs for accounts of its type (xml/payment_sync_adapter).
 */
public final class SyncManager {

    /** The type that xml/authenticator and xml/payment_sync_adapter declare. */
    public static final String ACCOUNT_TYPE = "me.com.mitario";

    private SyncManager() {
    }

    public static void requestSync() {
        EasyApp app = EasyApp.getInstance();
        Account account = new Account(app.getString(R.string.app_name), ACCOUNT_TYPE);
        // Added once; later calls find it there.
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, PaymentContract.AUTHORITY, extras);
    }
}
