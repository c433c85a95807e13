/*
 * Runs the charge step of a ride payment. It reads the ride, the fare amounts and the receipt from
 * the launching intent and builds RidePaymentRules from them. It then fills a ride-detail card and
 * a wallet card. Cash typed into CashInputDialog comes back through onCashAmountEntered, which
 * either opens an error dialog or redraws the breakdown. Charging runs from next, through an
 * optional ChargeConfirmDialog, to submitPayment. That method inserts payment rows into the
 * payment content provider off the main thread and opens PaymentWaitingActivity for the new row.
 * On a fresh start, a one-shot loader looks for an earlier undecided payment for the same ride and
 * resumes it.
 */
package me.com.mitario.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.data.datasource.remote.model.response.payment.RideReceipt;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.managers.TaximeterManager;
import me.com.mitario.models.FareCalculator;
import me.com.mitario.models.Passenger;
import me.com.mitario.models.PaymentMethod;
import me.com.mitario.models.Ride;
import me.com.mitario.models.Taximeter;
import me.com.mitario.provider.payment.PaymentContract;
import me.com.mitario.provider.payment.PaymentLimits;
import me.com.mitario.provider.payment.PaymentRow;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.rules.RidePaymentRules;
import me.com.mitario.ui.dialogs.CashInputDialog;
import me.com.mitario.ui.dialogs.CashInputDialogFragment;
import me.com.mitario.ui.dialogs.ChargeConfirmDialog;
import formatting.LocaleUtils;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ExpandableCardView;
import me.com.mitario.utils.NetworkUtils;
import me.com.mitario.utils.ServiceLocator;

/**
 * Serves as the cursor loader callback for the ride's earlier payment rows. It is also the
 * listener for the cash input, cash error and charge confirmation dialogs, so all of their results
 * come back through the methods below.
 */
public class PaymentChargeActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        CashInputDialog.Listener, ChargeConfirmDialog.ChargeDialogListener, CashInputDialogFragment.CashInputDialogListener {

    /**
     * Intent extra keys for the ride and its amounts. onCreate reads every numeric one with a
     * default of 0 and the promo flag with a default of false.
     */
    public static final String EXTRA_RIDE = "me.com.mitario.extra.RIDE";
    public static final String EXTRA_VALUE = "me.com.mitario.extra.VALUE";
    public static final String EXTRA_EXTRA_VALUE = "me.com.mitario.extra.EXTRA_VALUE";
    public static final String EXTRA_SURCHARGE_VALUE = "me.com.mitario.extra.SURCHARGE_VALUE";
    public static final String EXTRA_VAT_VALUE = "me.com.mitario.extra.VAT_VALUE";
    public static final String EXTRA_WALLET_VALUE = "me.com.mitario.extra.WALLET_VALUE";
    public static final String EXTRA_IS_APPLICABLE_PROMO = "me.com.mitario.extra.IS_APPLICABLE_PROMO";
    /**
     * Required extra: onCreate calls a method on the receipt read under this key before anything
     * else uses it.
     */
    public static final String RIDE_RECEIPT_RESPONSE = "Ride_receipt_response";

    /**
     * Request code shared by both routes that open PaymentWaitingActivity, submitPayment and
     * onLoadFinished, so onActivityResult handles both the same way.
     */
    private static final int REQUEST_CODE_PAYMENT = 100;

    /**
     * Bundle key under which paymentUri survives activity recreation.
     */
    private static final String KEY_PAYMENT_URI = "payment_uri";
    /**
     * Fragment tag shared by the charge confirmation dialog and both cash error dialogs.
     */
    private static final String TAG_CASH_DIALOG = "cash_dialog";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvUserPaymentMethod)
    TextView mPaymentMethod;

    @BindView(R.id.expandCardViewRideDetail)
    ExpandableCardView mRideDetailCardView;

    @BindView(R.id.tvVatMessage)
    TextView mTvVatMessage;

    @BindView(R.id.expandCardViewWalletDetail)
    ExpandableCardView mWalletDetailCardView;

    @BindView(R.id.tvCurrencySymbol)
    TextView mCashCurrencySymbol;

    @BindView(R.id.txtTitle)
    TextView mTitle;

    @BindView(R.id.tvChargeAmount)
    TextView mPassengerCashInput;

    @BindView(R.id.btnCharge)
    Button mBtnCharge;

    /**
     * Called in onPostExecute with the ride name once a payment row has been posted.
     */
    DeviceIdProvider rideStatusUpdater;

    /**
     * Normalized payment type. It stays null when the ride has no type, and then every string
     * comparison against "credit_card", "money" or "corporate" below is false.
     */
    private String paymentMethod;

    /**
     * URI of the payment row in progress. It is set from the insert result, from the loader's
     * matching row, or from saved state, and it is passed to the waiting and receipt screens.
     */
    private Uri paymentUri;

    private Ride ride;
    private double rideValue;
    /**
     * Extra cash from the intent. It is written as payment_extra_value into every inserted row and
     * is checked against zero in the PIN rule. refreshFareBreakdown declares a local with the same
     * name, so it never changes this field.
     */
    private double extraCashValue;
    private double surchargeValue;
    private double vatValue;
    /**
     * Wallet balance from the receipt. It goes into the rules only for prepaid rides and also
     * controls whether the wallet card can expand.
     */
    private double passengerWallet;
    private double estimatedFare;

    /**
     * Holds the fare and cash state. Its due amount is the one value edited after creation,
     * through onCashAmountEntered.
     */
    private RidePaymentRules paymentRules;
    private boolean promoApplicable;
    private FareCalculator fareCalculator;
    private TaximeterManager taximeterManager;
    private ProgressDialog progressDialog;
    private CurrencyFormatter currencyFormatter;

    /**
     * Wallet figure chosen in refreshFareBreakdown and drawn by refreshWalletValue, net of any
     * extra cash.
     */
    private double walletTotal = 0;

    private RideReceipt rideReceipt;
    private CashInputDialog cashInputDialog;

    /**
     * References to views inside the wallet card, looked up again on each refreshFareBreakdown.
     */
    private TextView extraCashLabel;
    private Group extraCashGroup;

    /**
     * Column indexes must follow the order of PROJECTION_COLUMNS exactly; changing one without the
     * other shifts every read in readPaymentRow.
     */
    private interface PaymentProjection {

        /**
         * The same id is used to start the loader in onCreate and to destroy it in onLoadFinished.
         */
        int LOADER_ID = 1;

        int COLUMN_ID = 0;
        int COLUMN_PAYMENT_METHOD = 1;
        int COLUMN_PAYMENT_VALUE = 2;
        int COLUMN_PAYMENT_EXTRA_VALUE = 3;
        int COLUMN_AMOUNT_DUE = 4;
        int COLUMN_AMOUNT_SURCHARGE = 5;
        int COLUMN_AMOUNT_VAT = 6;
        int COLUMN_AMOUNT_PAID = 7;
        int COLUMN_PAYMENT_STATUS = 8;
        int COLUMN_PAYMENT_PIN = 9;
        int COLUMN_REQUEST_STATUS = 10;
        int COLUMN_INTERNET_CONNECTION = 11;
        int COLUMN_AMOUNT_DUE_BEFORE_DISCOUNT = 12;

        String[] PROJECTION_COLUMNS = new String[]{
                "_id",
                "payment_method",
                "payment_value",
                "payment_extra_value",
                "payment_amount_due",
                "payment_amount_surcharge",
                "payment_amount_vat",
                "payment_amount_paid",
                "payment_status",
                "payment_pin",
                "payment_request_status",
                "has_internet_connection",
                "amount_due_before_discount"
        };

    }

    /**
     * Order matters here. paymentRules must exist before applyPayment, and paymentMethod must be
     * set before applyPaymentMethodUi and refreshFareBreakdown read it.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_charge_v2);
        ButterKnife.bind(this);

        AnalyticsTracker.getInstance().trackChargeScreenOpened();

        ((EasyApp) getApplication()).getAppComponent().inject(this);
        currencyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();

        Intent intent = getIntent();

        // The receipt supplies most displayed amounts, and the next lines read from it at once.
        rideReceipt = (RideReceipt) intent.getParcelableExtra(RIDE_RECEIPT_RESPONSE);
        ride = intent.getParcelableExtra(EXTRA_RIDE);

        rideValue = intent.getDoubleExtra(EXTRA_VALUE, 0);
        extraCashValue = intent.getDoubleExtra(EXTRA_EXTRA_VALUE, 0);
        surchargeValue = intent.getDoubleExtra(EXTRA_SURCHARGE_VALUE, 0);
        vatValue = intent.getDoubleExtra(EXTRA_VAT_VALUE, 0);
        passengerWallet = rideReceipt.getPassengerWallet();
        promoApplicable = intent.getBooleanExtra(EXTRA_IS_APPLICABLE_PROMO, false);

        taximeterManager = TaximeterManager.getInstance();
        fareCalculator = AppConfig.getInstance().getFareCalculator();
        // Uses the taximeter state and the intent's ride value, narrowed to float.
        estimatedFare = fareCalculator.estimateFare(taximeterManager, ride, (float) rideValue);

        configureStepTwoHeader();
        bindClickListeners();
        // Must run after ride and rideReceipt are set, since the constructor arguments come from
        // both.
        createPaymentRules();

        if (ride.paymentMethod.type != null) {
            paymentMethod = PaymentMethod.normalizeType(ride.paymentMethod.type);
        }

        // With a valid promo, the receipt discount is applied to the rules; otherwise a zero
        // payment is applied.
        if (!promoApplicable) {
            paymentRules.applyPayment(0.0);
        } else {
            paymentRules.applyPayment(rideReceipt.getDiscount());
        }

        updateCashLabels();
        applyPaymentMethodUi();
        refreshFareBreakdown();

        LocationHelper.init(this);

        // The earlier-payment lookup runs only on a fresh start. After recreation, the saved URI
        // is restored instead and the waiting screen is not opened again.
        if (savedInstanceState != null) {
            paymentUri = savedInstanceState.getParcelable(KEY_PAYMENT_URI);
        } else {
            getSupportLoaderManager().initLoader(PaymentProjection.LOADER_ID, null, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog made by showLoading so it does not outlive this activity.
        DialogUtils.dismiss(progressDialog);

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(KEY_PAYMENT_URI, paymentUri);
    }

    /**
     * Left empty, so the system back button does nothing on this screen. back(View) routes here
     * too.
     */
    @Override
    public void onBackPressed() {

    }

    private void onCashInputClicked(View view) {
        showCashDialog();
    }

    /**
     * An expanded card gets a gray background and a collapsed one gets white. The wallet card
     * handler below does the same.
     */
    private void onRideDetailExpandChanged(View view, boolean expand) {
        if (expand) {
            mRideDetailCardView.setCardColor(R.color.light_gray_13);
        } else {
            mRideDetailCardView.setCardColor(R.color.white);
        }
    }

    private void onWalletDetailExpandChanged(View view, boolean expand) {
        if (expand) {
            mWalletDetailCardView.setCardColor(R.color.light_gray_13);
        } else {
            mWalletDetailCardView.setCardColor(R.color.white);
        }
    }

    /**
     * Opens the cash dialog prefilled with the receipt's cash to be collected, formatted for
     * input.
     */
    private void showCashDialog() {
        cashInputDialog = CashInputDialog.newInstance(currencyFormatter.formatCashValue(rideReceipt.getCashToBeCollected()));
        cashInputDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * The cash amount view opens the input dialog, and the charge button goes through next.
     */
    private void bindClickListeners() {
        mPassengerCashInput.setOnClickListener(view -> onCashInputClicked(view));
        mBtnCharge.setOnClickListener(this::next);
    }

    /**
     * This screen is shown as step two, so the back arrow is hidden.
     */
    private void configureStepTwoHeader() {
        ivBack.setVisibility(View.GONE);

        mTitle.setText(R.string.payment_step_2_description);
    }

    /**
     * Only credit card changes the UI here: it shows the paid-by-card label and disables cash
     * input. It does nothing when the ride has no payment type. onLoadFinished calls it again.
     */
    private void applyPaymentMethodUi() {
        if (ride.paymentMethod.type == null) {
            return;
        }

        if ("credit_card".equals(paymentMethod)) {
            mPaymentMethod.setText(R.string.txt_paid_with_cc);
            mPassengerCashInput.setEnabled(false);
        }
    }

    /**
     * Rebuilds both cards from the receipt and the current rules. It runs once in onCreate and
     * again after each accepted cash entry.
     */
    private void refreshFareBreakdown() {

        // The card header shows subtotal plus VAT, for example 40 + 6 shown as 46.
        mRideDetailCardView.setValue(currencyFormatter.formatAmount(rideReceipt.getSubTotal() + rideReceipt.getValueAddedTax(), false));
        mRideDetailCardView.setValueColor(R.color.defaultPurpleColor);

        //Change the corresponding values
        View vRideDetail = mRideDetailCardView;

        // Each optional group below is only ever made visible and never hidden, so a row shown
        // once stays shown on later refreshes.
        if (vRideDetail != null) {
            TextView tvTripValue = vRideDetail.findViewById(R.id.tvTripValueVal);
            TextView tvDistanceValue = vRideDetail.findViewById(R.id.tvDistanceValue);
            TextView tvDurationValue = vRideDetail.findViewById(R.id.tvDurationValue);
            TextView tvSurchargeValue = vRideDetail.findViewById(R.id.tvSurchargeValue);
            TextView tvCancellationValue = vRideDetail.findViewById(R.id.tvCancellationValue);
            TextView tvSurchargeAmountValue = vRideDetail.findViewById(R.id.tvSurchargeAmountValue);
            TextView tvVatByRider = vRideDetail.findViewById(R.id.tvVatByRiderValue);

            Group groupDistance = vRideDetail.findViewById(R.id.groupDistance);
            Group groupDuration = vRideDetail.findViewById(R.id.groupDuration);
            Group groupVatFee = vRideDetail.findViewById(R.id.groupVatFee);
            Group groupCancellationFee = vRideDetail.findViewById(R.id.groupCancellationFee);
            Group groupSurchargeAmount = vRideDetail.findViewById(R.id.groupSurchargeAmount);
            Group groupVatByRide = vRideDetail.findViewById(R.id.groupVatByRide);

            tvTripValue.setText(currencyFormatter.formatAmount(rideReceipt.getRideValue(), false));

            if (rideReceipt.getAdjustedDistance() > 0) {
                groupDistance.setVisibility(View.VISIBLE);
                tvDistanceValue.setText(String.format(getString(R.string.distance_km), LocaleUtils.INSTANCE.formatDistance(rideReceipt.getAdjustedDistance())));
            }

            if (rideReceipt.getAdjustedDuration() > 0) {
                groupDuration.setVisibility(View.VISIBLE);
                tvDurationValue.setText(String.format(getString(R.string.minutes), DateUtils.formatElapsedTime((long) rideReceipt.getAdjustedDuration())));
            }

            // The ride-hailing surcharge is shown in the group with id groupVatFee when it is
            // positive.
            if (rideReceipt.getRideHailingSurcharge() > 0) {
                groupVatFee.setVisibility(View.VISIBLE);
                tvSurchargeValue.setText(currencyFormatter.formatAmount(rideReceipt.getRideHailingSurcharge(), false));
            }

            // Visibility follows the intent's surcharge value, while the amount shown is the
            // receipt's surcharge plus intercity surcharge.
            if (surchargeValue > 0) {
                groupSurchargeAmount.setVisibility(View.VISIBLE);
                tvSurchargeAmountValue.setText(currencyFormatter.formatAmount(rideReceipt.getSurcharge() + rideReceipt.getInterCitySurcharge(), false));
            }

            if (rideReceipt.getCancellationFine() > 0) {
                groupCancellationFee.setVisibility(View.VISIBLE);
                tvCancellationValue.setText(currencyFormatter.formatAmount(rideReceipt.getCancellationFine(), false));
            }

            if (rideReceipt.getValueAddedTax() > 0) {
                groupVatByRide.setVisibility(View.VISIBLE);
                mTvVatMessage.setVisibility(View.VISIBLE);
                tvVatByRider.setText(currencyFormatter.formatAmount(rideReceipt.getValueAddedTax(), false));
            }
        }

        // The card's listener returns kotlin.Unit, so the lambda must return Unit.INSTANCE after
        // delegating.
        mRideDetailCardView.setOnExpandedListener((view, expanding) -> { onRideDetailExpandChanged(view, expanding); return kotlin.Unit.INSTANCE; });

        // Chooses the wallet figure. With cash, wallet 30, no discount and base fare 20, it is 30.
        // With base fare 40, it is 30 plus the wallet credit. With base fare exactly 30, neither
        // inner branch runs and the earlier wallet + discount value, 30, stays.
        if ("credit_card".equals(paymentMethod) && rideReceipt.getPassengerWallet() <= 0) {
            walletTotal = paymentRules.getDueAmount() + paymentRules.getWalletCredit();
        } else {
            walletTotal = rideReceipt.getPassengerWallet() + rideReceipt.getDiscount();
        }

        if ("money".equals(paymentMethod) && rideReceipt.getPassengerWallet() > 0) {
            if (rideReceipt.getDiscount() > 0) {
                walletTotal = rideReceipt.getDiscount() + rideReceipt.getPassengerWallet();
            } else {
                if (paymentRules.getBaseFare() < rideReceipt.getPassengerWallet()) {
                    walletTotal = rideReceipt.getPassengerWallet();
                } else if (paymentRules.getBaseFare() > rideReceipt.getPassengerWallet()) {
                    walletTotal = rideReceipt.getPassengerWallet() + paymentRules.getWalletCredit();
                }
            }
        }

        // First draw assumes no extra cash; it is redrawn with the extra amount at the end if the
        // passenger is paying more than the paid amount.
        refreshWalletValue(0);
        mWalletDetailCardView.setValueColor(R.color.app_pink);

        //Change the corresponding values
        View vWalletDetail = mWalletDetailCardView;

        if (vWalletDetail != null) {

            TextView tvPassengerWallet = vWalletDetail.findViewById(R.id.tvPassengerWalletValue);
            TextView tvPromoValue = vWalletDetail.findViewById(R.id.tvPromoCodeValue);
            extraCashLabel = vWalletDetail.findViewById(R.id.tvExtraCashValue);

            Group groupPromo = vWalletDetail.findViewById(R.id.groupPromo);
            Group groupWallet = vWalletDetail.findViewById(R.id.groupWallet);

            extraCashGroup = vWalletDetail.findViewById(R.id.groupExtraCash);

            // The extra cash row is hidden at the start of every refresh and shown again only when
            // due exceeds paid.
            extraCashGroup.setVisibility(View.GONE);

            if (paymentRules.getDiscount() > 0) {
                groupWallet.setVisibility(View.VISIBLE);
            }

            // A wallet of exactly zero makes the card not expandable, unless a promo discount or
            // extra cash below turns expanding back on.
            if (passengerWallet == 0) {
                mWalletDetailCardView.setAllowExpand(false);
            }

            // A credit card ride with no wallet shows the receipt's total with tax on the wallet
            // line; otherwise the line shows the rules' discount.
            if ("credit_card".equals(paymentMethod) && passengerWallet <= 0) {
                tvPassengerWallet.setText(formatSignedAmount("+", currencyFormatter.formatAmount(rideReceipt.getTotalAmountWithTax(), false)));
            } else {
                tvPassengerWallet.setText(formatSignedAmount("+", currencyFormatter.formatAmount(paymentRules.getDiscount(), false)));
            }

            if (rideReceipt.getDiscount() > 0) {
                mWalletDetailCardView.setAllowExpand(true);
                groupPromo.setVisibility(View.VISIBLE);
                tvPromoValue.setText(formatSignedAmount("+", currencyFormatter.formatAmount(rideReceipt.getDiscount(), false)));
            }

            // Example: due 50 and paid 35 give extra cash 15, shown as "- 15". The card header
            // then becomes walletTotal minus 15.
            if (paymentRules.getDueAmount() > paymentRules.getPaidAmount()) {
                double extraCashValue = paymentRules.getDueAmount() - paymentRules.getPaidAmount();
                mWalletDetailCardView.setAllowExpand(true);

                extraCashGroup.setVisibility(View.VISIBLE);
                extraCashLabel.setText(formatSignedAmount("-", currencyFormatter.formatAmount(extraCashValue, false)));
                refreshWalletValue(extraCashValue);
            }
        }

        mWalletDetailCardView.setOnExpandedListener((view, expanding) -> { onWalletDetailExpandChanged(view, expanding); return kotlin.Unit.INSTANCE; });
    }

    /**
     * The value is cleared, then set to the unsigned difference, then replaced with a signed form
     * when the two differ. With walletTotal 30 and extra 15 it shows "+ 15". With walletTotal 10
     * and extra 15 it shows "- 5". When they are equal, the unsigned zero stays.
     */
    private void refreshWalletValue(double extraCashValue) {

        mWalletDetailCardView.resetValue();

        mWalletDetailCardView.setValue(currencyFormatter.formatAmount(walletTotal - extraCashValue, false));

        if (walletTotal > extraCashValue) {
            mWalletDetailCardView.setValue(formatSignedAmount("+", currencyFormatter.formatAmount(walletTotal - extraCashValue, false)));
        } else if (walletTotal < extraCashValue) {
            mWalletDetailCardView.setValue(formatSignedAmount("-", currencyFormatter.formatAmount(extraCashValue - walletTotal, false)));
        }

    }

    /**
     * The base fare comes from the ride's formula applied to the receipt's ride value. The
     * passenger wallet counts only on prepaid rides and is 0 otherwise.
     */
    private void createPaymentRules() {

        paymentRules = new RidePaymentRules(ride.evaluateFormula(rideReceipt.getRideValue()),
                rideReceipt.getSurcharge(),
                vatValue,
                ride.surcharge,
                ride.prepaid ? passengerWallet : 0,
                ride.multiplier,
                rideReceipt.getValueAddedTax(),
                rideReceipt.getRideHailingSurcharge(),
                rideReceipt.getInterCitySurcharge());
    }

    /**
     * Returns true only when there is no network. When online it never blocks, and offline-capable
     * methods pass even without a network. Offline corporate payments pass after the fare check,
     * and other offline payments pass only if the ride was paid in advance.
     */
    private boolean isPaymentBlocked() {
        if (isNetworkAvailable()) {
            return false;
        }

        if (PaymentContract.PaymentUris.isOfflineMethod(paymentMethod)) {
            return false;
        }

        if (ride.distance > 0 && paymentRules.getBaseFare() > ride.distance) {
            return true;
        }

        if ("corporate".equals(paymentMethod)) {
            return false;
        }

        if (!ride.paidInAdvance) {
            return true;
        }

        return false;
    }

    /**
     * Entry point after confirmation. It may stop with a connection toast, or close the screen for
     * a corporate fare outside its limits.
     */
    private void submitPayment() {
        if (isPaymentBlocked()) {
            Toast.makeText(getApplicationContext(), R.string.error_conection, Toast.LENGTH_LONG).show();
            return;
        }
        final double baseFare = paymentRules.getBaseFare();

        // Corporate limits are inclusive. With min 10 and max 500, a fare of 600 shows the limit
        // toast and closes the screen without posting anything.
        if ("corporate".equals(paymentMethod)) {
            int minLimit = PaymentLimits.getMinLimit(this);
            int maxLimit = PaymentLimits.getMaxLimit(this);

            if (!(baseFare >= minLimit && baseFare <= maxLimit)) {
                Toast.makeText(getApplicationContext(), R.string.payment_corporate_invalid_limit, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        // The provider insert runs on a background thread, and onPostExecute then navigates on the
        // main thread.
        AsyncTask<Void, Void, Uri> postPaymentTask = new AsyncTask<Void, Void, Uri>() {

            @Override
            protected Uri doInBackground(Void... voids) {
                final Location location = LocationTrackingService.getLastLocation();
                final ContentValues initialValues = new ContentValues();

                initialValues.put("payment_ride_id", ride.name);
                initialValues.put("payment_driver_id", DriverManager.getInstance().getDriver().id);
                initialValues.put("payment_method", paymentMethod);
                // Records whether the device was connected at the moment of posting.
                initialValues.put("has_internet_connection", NetworkUtils.isConnected(EasyApp.getInstance()));

                // Location and its age are written only when a last location is known.
                if (location != null) {
                    long secondsSinceLocation = LocationTrackingService.getSecondsSinceLastLocation();

                    initialValues.put("payment_latitude", location.getLatitude());
                    initialValues.put("payment_longitude", location.getLongitude());
                    initialValues.put("payment_location_elapsed_secs", secondsSinceLocation);
                }

                initialValues.put("payment_request_status", "posting_payment");
                initialValues.put("is_promo_valid", promoApplicable ? 1 : 0);

                if (taximeterManager.isTaximeterActive()) {
                    final Taximeter taximeter = taximeterManager.taximeter;

                    initialValues.put("payment_taximeter_distance", taximeter.getDistance());
                    initialValues.put("payment_taximeter_duration", taximeter.getDuration());
                    initialValues.put("payment_taximeter_waiting_time", taximeter.getWaitingTime());
                    initialValues.put("payment_taximeter_price", taximeter.price);

                    // The PIN is added only for non-shared rides. It is added when the taximeter
                    // requires it for this fare, or when the price is not manual and the extra
                    // cash field is zero; && binds tighter than ||.
                    if (!ride.shared && (taximeter.requiresPin(baseFare) || !taximeterManager.isManualPrice() && extraCashValue == 0.0f)) {
                        initialValues.put("payment_pin", ride.passenger.pin);
                    }
                }

                ContentResolver cr = getContentResolver();

                Uri uri = null;
                // One passenger or none counts as a single rider, so ride.passenger is used
                // directly.
                if (ride.passengers.size() <= 1) {
                    // Single rider
                    initialValues.put(
                            "payment_customer_id",
                            ride.passenger.id);
                    initialValues.put("payment_value", paymentRules.getBaseFare());
                    initialValues.put("payment_amount_due", rideReceipt.getTotalAmountWithTax());
                    initialValues.put("payment_amount_surcharge", paymentRules.getDistanceFee());
                    initialValues.put("payment_amount_vat", paymentRules.getTollFee());
                    // Paid amount defaults to the rules' due amount, and the next lines overwrite
                    // it with 0 for credit card, since the later put on the same key wins.
                    initialValues.put("payment_amount_paid", paymentRules.getDueAmount());
                    if ("credit_card".equals(paymentMethod)) {
                        initialValues.put("payment_amount_paid", 0);
                    }

                    initialValues.put("payment_extra_value", extraCashValue);
                    initialValues.put("amount_due_before_discount", paymentRules.getTotal());

                    uri = cr.insert(PaymentContract.PaymentUris.CONTENT_URI, initialValues);
                } else {
                    // Multiple riders
                    for (Map.Entry<String, Passenger> entry : ride.passengers.entrySet()) {
                        Passenger passenger = entry.getValue();

                        if (!passenger.active) {
                            continue;
                        }

                        float value = fareCalculator.getPassengerValue(
                                taximeterManager,
                                passenger.id,
                                (float) paymentRules.getBaseFare());

                        initialValues.put("payment_customer_id", passenger.id);
                        initialValues.put("payment_value", value);
                        initialValues.put("payment_extra_value", extraCashValue);

                        uri = cr.insert(PaymentContract.PaymentUris.CONTENT_URI, initialValues);
                    }
                }

                return uri;
            }

            @Override
            protected void onPostExecute(Uri payment) {
                // paymentUri may be null here if nothing was inserted, and it is passed on as the
                // intent data as is.
                paymentUri = payment;

                rideStatusUpdater.updateRideStatus(ride.name);
                AnalyticsTracker.getInstance().trackPaymentPosted();

                Intent intent = new Intent(PaymentChargeActivity.this, PaymentWaitingActivity.class);
                intent.setData(paymentUri);
                intent.putExtra(EXTRA_RIDE, ride);
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }

        };
        postPaymentTask.execute();
    }


    /**
     * A RESULT_OK from the waiting screen opens the receipt with the earnings, commission and
     * passenger cash, and this activity stays open. Any other result closes this screen.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(PaymentChargeActivity.this, PaymentReceiptActivity.class);
                intent.setData(paymentUri);
                intent.putExtra("driver_earning", rideReceipt.getDriverEarnings());
                intent.putExtra("jeeny_commission", rideReceipt.getJeenyCommission());
                intent.putExtra("passenger_cash", paymentRules.getDueAmount());
                startActivity(intent);
            } else {
                finish();
            }
        }
    }

    // Reads a payment row from the cursor in the order of the projection columns
    private PaymentRow readPaymentRow(final Cursor cursor) {
        final PaymentRow paymentRow = new PaymentRow();
        paymentRow.dbId = cursor.getLong(PaymentProjection.COLUMN_ID);
        paymentRow.method = cursor.getString(PaymentProjection.COLUMN_PAYMENT_METHOD);
        paymentRow.value = cursor.getDouble(PaymentProjection.COLUMN_PAYMENT_VALUE);
        paymentRow.extraValue = cursor.getDouble(PaymentProjection.COLUMN_PAYMENT_EXTRA_VALUE);
        paymentRow.startLatitude = cursor.getDouble(4);
        paymentRow.startLongitude = cursor.getDouble(5);
        paymentRow.endLatitude = cursor.getDouble(6);
        paymentRow.endLongitude = cursor.getDouble(7);
        paymentRow.status = cursor.getString(PaymentProjection.COLUMN_PAYMENT_STATUS);
        paymentRow.pinNumber = cursor.getString(PaymentProjection.COLUMN_PAYMENT_PIN);
        paymentRow.requestStatus = cursor.getString(PaymentProjection.COLUMN_REQUEST_STATUS);

        // boolean values are retrieved as 0 for false and 1 for true
        paymentRow.hasInternetConnection = cursor.getInt(PaymentProjection.COLUMN_INTERNET_CONNECTION) == 1;
        // The estimated value comes from the amount before discount.
        paymentRow.estimatedValue = cursor.getDouble(PaymentProjection.COLUMN_AMOUNT_DUE_BEFORE_DISCOUNT);
        return paymentRow;
    }

    /**
     * Delegates to onBackPressed, which is empty, so this has no effect.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Creates the dialog once, as non-cancelable, and reuses it on later calls.
     */
    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.user_info_loading));
        }

        progressDialog.show();
    }

    /**
     * Selects this ride's rows newest first, so onLoadFinished sees the most recent payment
     * attempt.
     */
    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        Uri uri = PaymentContract.PaymentUris.CONTENT_URI;
        String selection = "payment_ride_id = ?";
        String[] selectionArgs = new String[]{ride.name};
        String sortOrder = "created_timestamp DESC";

        return new CursorLoader(this, uri, PaymentProjection.PROJECTION_COLUMNS,
                selection, selectionArgs, sortOrder);
    }

    /**
     * Only the newest row is checked. If it is still undecided for this ride, the screen skips
     * straight to the waiting screen with that row's URI. The loader is then destroyed, so later
     * provider changes such as this screen's own insert do not call back here.
     */
    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        if (data.moveToFirst()) {
            final PaymentRow row = readPaymentRow(data);
            if (row.isUndecidedFor(ride)) {
                applyPaymentMethodUi();

                paymentUri = PaymentContract.PaymentUris.buildPaymentUri(row.dbId);

                Intent intent = new Intent(this, PaymentWaitingActivity.class);
                intent.setData(paymentUri);
                intent.putExtra(EXTRA_RIDE, ride);
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }
        }
        getSupportLoaderManager().destroyLoader(PaymentProjection.LOADER_ID);
    }

    /**
     * Nothing keeps the cursor, so there is nothing to release.
     */
    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
    }

    /**
     * The user confirmed the cash amount in ChargeConfirmDialog, so posting proceeds.
     */
    @Override
    public void onChargeConfirmed() {
        AnalyticsTracker.getInstance().trackChargeConfirmed();
        submitPayment();
    }

    /**
     * Counts a network that is still connecting as available.
     */
    private boolean isNetworkAvailable() {
        final ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        final NetworkInfo info = connManager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Non-card payments with a positive due amount first ask for confirmation of the amount. Card
     * payments, or those with nothing due, post at once.
     */
    public void next(View view) {
        AnalyticsTracker.getInstance().trackChargeClicked();

        if (!"credit_card".equals(paymentMethod) && paymentRules.getDueAmount() > 0) {
            ChargeConfirmDialog.newInstance(
                    getString(R.string.are_you_sure),
                    String.format(
                            getString(R.string.msg_confirm_cash_input),
                            paymentRules.formatDueAmount(true)))
                    .show(getSupportFragmentManager(), TAG_CASH_DIALOG);
        } else {
            submitPayment();
        }
    }

    @Override
    public void onDialogCancelled() {

    }

    /**
     * After either cash error dialog is dismissed, the cash input dialog opens again for a new
     * amount.
     */
    @Override
    public void onErrorDialogDismissed() {
        AnalyticsTracker.getInstance().trackCashInputReopened();
        showCashDialog();
    }

    /**
     * The entered value is stored before validation. Example with paid amount 35: entering 30
     * leaves 30 set and shows the edit dialog. An amount over the rules' limit is reset to 35 with
     * an extra-cash error. Any other amount redraws the cards and the cash label.
     */
    @Override
    public void onCashAmountEntered(double value) {
        paymentRules.setDueAmount(value);

        if (paymentRules.getDueAmount() < paymentRules.getPaidAmount()) {
            String message = String.format(
                    getString(R.string.edit_cash_input),
                    paymentRules.formatPaidAmount(true));

            DialogFragment dialogFragment = CashInputDialogFragment.newInstance(
                    getString(R.string.cash_amount),
                    message);
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(), TAG_CASH_DIALOG);
        } else if (paymentRules.isOverLimit()) {
            paymentRules.setDueAmount(paymentRules.getPaidAmount());

            String message = String.format(
                    getString(R.string.error_extra_cash_amount),
                    paymentRules.formatMaxCredit(true));

            DialogFragment dialogFragment = CashInputDialogFragment.newInstance(
                    getString(R.string.extra_cash_amount),
                    message);
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(), TAG_CASH_DIALOG);
        } else {
            refreshFareBreakdown();

            mPassengerCashInput.setText(currencyFormatter.formatCashInput(paymentRules.getDueAmount(), false));
        }
    }

    /**
     * In Arabic the sign follows the amount, as in "12.00 +"; otherwise it comes first, as in "+
     * 12.00". Both use the default locale for formatting.
     */
    private String formatSignedAmount(String sign, String amount) {

        if (Locale.getDefault().getLanguage().equals("ar")) {
            return String.format(Locale.getDefault(), "%s %s", amount, sign);
        }

        return String.format(Locale.getDefault(), "%s %s", sign, amount);
    }

    /**
     * The currency symbol comes from the ServiceLocator formatter, and the cash label starts at
     * the receipt's cash to be collected.
     */
    private void updateCashLabels() {
        mCashCurrencySymbol.setText(ServiceLocator.getInstance().getCurrencyFormatter().getCurrencySymbol());
        mPassengerCashInput.setText(currencyFormatter.formatCash(rideReceipt.getCashToBeCollected(), false));
    }

    private static final BigDecimal ONE_HUNDRED = new BigDecimal("100");

}
