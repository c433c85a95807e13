/*
 * Drives the charge step at the end of a ride. It watches the local payment rows for the current
 * ride, picks the next passenger without a recorded payment, and on a confirmed charge takes one
 * of two paths. With several passengers it records a payment row and opens a payment-share screen;
 * otherwise it computes the fare, asks the server for the location-based price and opens the
 * payment charge screen. A CursorLoader over payment rows fills paidRideIds, which selectPassenger
 * compares with ride.passengerIds to set the current passenger, and ride location events reload
 * the ride and repeat that selection. The server's fare breakdown is saved per ride id so
 * loadRideAmount can reopen the charge screen on creation without a new request.
 */
package me.com.mitario.ui.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.payment.GetPaymentByLocationResult;
import me.com.mitario.endpoints.payment.PaymentEndpoint;
import me.com.mitario.data.datasource.remote.model.response.payment.RideReceipt;
import me.com.mitario.endpoints.ride.PassengerWalletResult;
import me.com.mitario.endpoints.ride.RideEndpoint;
import me.com.mitario.events.ride.RideLocationEvent;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.location.LocationUpdateEvent;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.managers.TaximeterManager;
import me.com.mitario.models.FareBreakdown;
import me.com.mitario.models.FareCalculator;
import me.com.mitario.models.Passenger;
import me.com.mitario.models.Ride;
import me.com.mitario.models.Taximeter;
import me.com.mitario.provider.payment.PaymentContract.PaymentUris;
import me.com.mitario.provider.payment.PaymentLimits;
import me.com.mitario.provider.payment.PaymentRow;
import me.com.mitario.sync.SyncManager;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.activities.PaymentChargeActivity;
import me.com.mitario.ui.activities.PaymentShareInAppActivity;
import me.com.mitario.ui.activities.PaymentShareSimpleActivity;
import me.com.mitario.ui.dialogs.ChargeConfirmDialog;
import me.com.mitario.ui.factories.AlertInfo;
import me.com.mitario.ui.factories.AlertType;
import me.com.mitario.utils.AppNavigator;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.DeviceUtils;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.NavigationUtils;
import me.com.mitario.utils.NetworkUtils;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;

/**
 * The loader callbacks receive the ride's payment rows, and the dialog listener lets the
 * ChargeConfirmDialog shown as a child fragment report confirmation back here.
 */
public class InRideFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, ChargeConfirmDialog.ChargeDialogListener {

    /**
     * Request code for both payment-share screens; onActivityResult finishes the trip only for
     * this code with RESULT_OK and no passenger left to charge.
     */
    public static final int REQUEST_PAYMENT_SHARE = 100;

    private static final String PASSENGER_KEY = "passenger";
    /**
     * Saved-state key for startedActivityForResult, which stops selectPassenger from jumping to
     * the main screen while a share screen's result is still pending.
     */
    private static final String STARTED_ACTIVITY_KEY = "started_activity_for_result";
    private static final String DIALOG_TAG = "dialog";

    @BindView(R.id.tv_address_destination) TextView mTvAddressDestination;
    @BindView(R.id.bt_charge_ride) Button mBtChargeRide;

    @BindView(R.id.taximeter) LinearLayout mTaximeterDebug;
    @BindView(R.id.taximeter_distance) TextView mTaximeterDistance;
    @BindView(R.id.taximeter_time) TextView mTaximeterTime;
    @BindView(R.id.taximeter_waiting_time) TextView mTaximeterWaitingTime;

    private AppConfig rideManager;
    private FareCalculator rideTaximeter;
    private TaximeterManager taximeterManager;
    private Ride ride;
    private Passenger passenger;
    private MainActivity mainActivity;
    /**
     * Amounts for the current charge; paymentValue starts as the locally computed fare and may be
     * replaced by the server's ride value.
     */
    private double paymentValue;
    private double walletValue;
    private boolean startedActivityForResult = false;
    private double surcharge;
    private double vatValue;
    private boolean promoValid = true;
    private RideReceipt rideReceipt;
    /**
     * Holds payment_customer_id of payment rows that apply to this ride, rebuilt from scratch on
     * each loader delivery.
     */
    private Set<String> paidRideIds = new HashSet<>();

    /**
     * Stores fare breakdowns per ride id: showPaymentScreen saves them and loadRideAmount reads
     * them back.
     */
    @Inject DeviceIdProvider localRideStore;

    /**
     * Path for rides with several passengers. It refreshes the taximeter from the ride and runs
     * the fare calculation only when ride.isLastStatus is true for the current passenger. It then
     * inserts a payment row in doInBackground, off the main thread, and in onPostExecute, on the
     * main thread, requests a sync and opens the share screen with the new row's Uri.
     */
    private void postPayment() {
        rideTaximeter.update(taximeterManager, ride);

        if (ride.isLastStatus(passenger.id)) {
            taximeterManager.calculateFare();
        }

        new AsyncTask<Void, Void, Uri>() {
            @Override
            protected Uri doInBackground(Void... params) {
                final String paymentMethod = PaymentLimits.toPaymentMethodKey(passenger.paymentType);
                double passengerValue = rideTaximeter.getPassengerValue(taximeterManager, passenger.id);

                final Location lastLocation = LocationTrackingService.getLastLocation();
                final long secondsSinceLastLocation = LocationTrackingService.getSecondsSinceLastLocation();
                final Taximeter taximeter = taximeterManager.taximeter;
                // The stored value is the passenger's share after ride.evaluateFormula; the last
                // location and its age in seconds are captured at insert time.
                return insertPaymentRequest(
                        paymentMethod,
                        ride.evaluateFormula(passengerValue),
                        lastLocation,
                        secondsSinceLastLocation,
                        taximeter);
            }

            @Override
            protected void onPostExecute(Uri result) {
                // Derived again because the value computed in doInBackground is local to that
                // method.
                final String paymentMethod = PaymentLimits.toPaymentMethodKey(passenger.paymentType);
                SyncManager.requestSync();
                startPaymentShare(result, paymentMethod);
            }
        }.execute();
    }

    /**
     * Single-passenger path: computes a local fare estimate and sends it with the location
     * request. The estimate is 0 when the taximeter is inactive or on hold. Otherwise the
     * calculated fare is scaled by ride.multiplier when the ride has a custom one and then passed
     * through evaluateFormula; for example a fare of 10.0 with multiplier 1.5 becomes 15.0 before
     * the formula runs.
     */
    private void refreshFareValue() {
        double value = 0;

        if (taximeterManager.isActive()) {
            rideTaximeter.update(taximeterManager, ride);
            double passengerValue = taximeterManager.calculateFare();

            if (ride.hasCustomMultiplier()) {
                passengerValue *= ride.multiplier;
            }
            value = ride.evaluateFormula(passengerValue);

            if (taximeterManager.isOnHold()) {
                value = 0;
            }
        }

        paymentValue = value;

        fetchPaymentByLocation();
    }

    /**
     * Resumes a charge already prepared for this ride: if AppNavigator opened no pending screen, a
     * saved fare breakdown is shown directly. isMigration is passed as true so the stored
     * breakdown is not saved again.
     */
    private void loadRideAmount() {
        if (!AppNavigator.openPendingScreen(getActivity(), ride)) {

            FareBreakdown fareBreakdown = localRideStore.getFareBreakdown(ride.id);
            if (fareBreakdown != null) {
                showPaymentScreen(
                        fareBreakdown.getValue(),
                        fareBreakdown.getSurcharge(),
                        fareBreakdown.getVat(),
                        fareBreakdown.getWalletValue(),
                        true,
                        fareBreakdown.isPromoValid(),
                        fareBreakdown.getRideReceipt());
            }
        }
    }

    /**
     * Selects only payment rows for the current ride, so ride must be set before the loader
     * starts, which onCreate does. The projection order must match the PaymentColumns indexes used
     * by readPaymentRow.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = PaymentUris.CONTENT_URI;
        String[] projection = PaymentColumns.PROJECTION;
        String selectionClause = "payment_ride_id = ?";
        String[] selectionArgs = { ride.id };

        return new CursorLoader(getContext(), uri, projection, selectionClause, selectionArgs, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Cleared on every delivery so ids from an earlier load do not linger. moveToPosition(-1)
        // rewinds the cursor, because a loader may hand back the same cursor already read to its
        // end.
        paidRideIds.clear();
        data.moveToPosition(-1);
        while (data.moveToNext()) {
            PaymentRow row = readPaymentRow(data);
            if (row.isApplicableTo(ride)) {
                paidRideIds.add(row.customerId);
            }
        }

        // Each load re-runs passenger selection, so the current passenger always reflects the
        // latest payment rows.
        selectPassenger();
    }

    /**
     * Reads by fixed index, so any change to PROJECTION must be matched here; the internet flag is
     * stored as an integer where 1 means connected.
     */
    private PaymentRow readPaymentRow(Cursor cursor) {
        PaymentRow row = new PaymentRow();
        row.dbId = cursor.getLong(PaymentColumns.ID_COLUMN);
        row.customerId = cursor.getString(PaymentColumns.CUSTOMER_COLUMN);
        row.value = cursor.getDouble(PaymentColumns.VALUE_COLUMN);
        row.method = cursor.getString(PaymentColumns.METHOD_COLUMN);
        row.status = cursor.getString(PaymentColumns.STATUS_COLUMN);
        row.pinNumber = cursor.getString(PaymentColumns.PIN_COLUMN);
        row.requestStatus = cursor.getString(PaymentColumns.REQUEST_STATUS_COLUMN);
        row.hasInternetConnection = cursor.getInt(PaymentColumns.INTERNET_COLUMN) == 1;
        return row;
    }

    /**
     * No cursor is kept in a field, so there is nothing to release.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Returns the first id in ride.passengerIds, in list order, that has no applicable payment
     * row, or null when every id is paid or the list is empty. For example ids [a, b, c] with paid
     * {a} returns b.
     */
    private String nextUnpaidPaymentId() {
        for (String rideId : ride.passengerIds) {
            if (!paidRideIds.contains(rideId)) {
                return rideId;
            }
        }
        return null;
    }

    /**
     * Prefers the taximeter's end location, then its last location. With neither, or with no
     * taximeter, no request is sent and an error toast appears instead. Progress is shown first
     * and hidden on each exit, either here or in onPaymentByLocationResult.
     */
    private void fetchPaymentByLocation() {
        showProgress();
        Location pickupLocation = null;
        if (taximeterManager.taximeter != null && taximeterManager.taximeter.getEndLocation() != null) {
            pickupLocation = taximeterManager.taximeter.getEndLocation();
        } else if (taximeterManager.taximeter != null && taximeterManager.taximeter.getLastLocation() != null) {
            pickupLocation = taximeterManager.taximeter.getLastLocation();
        }
        if (pickupLocation != null) {
            double longitude = pickupLocation.getLongitude();
            double latitude = pickupLocation.getLatitude();
            // Sends the local estimate with tracked duration and distance; the response may
            // replace paymentValue.
            new PaymentEndpoint().getPaymentByLocation(longitude, latitude, paymentValue, ride.id,
                    taximeterManager.taximeter.trackedDuration, taximeterManager.taximeter.getTrackedDistance(),
                    result -> onPaymentByLocationResult(result));
        } else {
            hideProgress();
            Toast.makeText(mainActivity, mainActivity.getString(R.string.error_location), Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchPassengerWallet() {
        showProgress();
        new RideEndpoint().getPassengerWallet(ride.id, new EndpointCallback<PassengerWalletResult>() {
            @Override
            public void onResult(PassengerWalletResult result) {
                hideProgress();
                if (result.isSuccess() &&
                        result.passengerWallet != null) {
                    walletValue = result.passengerWallet.value;
                    showPaymentScreen(paymentValue, surcharge, vatValue, walletValue, false, promoValid, rideReceipt);
                } else {
                    showError();
                }
            }
        });
    }

    /**
     * Writes one payment row with request status posting_payment and returns the Uri of the new
     * row, which the share screens receive as their data. Location columns are set only when a
     * last location exists, and taximeter columns only when a taximeter exists.
     */
    private Uri insertPaymentRequest(String paymentMethod, double passengerValue, Location lastLocation, long elapsedSecs, Taximeter taximeter) {
        final ContentValues values = new ContentValues();
        values.put("payment_ride_id", ride.id);
        values.put("payment_driver_id", DriverManager.getInstance().getDriver().id);
        values.put("payment_method", paymentMethod);
        values.put("has_internet_connection", NetworkUtils.isConnected(EasyApp.getInstance()));

        if (lastLocation != null) {
            values.put("payment_latitude", lastLocation.getLatitude());
            values.put("payment_longitude", lastLocation.getLongitude());
            values.put("payment_location_elapsed_secs", elapsedSecs);
        }

        values.put("payment_request_status", "posting_payment");

        values.put("payment_customer_id", passenger.id);
        values.put("payment_pin", passenger.pin);
        values.put("payment_value", passengerValue);

        if (taximeter != null) {
            values.put("payment_taximeter_distance", taximeter.getDistance());
            values.put("payment_taximeter_duration", taximeter.getDuration());
            values.put("payment_taximeter_waiting_time", taximeter.getWaitingTime());
            values.put("payment_taximeter_price", taximeter.price);
        }

        return getActivity().getContentResolver().insert(PaymentUris.CONTENT_URI, values);
    }

    /**
     * Drops the result when the activity is gone or finishing, since the callback may arrive after
     * the screen was left. On success, surcharge and VAT are rounded by the price formatter, and a
     * server ride value above zero replaces the local estimate: a local 12.0 with server 0.0 stays
     * 12.0, while a server 14.5 replaces it. The charge screen opens only when the ride's payment
     * method type is set.
     */
    private void onPaymentByLocationResult(GetPaymentByLocationResult result) {
        hideProgress();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (result.isSuccess() && result.paymentByLocationResponse != null && result.paymentByLocationResponse.getRideReceipt() != null) {
                surcharge = ServiceLocator.getInstance().getPriceFormatter().round(result.paymentByLocationResponse.getSurcharge());
                vatValue = ServiceLocator.getInstance().getPriceFormatter().round(result.paymentByLocationResponse.getAmountVat());
                final double rideValue = result.paymentByLocationResponse.getRideValue();
                paymentValue = (rideValue > 0.00) ? rideValue : paymentValue;
                rideReceipt = result.paymentByLocationResponse.getRideReceipt();
                promoValid = result.paymentByLocationResponse.isPromoValid();
                if (ride.paymentMethod.type != null) {
                    showPaymentScreen(paymentValue, surcharge, vatValue, walletValue, false, promoValid, rideReceipt);
                }
            } else {
                showError();
            }
        }
    }

    /**
     * Starting the loader here, after onCreate has set ride, lets onCreateLoader build its
     * selection from ride.id.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity.setToolbarVisible(false);
        mainActivity.setBackButtonEnabled(false);
        getLoaderManager().initLoader(PaymentColumns.LOADER_ID, null, this);
    }

    /**
     * Finishes the trip and returns to the main screen only when a share screen returned OK and no
     * unpaid passenger remains, so passenger is null. Otherwise the fragment stays to charge the
     * next passenger.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PAYMENT_SHARE && passenger == null) {
            final String deviceId = DeviceUtils.getDeviceId(getContext());
            taximeterManager.finishTrip(deviceId, taximeterManager.getTripData());
            openMainScreen();
        }
    }

    /**
     * The cast throws ClassCastException under any other host activity; the rest of the class uses
     * mainActivity for the toolbar, alerts and intents.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so ride location events are delivered for
        // the whole fragment lifetime.
        EventBus.getDefault().register(this);
        ((EasyApp) getActivity().getApplication()).getAppComponent().inject(this);

        // Amounts start at zero on every creation; they are not part of the saved state.
        paymentValue = 0.00;
        surcharge = 0.00;
        vatValue = 0.00;
        walletValue = 0.00;
        rideManager = AppConfig.ServiceLocator();
        rideTaximeter = rideManager.getFareCalculator();
        ride = rideManager.getRide();
        taximeterManager = TaximeterManager.getInstance();

        // Runs before the saved passenger is restored, so it depends only on the ride and the
        // stored breakdown.
        loadRideAmount();

        // Restores the selected passenger and whether a share screen is awaiting a result; the
        // loader repeats passenger selection when it delivers.
        if (savedInstanceState != null) {
            passenger = savedInstanceState.getParcelable(PASSENGER_KEY);
            startedActivityForResult = savedInstanceState.getBoolean(STARTED_ACTIVITY_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_in_ride_v2, container, false);
        ButterKnife.bind(this, rootView);

        AnalyticsTracker.getInstance().trackInRideScreen();

        // The charge button is wired here, while the directions area is bound through @OnClick.
        mBtChargeRide.setOnClickListener(view -> onChargeClicked(view));

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called by ChargeConfirmDialog. Rides with several passengers record a payment row and use
     * the share flow; the others fetch the priced charge screen.
     */
    @Override
    public void onChargeConfirmed() {
        AnalyticsTracker.getInstance().trackChargeConfirmed();
        if (ride.hasMultiplePassengers()) {
            postPayment();
        } else {
            refreshFareValue();
        }
    }

    private void onChargeClicked(View v) {
        // Ignored until the loader has selected a passenger, and again once every passenger is
        // paid.
        if (passenger == null) {
            return;
        }
        mainActivity.setBackButtonEnabled(false);
        AnalyticsTracker.getInstance().trackChargeButtonClicked();
        ChargeConfirmDialog.newInstance(getString(R.string.charge) + " " + passenger.name,
                getString(R.string.charge_passenger_confirmation_message))
                .show(getChildFragmentManager(), DIALOG_TAG);
        AnalyticsTracker.getInstance().trackChargeDialogShown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PASSENGER_KEY, passenger);
        outState.putBoolean(STARTED_ACTIVITY_KEY, startedActivityForResult);
    }

    /**
     * With an unpaid id, takes that passenger from ride.passengers and shows their destination.
     * With none left, clears passenger and opens the main screen, unless a share screen was
     * started, in which case onActivityResult does it.
     */
    private void selectPassenger() {
        String rideId = nextUnpaidPaymentId();
        if (rideId != null) {
            passenger = ride.passengers.get(rideId);
            showDestinationAddress();
        } else {
            passenger = null;
            if (!startedActivityForResult) {
                openMainScreen();
            }
        }
    }

    /**
     * Without a receipt nothing opens and a generic error toast is shown. Fresh server results
     * (isMigration false) are saved under the ride id before launching, so loadRideAmount can
     * reopen them. CLEAR_TOP with SINGLE_TOP means that if a PaymentChargeActivity is already in
     * the task, the activities above it are cleared and it receives this intent instead of a new
     * instance being created.
     */
    private void showPaymentScreen(double passengerValue, double surcharge, double vat, double wallet,
                                   boolean isMigration, boolean promoValid, RideReceipt rideReceiptResponse) {

        if (rideReceiptResponse != null) {
            if (!isMigration) {
                localRideStore.saveFareBreakdown(new FareBreakdown(wallet, passengerValue, surcharge, vat, promoValid, rideReceiptResponse), ride.id);
            }

            if (isAdded()) {
                Intent intent = new Intent(mainActivity, PaymentChargeActivity.class);
                intent.putExtra("me.com.mitario.extra.RIDE", ride);
                intent.putExtra("Ride_receipt_response", rideReceipt);
                intent.putExtra("me.com.mitario.extra.VALUE", passengerValue);
                intent.putExtra("me.com.mitario.extra.SURCHARGE_VALUE", surcharge);
                intent.putExtra("me.com.mitario.extra.VAT_VALUE", vat);
                intent.putExtra("me.com.mitario.extra.WALLET_VALUE", wallet);
                intent.putExtra("me.com.mitario.extra.IS_APPLICABLE_PROMO", promoValid);
                intent.putExtra("Ride_receipt_response", rideReceiptResponse);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                ErrorReporter.logError("InRideFragment is not added to activity");
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.checkout_generic_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The RIDE_FINISHED extra with NEW_TASK and CLEAR_TOP brings back MainActivity and clears any
     * activities above it in its task.
     */
    private void openMainScreen() {
        Intent intent = new Intent(mainActivity, MainActivity.class);
        intent.putExtra("me.com.mitario.extra.RIDE_FINISHED", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The flag is set before launching, so a loader delivery that finds no unpaid passenger waits
     * for onActivityResult instead of opening the main screen. Direct payment methods use the
     * simple share screen, the others the in-app one.
     */
    private void startPaymentShare(Uri paymentUri, String paymentMethod) {
        startedActivityForResult = true;

        if (PaymentUris.isDirect(paymentMethod)) {
            openPaymentShareSimple(paymentUri);
        } else {
            openPaymentShareInApp(paymentUri);
        }
    }

    /**
     * Passes the payment row Uri as data; the result returns under REQUEST_PAYMENT_SHARE, the same
     * as the simple variant below.
     */
    private void openPaymentShareInApp(Uri paymentUri) {
        final Intent intent = new Intent(mainActivity, PaymentShareInAppActivity.class);
        intent.setData(paymentUri);
        intent.putExtra("me.com.mitario.extra.PASSENGER_NAME", passenger.name);
        startActivityForResult(intent, REQUEST_PAYMENT_SHARE);
    }

    private void openPaymentShareSimple(Uri paymentUri) {
        final Intent intent = new Intent(mainActivity, PaymentShareSimpleActivity.class);
        intent.setData(paymentUri);
        intent.putExtra("me.com.mitario.extra.PASSENGER_NAME", passenger.name);
        startActivityForResult(intent, REQUEST_PAYMENT_SHARE);
    }

    /**
     * EventBus calls this on the main thread for each posted ride location event. It reloads the
     * ride, reselects the passenger and, if one remains, refreshes the destination text.
     */
    public void onEventMainThread(RideLocationEvent event) {
        loadRide();
        if (passenger != null) {
            showDestinationAddress();
        }
    }

    public void onEventMainThread(LocationUpdateEvent event) {
    }

    /**
     * Falls back to AppConfig.getInstance when rideManager has not been set yet.
     */
    private void loadRide() {
        if (rideManager == null) {
            rideManager = AppConfig.getInstance();
        }
        ride = rideManager.getRide();
        selectPassenger();
    }

    /**
     * The address view is hidden when the destination text is empty.
     */
    private void showDestinationAddress() {
        mTvAddressDestination.setText(passenger.destinationAddress);
        mTvAddressDestination.setVisibility(StringUtils.isNotEmpty(passenger.destinationAddress) ? View.VISIBLE : View.GONE);
    }

    /**
     * Navigates to the passenger's destination coordinates, labelled with the address, when they
     * exist; otherwise it just opens a navigation app. If neither resolves, an optional alert is
     * shown. Analytics records the tap before navigation and the ride status after, whether or not
     * navigation opened.
     */
    @OnClick(R.id.touch_area_directions)
    public void onTouchAreaDestination() {
        if (passenger == null) {
            return;
        }
        boolean navigationResolved;
        Activity activity = mainActivity;
        final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.trackDestinationClicked();
        if (passenger.hasDestinationCoordinates()) {
            navigationResolved = NavigationUtils.navigateTo(activity,
                    new LatLng(passenger.destinationLatitude, passenger.destinationLongitude), passenger.destinationAddress);
        } else {
            navigationResolved = NavigationUtils.openNavigationApp(activity);
        }
        if (!navigationResolved) {
            AlertInfo alertInfo = new AlertInfo(mainActivity, mainActivity.getString(R.string.error_no_navigation_app),
                    AlertType.OPTIONAL, null);
            mainActivity.showAlert(alertInfo);
        }
        AppConfig appConfig = AppConfig.ServiceLocator();
        AnalyticsTracker.getInstance().trackNavigationOpened(ride, appConfig.getRideStatus());
    }

    @Override
    public void onDialogCancelled() {
    }

    // Column indexes follow the order of PROJECTION.
    private interface PaymentColumns {
        /**
         * Id passed to initLoader in onActivityCreated; it is the only loader this fragment
         * starts.
         */
        int LOADER_ID = 1;

        int ID_COLUMN = 0;
        int CUSTOMER_COLUMN = 1;
        int VALUE_COLUMN = 2;
        int METHOD_COLUMN = 3;
        int STATUS_COLUMN = 4;
        int PIN_COLUMN = 5;
        int REQUEST_STATUS_COLUMN = 6;
        int INTERNET_COLUMN = 7;

        /**
         * Also passed to CursorLoader in onCreateLoader; adding a column means adding its index
         * above and reading it in readPaymentRow.
         */
        String[] PROJECTION = {
                "_id",
                "payment_customer_id",
                "payment_value",
                "payment_method",
                "payment_status",
                "payment_pin",
                "payment_request_status",
                "has_internet_connection"
        };

    }

}
