/*
 * Shows a waiting screen for a ride payment stored as a content-provider row, and closes itself
 * with a result once that row reaches an outcome. onCreate takes the row URI and the ride from the
 * intent, restores the payment and button flags, and starts a cursor loader. Each onLoadFinished
 * rereads the row, shows error toasts, may finish with RESULT_OK or RESULT_CANCELED, and sets
 * button state. The cancel and PIN buttons only write to the row in background tasks keyed by ride
 * name, so the screen changes only when the loader next delivers the row. The two enabled flags
 * mirror the buttons so their state survives onSaveInstanceState.
 */
package me.com.mitario.ui.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import me.com.mitario.R;
import me.com.mitario.models.Passenger;
import me.com.mitario.models.Ride;
import me.com.mitario.provider.payment.PaymentContract;
import me.com.mitario.provider.payment.PaymentRow;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.ui.fragments.SyncFragment;
import me.com.mitario.utils.PinUtils;

public class PaymentWaitingActivity
        extends AppCompatActivity
        implements androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>,
        SyncFragment.Listener {
    /**
     * Intent extra key for the Ride parcelable; the ride's name is the payment_ride_id value used
     * by both row updates.
     */
    public static final String EXTRA_RIDE = "me.com.mitario.extra.RIDE";
    /**
     * Matched in onActivityResult to pick out the PIN entry result.
     */
    private static final int PIN_REQUEST_CODE = 100;
    private static final String KEY_PAYMENT = "payment";
    private static final String KEY_CANCEL_BUTTON_ENABLED = "cancel_button_enabled";
    private static final String KEY_PIN_BUTTON_ENABLED = "pin_button_enabled";
    @BindView(R.id.btCancel)
    Button mCancelButton;
    @BindView(R.id.btPin)
    Button mPinButton;
    @BindView(R.id.txt)
    View mPinText;
    /**
     * Taken from the intent data; the loader queries it and deletePayment deletes it, while the
     * cancel and PIN writes go through PAYMENT_BY_RIDE instead.
     */
    private Uri paymentUri;
    private Ride ride;
    /**
     * Null until the first load finishes, unless restored from saved state.
     */
    private PaymentRow payment;
    /**
     * Mirrors of the buttons' enabled state, written together with setEnabled so they can be saved
     * and restored.
     */
    private boolean cancelButtonEnabled;
    private boolean pinButtonEnabled;

    /**
     * Copies the cursor's current row into a new PaymentRow by fixed column index, so
     * PaymentColumns indexes must stay in the same order as PROJECTION. hasInternetConnection is
     * true only for a stored 1; 0 or 2 both give false.
     */
    private PaymentRow readPaymentRow(Cursor cursor) {
        PaymentRow row = new PaymentRow();
        row.dbId = cursor.getLong(PaymentColumns.ID_INDEX);
        row.paymentId = cursor.getString(PaymentColumns.PAYMENT_ID_INDEX);
        row.value = cursor.getDouble(PaymentColumns.PAYMENT_VALUE_INDEX);
        row.extraValue = cursor.getDouble(PaymentColumns.PAYMENT_EXTRA_VALUE_INDEX);
        row.method = cursor.getString(PaymentColumns.PAYMENT_METHOD_INDEX);
        row.status = cursor.getString(PaymentColumns.PAYMENT_STATUS_INDEX);
        row.pinNumber = cursor.getString(PaymentColumns.PAYMENT_PIN_INDEX);
        row.syncing = cursor.getInt(PaymentColumns.PAYMENT_SYNCING_INDEX);
        row.requestStatus = cursor.getString(PaymentColumns.PAYMENT_REQUEST_STATUS_INDEX);
        row.responseStatusCode = cursor.getInt(PaymentColumns.PAYMENT_RESPONSE_CODE_INDEX);
        row.hasInternetConnection = (cursor.getInt(PaymentColumns.HAS_INTERNET_INDEX) == 1);
        return row;
    }

    /**
     * Deletes the row at paymentUri off the main thread with no completion callback; if the loader
     * reloads afterwards, the empty cursor makes onLoadFinished finish with RESULT_CANCELED.
     */
    private void deletePayment() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void[] params) {
                PaymentWaitingActivity.this.getContentResolver().delete(PaymentWaitingActivity.this.paymentUri, null, null);
                return null;
            }
        }.execute(new Void[0]);
    }

    /**
     * Returns a toast string for the request phase and response code, or 0 for no message.
     * Examples: "getting_payment" with 408 gives the expired message, "posting_payment" with 404
     * gives the reject message, "posting_payment" with 500 gives 0, and any other phase gives 0.
     */
    private int getErrorMessageResId() {
        String requestStatus = payment.requestStatus;
        if (!requestStatus.equals("getting_payment")) {
            if (!requestStatus.equals("posting_payment")) {
                return 0;
            }
            return getRejectMessageResId();
        }
        return getExpiredMessageResId();
    }

    private int getExpiredMessageResId() {
        return payment.responseStatusCode == 408 ? R.string.payment_expired_message : 0;
    }

    private int getRejectMessageResId() {
        // Arrays.asList holds boxed Integers, and contains compares them by equals with the
        // autoboxed code, so exactly 400, 404 and 416 match.
        return Arrays.asList(400, 404, 416).contains(payment.responseStatusCode) ? R.string.payment_reject : 0;
    }

    // Creates the loader that queries the payment row.
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        return new CursorLoader(this, this.paymentUri, PaymentColumns.PROJECTION, null, null, null);
    }

    /**
     * Checks an entered PIN against the ride's active passengers and, on a match, stores it on the
     * payment row for this ride.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other request code returns here; PIN_REQUEST_CODE falls out of the switch and
        // continues.
        switch (requestCode) {
            default:
                return;
            case PIN_REQUEST_CODE:
        }
        // A cancelled PIN entry changes nothing.
        if (resultCode == RESULT_OK) {
            // The PIN is normalized first and then compared case-insensitively; only active
            // passengers count, so a matching PIN on an inactive passenger still shows the error.
            String pin = PinUtils.normalize(intent.getStringExtra(PaymentPinInputActivity.PIN_EXTRA));
                boolean passengerFound = false;
                Iterator<Map.Entry<String, Passenger>> iterator = this.ride.passengers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Passenger passenger = iterator.next().getValue();
                    if (passenger.active && pin.equalsIgnoreCase(passenger.pin)) {
                        passengerFound = true;
                        break;
                    }
                }
                if (!passengerFound) {
                    Toast.makeText(getApplicationContext(), R.string.error_password, Toast.LENGTH_LONG).show();
                    return;
                }
                // Disabled before the write starts; onLoadFinished re-enables it only while the
                // row's pinNumber is still empty.
                this.mPinButton.setEnabled(false);
                this.pinButtonEnabled = false;
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void[] params) {
                        // Updates every row whose payment_ride_id equals the ride name, rather
                        // than the single row at paymentUri.
                        Uri paymentUri = PaymentContract.PaymentUris.PAYMENT_BY_RIDE;
                        String[] selectionArgs = new String[]{PaymentWaitingActivity.this.ride.name};
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("payment_pin", pin);
                        PaymentWaitingActivity.this.getContentResolver().update(paymentUri, contentValues, "payment_ride_id = ?", selectionArgs);
                        return null;
                    }
                }.execute(new Void[0]);
        }
    }

    @OnClick({R.id.btCancel})
    public void onCancelButtonClick() {
        // Cancelling marks the row as deleting_payment instead of deleting it, with both buttons
        // disabled. onLoadFinished keeps them disabled while the row reports isDeletingPayment().
        this.mCancelButton.setEnabled(false);
        this.cancelButtonEnabled = false;
        this.mPinButton.setEnabled(false);
        this.pinButtonEnabled = false;
        // The flags are cleared before the write, so a rotation during it restores disabled
        // buttons.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void[] params) {
                Uri paymentUri = PaymentContract.PaymentUris.PAYMENT_BY_RIDE;
                String[] selectionArgs = new String[]{PaymentWaitingActivity.this.ride.name};
                ContentValues contentValues = new ContentValues();
                contentValues.put("payment_request_status", "deleting_payment");
                PaymentWaitingActivity.this.getContentResolver().update(paymentUri, contentValues, "payment_ride_id = ?", selectionArgs);
                return null;
            }
        }.execute(new Void[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which would otherwise throw.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_payment_waiting);
        // Fills the three view fields; they are used just below, so binding must come first.
        ButterKnife.bind(this);
        // setFinishOnTouchOutside exists from API 11. Together with the empty onBackPressed, only
        // onLoadFinished can close this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }
        Intent intent = getIntent();
        this.paymentUri = intent.getData();
        this.ride = intent.getParcelableExtra(EXTRA_RIDE);
        LocationHelper.register(this);
        SyncFragment.register(this);
        // A restored activity keeps its last button state; a fresh one starts with both buttons
        // disabled until the first load.
        if (savedInstanceState != null) {
            this.payment = savedInstanceState.getParcelable(KEY_PAYMENT);
            this.cancelButtonEnabled = savedInstanceState.getBoolean(KEY_CANCEL_BUTTON_ENABLED);
            this.pinButtonEnabled = savedInstanceState.getBoolean(KEY_PIN_BUTTON_ENABLED);
        } else {
            this.payment = null;
            this.cancelButtonEnabled = false;
            this.pinButtonEnabled = false;
        }
        this.mCancelButton.setEnabled(this.cancelButtonEnabled);
        this.mPinButton.setEnabled(this.pinButtonEnabled);
        // initLoader reuses an existing loader with id 1 after a configuration change and hands
        // its last cursor to onLoadFinished.
        getSupportLoaderManager().initLoader(1, null, this);
    }

    @OnClick({R.id.btPin})
    public void onPinButtonClick() {
        // Taps before the first row arrives do nothing; the fare and extra fare are passed to the
        // PIN screen for display there.
        if (this.payment != null) {
            Intent intent = new Intent(this, PaymentPinInputActivity.class);
            intent.putExtra(PaymentPinInputActivity.EXTRA_FARE, this.payment.value);
            intent.putExtra(PaymentPinInputActivity.EXTRA_EXTRA_FARE, this.payment.extraValue);
            startActivityForResult(intent, PIN_REQUEST_CODE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PAYMENT, this.payment);
        outState.putBoolean(KEY_CANCEL_BUTTON_ENABLED, this.cancelButtonEnabled);
        outState.putBoolean(KEY_PIN_BUTTON_ENABLED, this.pinButtonEnabled);
    }

    /**
     * Reads payment.method, so it is called only after a row is loaded, as onLoadFinished does;
     * isPinAllowed applies the same test.
     */
    public boolean isCancelAllowed() {
        return !PaymentContract.PaymentUris.isDirect(this.payment.method);
    }

    public boolean isPinAllowed() {
        return !PaymentContract.PaymentUris.isDirect(this.payment.method);
    }

    /**
     * Back is swallowed; the screen closes only through finish() in onLoadFinished.
     */
    @Override
    public void onBackPressed() {
    }

    // Called when the payment row has been loaded.
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (!cursor.moveToFirst())//nu mai exista in baza cu plati
        {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        this.payment = readPaymentRow(cursor); //citeste datele din cursorul asociat cu baza de date
        // While the row is syncing, payment is refreshed but buttons and visibility keep their
        // previous state until a later delivery.
        if (this.payment.isSyncing()) {
            return;
        }
        boolean fullySynced = this.payment.isFullySynced();
        // The error toast and row deletion happen only when the row is not fully synced and the
        // code maps to a message; the checks below still run afterwards.
        if (!fullySynced)
        {
            int messageResId = getErrorMessageResId();
            if (messageResId > 0) {
                Toast toast = Toast.makeText(getApplicationContext(), messageResId, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                deletePayment();
            }
        }
        // Neither finishing branch returns, so the button and visibility code below still runs on
        // the finishing activity.
        if (this.payment.isApplicableTo(this.ride)) {
            setResult(RESULT_OK);
            finish();
        } else if (this.payment.isRejectedFor(this.ride)) {
            Toast toast = Toast.makeText(getApplicationContext(), R.string.credit_card_transaction_rejected_message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            setResult(RESULT_CANCELED);
            finish();
        }
        // Rejected or deleting rows disable both buttons; otherwise cancel is enabled and PIN only
        // while no PIN is stored, so after a successful PIN write the PIN button stays off.
        if ((this.payment.isRejectedFor(this.ride)) || (this.payment.isDeletingPayment())) {
            this.mCancelButton.setEnabled(false);
            this.cancelButtonEnabled = false;
            this.mPinButton.setEnabled(false);
            this.pinButtonEnabled = false;
        } else {
            this.mCancelButton.setEnabled(true);
            this.cancelButtonEnabled = true;
            this.mPinButton.setEnabled(this.pinButtonEnabled = TextUtils.isEmpty(this.payment.pinNumber));
        }
        // Direct methods hide the cancel button and both PIN views.
        this.mCancelButton.setVisibility(isCancelAllowed() ? View.VISIBLE : View.GONE);
        if (isPinAllowed()) {
            this.mPinButton.setVisibility(View.VISIBLE);
            this.mPinText.setVisibility(View.VISIBLE);
        } else {
            this.mPinButton.setVisibility(View.GONE);
            this.mPinText.setVisibility(View.GONE);
        }
    }

    // Called when the loader is reset.
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onSyncFinished() {
    }

    /**
     * Each index is the position of its column in PROJECTION, 0 through 10; PAYMENT_ID and
     * PAYMENT_ID_INDEX are both 1.
     */
    private interface PaymentColumns {
        int ID_INDEX = 0;
        int PAYMENT_ID = 1;
        int PAYMENT_ID_INDEX = 1;
        int PAYMENT_VALUE_INDEX = 2;
        int PAYMENT_EXTRA_VALUE_INDEX = 3;
        int PAYMENT_METHOD_INDEX = 4;
        int PAYMENT_STATUS_INDEX = 5;
        int PAYMENT_PIN_INDEX = 6;
        int PAYMENT_SYNCING_INDEX = 7;
        int PAYMENT_REQUEST_STATUS_INDEX = 8;
        int PAYMENT_RESPONSE_CODE_INDEX = 9;
        int HAS_INTERNET_INDEX = 10;
        String[] PROJECTION = new String[]{"_id", "payment_id", "payment_value", "payment_extra_value", "payment_method", "payment_status", "payment_pin", "payment_syncing", "payment_request_status", "payment_response_status_code", "has_internet_connection"};
    }
}
