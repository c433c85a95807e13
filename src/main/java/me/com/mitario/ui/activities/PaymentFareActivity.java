/*
 * Lets the driver enter or confirm the fare for a ride and then opens PaymentChargeActivity with
 * the ride and that fare. On first creation the input is filled from the ride's toll or from the
 * fare extra. A loader then looks up the newest payment stored for the ride; if that payment is
 * not rejected, the charge screen opens at once. AmountTextWatcher turns each edit into a currency
 * value and stores it in the shared fare field. A second watcher reads fare to enable the buttons
 * and to show the fare with the surcharge added.
 */
package me.com.mitario.ui.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.math.BigDecimal;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.managers.TaximeterManager;
import me.com.mitario.models.Address;
import me.com.mitario.models.Area;
import me.com.mitario.models.Ride;
import me.com.mitario.listeners.SimpleTextWatcher;
import me.com.mitario.provider.payment.PaymentContract;
import me.com.mitario.provider.payment.PaymentRow;
import me.com.mitario.rules.AddressRules;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.EditTextUtils;
import me.com.mitario.utils.KeyboardUtils;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;

public class PaymentFareActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final String EXTRA_FARE_VALUE = "me.com.mitario.extra.FARE_VALUE";
    public static final String EXTRA_RIDE = "me.com.mitario.extra.RIDE";
    /**
     * Divisor that turns typed cents into a two-decimal amount in decimal areas.
     */
    private static final BigDecimal HUNDRED = new BigDecimal("100");
    private static final int REQUEST_PAYMENT_CHARGE = 101;
    private View cancellationFineContainer;
    private TextView cancellationFineNotice;
    private TextView cancellationFineValue;
    private View confirmButton;
    private TextView destinationAddress;
    private EditText fareInput;
    private View nextButton;
    private TextView originAddress;
    private Ride ride;
    /**
     * Written only by AmountTextWatcher and read when enabling the buttons and when starting the
     * charge screen, so it always reflects the last reformatted input.
     */
    private double fare;
    private CurrencyFormatter priceFormatter;
    private TextView actualFare;

    /**
     * The indexes in PaymentColumns follow the order of PaymentColumns.PROJECTION, so both must
     * change together. The internet flag is true only when the stored integer is exactly 1.
     */
    private PaymentRow toPaymentRow(Cursor cursor) {
        PaymentRow paymentRow = new PaymentRow();
        paymentRow.method = cursor.getString(PaymentColumns.METHOD_COLUMN);
        paymentRow.value = cursor.getDouble(PaymentColumns.VALUE_COLUMN);
        paymentRow.status = cursor.getString(PaymentColumns.STATUS_COLUMN);
        paymentRow.pinNumber = cursor.getString(PaymentColumns.PIN_COLUMN);
        paymentRow.requestStatus = cursor.getString(PaymentColumns.REQUEST_STATUS_COLUMN);
        paymentRow.hasInternetConnection = cursor.getInt(PaymentColumns.INTERNET_COLUMN) == 1;
        return paymentRow;
    }

    /**
     * Overridden without calling super, so the back key does nothing on this screen.
     */
    public void onBackPressed() {
    }

    /**
     * Each address line is hidden when the ride lacks that address. The destination uses the long
     * address format, while the origin shows only its name.
     */
    private void showAddresses(Ride ride) {
        Address destination = ride.destination;
        if (destination != null) {
            String formattedAddress = AddressRules.LONG.format(destination);
            this.destinationAddress.setText(formattedAddress);
            this.destinationAddress.setVisibility(View.VISIBLE);
        } else {
            this.destinationAddress.setVisibility(View.GONE);
        }
        Address origin = ride.origin;
        if (origin != null) {
            this.originAddress.setText(origin.name);
            this.originAddress.setVisibility(View.VISIBLE);
        } else {
            this.originAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Started for a result with REQUEST_PAYMENT_CHARGE, passing the fare currently held in the
     * field rather than the raw input text.
     */
    private void startPaymentChargeActivity() {
        Intent intent = new Intent(this, PaymentChargeActivity.class);
        intent.putExtra(PaymentChargeActivity.EXTRA_RIDE, this.ride);
        intent.putExtra(PaymentChargeActivity.EXTRA_VALUE, this.fare);
        startActivityForResult(intent, REQUEST_PAYMENT_CHARGE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Selects the payments whose payment_ride_id equals the ride's name, newest first, so
        // moveToFirst in onLoadFinished lands on the latest payment.
        return new CursorLoader(this, PaymentContract.PaymentUris.CONTENT_URI, PaymentColumns.PROJECTION, "payment_ride_id = ?", new String[]{this.ride.name}, "created_timestamp DESC");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_payment_fare);
        Intent intent = getIntent();
        this.ride = (Ride) intent.getParcelableExtra(EXTRA_RIDE);
        final Area area = AppConfig.getInstance().getCurrentArea();
        this.priceFormatter = ServiceLocator.getInstance().getCurrencyFormatter();
        // Fails fast because later steps dereference the ride, and the amount watcher needs the
        // current area to decide on decimals.
        if (this.ride == null || area == null) {
            throw new IllegalStateException("Unable to create PaymentFareActivity, for ride " + this.ride + ", for area " + area);
        }
        ((TextView) findViewById(R.id.currency_symbol)).setText(this.priceFormatter.getCurrencySymbol());
        this.confirmButton = findViewById(R.id.bt_confirm_fare);
        this.nextButton = findViewById(R.id.finish_ride_input_btn_next);
        this.cancellationFineContainer = findViewById(R.id.cancellation_fine_container);
        this.cancellationFineValue = (TextView) findViewById(R.id.cancellation_fine_value);
        this.actualFare = (TextView) findViewById(R.id.actual_fare);
        this.cancellationFineNotice = (TextView) findViewById(R.id.cancellation_fine_notice);
        // The surcharge row and its notice are shown only for rides with a surcharge; the value
        // gets a leading plus sign.
        if (this.ride.hasSurcharge()) {
            this.cancellationFineContainer.setVisibility(View.VISIBLE);
            this.cancellationFineNotice.setVisibility(View.VISIBLE);
            this.cancellationFineValue.setText("+" + this.priceFormatter.format(this.ride.surcharge, true));
        } else {
            this.cancellationFineContainer.setVisibility(View.GONE);
            this.cancellationFineNotice.setVisibility(View.GONE);
        }
        this.fareInput = (EditText) findViewById(R.id.finish_ride_input_fare);
        // When the taximeter does not allow editing, the field is disabled and showSoftInput does
        // nothing.
        this.fareInput.setEnabled(TaximeterManager.getInstance().isFareEditable());
        // This watcher updates fare in onTextChanged. TextWatcher calls onTextChanged before
        // afterTextChanged, so the watcher added next always sees the new value.
        this.fareInput.addTextChangedListener(new AmountTextWatcher());
        this.fareInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Both buttons stay disabled while the amount is zero, for example when the field
                // is empty.
                boolean enabled = fare > 0;
                confirmButton.setEnabled(enabled);
                nextButton.setEnabled(enabled);
                if (ride.hasSurcharge()) {
                    double valueWithSurcharge = ride.applySurcharge(fare);
                    actualFare.setText(priceFormatter.format(valueWithSurcharge, true));
                }
            }
        });
        this.fareInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSoftInput(fareInput);
            }
        });
        this.fareInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 6 is the value of EditorInfo.IME_ACTION_DONE, so only the keyboard's done action
                // moves on to the charge screen.
                if (actionId != 6) {
                    return false;
                }
                startNextActivity(fareInput);
                return true;
            }
        });
        this.originAddress = (TextView) findViewById(R.id.origin_address);
        this.destinationAddress = (TextView) findViewById(R.id.destination_address);
        // The tooltip is shown only when the ride has a discount keyed by "money".
        findViewById(R.id.insert_real_value_tooltip).setVisibility(this.ride.hasDiscountFor("money") ? View.VISIBLE : View.GONE);
        LocationHelper.attach(this);
        // Runs only on first creation, so a recreated activity does not prefill the field again or
        // repeat the payment lookup.
        if (bundle == null) {
            double toll = this.ride.toll;
            // A positive toll takes priority over the fare extra, and only in that case are the
            // addresses shown. Setting the text runs the watchers, which also set fare.
            if (toll > 0) {
                showAddresses(this.ride);
                this.fareInput.setText(this.priceFormatter.format(toll, false));
            } else {
                double doubleExtra = intent.getDoubleExtra(EXTRA_FARE_VALUE, 0.0d);
                this.fareInput.setText(this.priceFormatter.format(doubleExtra, false));
            }
            getSupportLoaderManager().initLoader(PaymentColumns.LOADER_ID, null, this);
        }
    }

    /**
     * Puts the cursor at the end so typed digits are added to the right, as the amount watcher
     * expects.
     */
    public void showSoftInput(View view) {
        if (fareInput.isEnabled()) {
            EditTextUtils.moveCursorToEnd(fareInput);
            KeyboardUtils.showSoftInput(fareInput);
        }
    }

    public void startNextActivity(View view) {
        startPaymentChargeActivity();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // An empty cursor means no payment exists for the ride, and the input keeps its prefilled
        // value.
        if (cursor.moveToFirst()) {
            PaymentRow paymentRow = toPaymentRow(cursor);
            // Shows the stored payment value. Because this runs the watchers, fare matches it
            // before the charge screen may be started.
            this.fareInput.setText(this.priceFormatter.format(paymentRow.value, false));
            if (!paymentRow.isRejectedFor(this.ride)) {
                startPaymentChargeActivity();
            }
        }
        // Destroying the loader stops later changes to the payment table from being delivered
        // again and reopening the charge screen.
        getSupportLoaderManager().destroyLoader(PaymentColumns.LOADER_ID);
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private interface PaymentColumns {
        String[] PROJECTION = {
                "payment_method",
                "payment_value",
                "payment_status",
                "payment_pin",
                "payment_request_status",
                "has_internet_connection"
        };
        int LOADER_ID = 1;
        int METHOD_COLUMN = 0;
        int VALUE_COLUMN = 1;
        int STATUS_COLUMN = 2;
        int PIN_COLUMN = 3;
        int REQUEST_STATUS_COLUMN = 4;
        int INTERNET_COLUMN = 5;
    }

    /**
     * Rebuilds the amount from digits alone on every edit. For example, typing "1234" gives 12.34
     * in a decimal area and 1234 otherwise.
     */
    private class AmountTextWatcher extends SimpleTextWatcher {
        private AmountTextWatcher() {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Removed before setText, because setText would otherwise call onTextChanged again
            // without end. It is added back at the end of this method.
            fareInput.removeTextChangedListener(this);
            String digits = charSequence.toString().replaceAll("\\D", "");
            // When no digits remain, the amount becomes 0 instead of failing in the BigDecimal
            // constructor.
            if (StringUtils.isEmpty(digits)) {
                digits = "0";
            }
            Area area = AppConfig.getInstance().getCurrentArea();
            BigDecimal bigDecimal = new BigDecimal(digits);
            if (area.isDecimal) {
                // Rounding mode 3 is BigDecimal.ROUND_FLOOR, with a scale of 2. Dividing a whole
                // number by 100 never needs rounding at this scale.
                bigDecimal = bigDecimal.divide(HUNDRED, 2, 3);
            }
            fare = bigDecimal.doubleValue();
            fareInput.setText(priceFormatter.format(fare, false));
            EditTextUtils.moveCursorToEnd(fareInput);
            fareInput.addTextChangedListener(this);
        }
    }
}
