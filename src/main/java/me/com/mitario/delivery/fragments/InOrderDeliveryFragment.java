/*
 * Drives the drop-off stage of a delivery: the driver navigates to the customer, marks arrival,
 * and then either confirms the delivery and moves on to payment or reports a failure with a
 * refund. The delivery is read from AppConfig.getServiceLocator() in onCreate and read again on
 * each DeliveryUpdatedEvent, which enables or disables the arrive button by distance to the
 * drop-off. markArrivedDestination swaps the arrive layout for the delivery layout. The charge and
 * failed buttons open a confirmation dialog, and onConfirmResult branches on whether the order was
 * delivered. A delivered order leads to the payment screen; a failed one leads to the refund
 * dialog and markNotDelivered, which on success clears the held delivery and sets the driver FREE.
 */
package me.com.mitario.delivery.fragments;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.core.config.ConfigManager;
import me.com.mitario.orders.api.DeliveryEndpoint;
import me.com.mitario.api.delivery.WalletBalanceRequest;
import me.com.mitario.api.delivery.responses.WalletBalanceResponse;
import me.com.mitario.events.ride.WaitingRideEvent;
import me.com.mitario.delivery.activities.OrderPaymentChargeActivity;
import me.com.mitario.delivery.dialogs.ConfirmDeliveryDialogFragment;
import me.com.mitario.delivery.dialogs.OrderRefundDialogFragment;
import me.com.mitario.delivery.events.DeliveryUpdatedEvent;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.delivery.models.OrderDeliveryStatus;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.managers.AvailabilityManager;
import me.com.mitario.models.Availability;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.factories.AlertInfo;
import me.com.mitario.ui.factories.AlertType;
import me.com.mitario.ui.fragments.BaseFragment;
import me.com.mitario.utils.ContactCallHelper;
import me.com.mitario.utils.NavigationUtils;
import me.com.mitario.utils.ServiceLocator;

public class InOrderDeliveryFragment extends BaseFragment implements ConfirmDeliveryDialogFragment.ConfirmDeliveryListener, OrderRefundDialogFragment.OnOrderRefundCallback {
    private static final String ORDER_DELIVERY_KEY = "orderDelivery";
    /**
     * Set in onAttach by casting the host, so this fragment can only be attached to a
     * MainActivity; any other host throws ClassCastException.
     */
    private MainActivity mainActivity;
    private DeliveryEndpoint deliveryService;

    @BindView(R.id.lay_delivery)
    LinearLayout mLayDelivery;

    @BindView(R.id.bt_charge_order)
    Button mBtnChargeOrder;

    @BindView(R.id.lay_arrive)
    LinearLayout mLayArrive;

    @BindView(R.id.bt_arrive)
    Button mBtnArrive;

    @BindView(R.id.bt_failed_order)
    Button mBtFailedOrder;

    private static final String DIALOG_TAG = "dialog";
    private static final String STARTED_ACTIVITY_KEY = "started_activity_for_result";

    public static final int REQUEST_CODE = 100;
    /**
     * Written in onSaveInstanceState and read back in onCreate, so the flag survives recreation of
     * the fragment.
     */
    private boolean startedActivityForResult = false;
    private OrderDelivery orderDelivery;
    /**
     * Reset to 0 in onCreate and changed only when loadWalletValue succeeds, so the non-wallet
     * path passes 0 to the payment screen.
     */
    private double walletValue;

    @OnClick({R.id.touch_area_directions})
    public void onTouchAreaDestination() {
        MainActivity activity = mainActivity;
        AnalyticsTracker.getInstance().trackDestinationDirectionsClicked();

        // Uses the drop-off location labelled with statusText when it exists, otherwise just opens
        // a navigation app; a false result from either means no app could handle it.
        boolean hasNavApp;
        if (orderDelivery.getDropoffLocation() != null) {
            hasNavApp = NavigationUtils.navigateTo(activity, orderDelivery.getDropoffLocation(), orderDelivery.statusText);
        } else {
            hasNavApp = NavigationUtils.openNavigationApp(activity);
        }

        if (!hasNavApp) {
            AlertInfo dialog = new AlertInfo(mainActivity, mainActivity.getString(R.string.error_no_navigation_app), AlertType.OPTIONAL, null);
            mainActivity.showAlert(dialog);
        }
    }

    @OnClick({R.id.fab_call_contact})
    public void OnClickListenerContactCall() {
        ContactCallHelper.Companion.callContact(mainActivity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity.setDrawerLocked(false);
        mainActivity.setToolbarVisible(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        walletValue = 0;

        deliveryService = new DeliveryEndpoint();

        // Snapshot of the delivery held by the service locator; the click handlers and the status
        // calls below use this field, while onEventMainThread reads the locator afresh each time.
        OrderDelivery orderDelivery = AppConfig.getServiceLocator().getCurrentDelivery();
        this.orderDelivery = orderDelivery;

        if (savedInstanceState != null) {
            startedActivityForResult = savedInstanceState.getBoolean(STARTED_ACTIVITY_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so onEventMainThread only runs while
        // the views bound below exist.
        EventBus.getDefault().register(this);

        this.rootView = inflater.inflate(R.layout.fragment_in_order_delivery, container, false);
        ButterKnife.bind(this, this.rootView);

        AnalyticsTracker.getInstance().trackInOrderDeliveryScreen();

        mBtnArrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackArriveDestinationClicked();
                markArrivedDestination();
            }
        });

        mBtnChargeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackChargeOrderClicked();
                mainActivity.setToolbarVisible(false);
                // The charge button passes true as the last argument and the failed-order button
                // passes false; both use the same tag in the child fragment manager.
                ConfirmDeliveryDialogFragment
                        .newInstance(getString(R.string.delivered_to) + " " + orderDelivery.getCustomerName(),
                                getString(R.string.delivered_order_confirmation_message), true)
                        .show(getChildFragmentManager(), DIALOG_TAG);
                AnalyticsTracker.getInstance().trackDeliveryConfirmationShown();
            }
        });

        mBtFailedOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.setToolbarVisible(false);
                ConfirmDeliveryDialogFragment.newInstance(getString(R.string.couldnt_deliver_to) + " " + orderDelivery.getCustomerName(), getString(R.string.couldnt_delivered_order_confirmation_message), false).show(getChildFragmentManager(), DIALOG_TAG);
            }
        });

        // The failed-order button is made visible only when the source is not "internal"; this
        // needs a current delivery with a non-null deliverySource.
        if(!orderDelivery.deliverySource.equals("internal")){
            mBtFailedOrder.setVisibility(View.VISIBLE);
        }

        // Restores the state markArrivedDestination leaves behind, so a recreated screen for a
        // delivery that already arrived shows the delivery layout straight away.
        if(orderDelivery.status == OrderDeliveryStatus.ARRIVEDDESTINATION){
            mLayArrive.setVisibility(View.GONE);
            mLayDelivery.setVisibility(View.VISIBLE);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each DeliveryUpdatedEvent; with no last known
     * location the button keeps whatever state it had.
     */
    public void onEventMainThread(DeliveryUpdatedEvent event) {
        Location lastLocation = LocationTrackingService.getLastLocation();
        if (lastLocation != null) {
            Location dropoffLocation = new Location("");
            OrderDelivery orderDelivery = AppConfig.getServiceLocator().getCurrentDelivery();
            dropoffLocation.setLatitude(orderDelivery.dropoffLat);
            dropoffLocation.setLongitude(orderDelivery.dropoffLng);

            // Compared against Location.distanceTo, which returns metres.
            int validAcceptDistance = ConfigManager.getInstance().getOrderConfigs().getAcceptRadius();

            // The arrive button stays disabled only while away from the drop-off and a delay applies
            if (!(lastLocation.distanceTo(dropoffLocation) <= validAcceptDistance) && orderDelivery.getPickupDelay() >= 0) {
                // With a radius of 100 and the driver 250 m away, a delay of 0 disables the
                // button; at 80 m, or with a delay of -1 at any distance, it is enabled.
                mBtnArrive.setEnabled(false);
            } else {
                mBtnArrive.setEnabled(true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STARTED_ACTIVITY_KEY, startedActivityForResult);
    }

    @Override
    public void onConfirmResult(boolean deliveredOrder) {
        AnalyticsTracker.getInstance().trackDeliveryConfirmationAnswered();

        // A delivered answer goes straight to the payment flow; otherwise the refund dialog opens,
        // and its amount returns through onRefundEntered.
        if(deliveredOrder){
            finishDeliveryFlow(deliveredOrder);
        }else{
            new OrderRefundDialogFragment().show(getChildFragmentManager(), "OrderRefundDialog");
        }
    }

    @Override
    public void onDialogDismissed() {

    }

    private void finishDeliveryFlow(boolean deliveredOrder){
        // The wallet is fetched only when all three hold. An internal express order that is not
        // scheduled goes straight to payment with walletValue, which is still 0 unless an earlier
        // fetch succeeded.
        if(orderDelivery.deliverySource.equals("internal") && orderDelivery.isExpress && orderDelivery.isScheduled){
            loadWalletValue();
        }else{
            openPaymentCharge(walletValue);
        }
    }

    private void loadWalletValue(){
        showLoading();

        WalletBalanceRequest request = new WalletBalanceRequest();
        // Loading is hidden before the branch. A failed call or a null wallet shows an error and
        // does not open the payment screen.
        request.fetchBalance(orderDelivery.customer.getId(), new EndpointCallback<WalletBalanceResponse>() {
            @Override
            public void onResult(WalletBalanceResponse response) {
                hideLoading();

                if(response.isSuccess() && response.wallet != null){
                    // The balance is parsed by the shared money formatter and stored in the field,
                    // so a later call to finishDeliveryFlow on the non-wallet path would pass this
                    // value.
                    walletValue = ServiceLocator.getInstance().getMoneyFormatter().parseAmount(response.wallet.balance);

                    openPaymentCharge(walletValue);
                } else {
                    showError();
                }
            }
        });
    }

    private void openPaymentCharge(double walletValue){
        Intent intent = new Intent(mainActivity, OrderPaymentChargeActivity.class);
        intent.putExtra("me.com.mitario.extra.WALLET_VALUE", walletValue);
        startActivity(intent);
    }

    private void markArrivedDestination(){
        showLoading();

        // In the callback, the service locator's current delivery is marked ARRIVEDDESTINATION and
        // the layouts swap, matching what onCreateView restores on recreation.
        deliveryService.updateStatus(orderDelivery.referenceCode, OrderDeliveryStatus.ARRIVEDDESTINATION.name(), false, "", new EndpointCallback() {
            @Override
            public void onResult(EndpointResult result) {
                AppConfig.getServiceLocator().getCurrentDelivery().status = OrderDeliveryStatus.ARRIVEDDESTINATION;

                mLayArrive.setVisibility(View.GONE);
                mLayDelivery.setVisibility(View.VISIBLE);

                AnalyticsTracker.getInstance().trackArrivedDestination();
                hideLoading();
            }
        });
    }

    private void markNotDelivered(double refund){
        showLoading();

        // The refund is sent as a string built by concatenation, so 12.5 becomes "12.5" and 10
        // becomes "10.0".
        deliveryService.updateStatusWithAmount(orderDelivery.referenceCode, OrderDeliveryStatus.NOTDELIVERED.name(), false, "", refund + "", new EndpointCallback() {
            @Override
            public void onResult(EndpointResult result) {
                hideLoading();

                // On success the delivery is dropped from the activity and the service locator,
                // the driver becomes FREE, and WaitingRideEvent is posted for listeners to move to
                // the waiting state.
                if (result.isSuccess()) {
                    mainActivity.setCurrentDelivery(null);

                    AppConfig.getServiceLocator().clearDelivery();
                    AppConfig.getServiceLocator().clearOrderState();
                    AvailabilityManager.getInstance().setAvailability(Availability.FREE);
                    EventBus.getDefault().post(new WaitingRideEvent());
                } else {
                    // A 403 logs the driver out; any other failure shows a request error and
                    // leaves the delivery in place.
                    if (result.getStatusCode() == 403) {
                        mainActivity.logout();
                    } else {
                        showRequestError();
                    }
                }
            }
        });
    }

    private void openMainActivity(boolean deliveryFinished) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("me.com.mitario.extra.ORDER_DELIVERY_FINISHED", deliveryFinished);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Receives the amount from OrderRefundDialogFragment, which is opened from onConfirmResult
     * when the order was not delivered.
     */
    @Override
    public void onRefundEntered(double refund) {
        markNotDelivered(refund);
    }
}
