/*
 * Holds the user on a screen that back and outside touches cannot dismiss, until all of the
 * current driver's payments are fully synced. It attaches SyncFragment and uses a CursorLoader to
 * count the driver's payments whose request status is not "fully_synced". When a loaded count
 * reads zero, the activity returns RESULT_OK and finishes. With no current driver it returns
 * RESULT_OK at once.
 */
package me.com.mitario.ui.activities;

import android.app.Activity;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.ButterKnife;

import me.com.mitario.R;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Driver;
import me.com.mitario.provider.payment.PaymentContract;
import me.com.mitario.ui.fragments.SyncFragment;

public class WaitPaymentsSyncActivity extends AppCompatActivity
    implements androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>, SyncFragment.Listener {

    private String driverId;

    @Override
    public void onSyncFinished() {

    }

    /**
     * Describes the single count query. The projection asks the provider for "_count", which is
     * read back from column 0.
     */
    private interface PaymentQuery {
        int LOADER_ID = 1;

        int COLUMN_COUNT = 0;

        String[] PROJECTION = new String[]{
            "_count"
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, which window features require.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wait_payments_sync);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }

        Driver driver = DriverManager.getInstance().getDriver();
        if (driver == null) {
            // With no driver there are no payments to wait for, so the caller gets OK immediately.
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        // Must be set before the query starts, because onCreateLoader builds its selection from driverId.
        driverId = driver.id;

        SyncFragment.attach(this);

        // onLoadFinished receives each loaded cursor, and the screen stays open until one shows a
        // count of zero.
        getSupportLoaderManager().initLoader(PaymentQuery.LOADER_ID, null, this);
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // For example, for driver "d1" the query counts rows with payment_driver_id equal to d1
        // and any status other than fully_synced.
        String[] selectionArgs = {driverId, "fully_synced"};

        return new CursorLoader(this,
            PaymentContract.PaymentUris.CONTENT_URI,
            PaymentQuery.PROJECTION,
            "payment_driver_id = ? AND payment_request_status != ?",
            selectionArgs,
            null
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty cursor counts as not synced, as does any count above zero. For example, a count
        // of 3 keeps the screen open.
        boolean synced = data.moveToFirst() && data.getLong(PaymentQuery.COLUMN_COUNT) == 0;
        if (synced) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
