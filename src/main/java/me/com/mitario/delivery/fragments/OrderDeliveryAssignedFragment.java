/*
 * Drives the pickup stage of a delivery: it shows the pickup zone, enables the start button once
 * the driver is near the pickup, and records arrival, pickup, non-pickup or cancellation through
 * DeliveryEndpoint. The current delivery lives in AppConfig.getServiceLocator() and is read again
 * by each method. After arrival, a picked-up question is placed in the child fragment manager. A
 * yes opens the amount dialog and ends in updateDeliveryStatus(true, amount); a no goes through a
 * confirmation dialog to updateDeliveryStatus(false, 0). Cancelling and a confirmed non-pickup
 * both clear the held delivery, set the driver FREE and post WaitingRideEvent, while a confirmed
 * pickup records PICKEDUP and returns to MainActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.core.config.ConfigManager;
import me.com.mitario.orders.api.DeliveryEndpoint;
import me.com.mitario.events.ride.CustomerCanceledEvent;
import me.com.mitario.events.ride.WaitingRideEvent;
import me.com.mitario.delivery.dialogs.ConfirmNotPickedUpDialogFragment;
import me.com.mitario.delivery.dialogs.OrderAmountDialogFragment;
import me.com.mitario.delivery.dialogs.PickedUpQuestionDialogFragment;
import me.com.mitario.delivery.events.DeliveryUpdatedEvent;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.delivery.models.OrderDeliveryStatus;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.managers.AvailabilityManager;
import me.com.mitario.managers.ChatManager;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Availability;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.dialogs.BoardProximityDialogFragment;
import me.com.mitario.ui.factories.AlertInfo;
import me.com.mitario.ui.factories.AlertType;
import me.com.mitario.ui.fragments.BaseFragment;
import me.com.mitario.utils.ContactCallHelper;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.NavigationUtils;

public class OrderDeliveryAssignedFragment extends BaseFragment implements PickedUpQuestionDialogFragment.OnPickUpQuestionListener, OrderAmountDialogFragment.OnOrderAmountCallback, ConfirmNotPickedUpDialogFragment.OnConfirmNotPickedUpClickListener {
    private static final int REQUEST_CODE = 101;

    /**
     * Set in onAttach by a cast, so the host must be a MainActivity.
     */
    private MainActivity mainActivity;
    @BindView(R.id.lay_dialog)
    RelativeLayout mLayDialog;

    @BindView(R.id.btn_cancel)
    Button mCancelButton;

    @BindView(R.id.tv_complete_address)
    TextView mTvCompleteAddress;

    @BindView(R.id.tv_reference_point)
    TextView mTvReferencePoint;

    @BindView(R.id.btn_start_trip)
    Button mButtonStartTrip;

    @BindView(R.id.view_disabled)
    View mDisabledView;

    private DeliveryEndpoint deliveryService = new DeliveryEndpoint();

    /**
     * These three are only read when building the picked-up question, so in this class it always
     * gets false, false and 60.
     */
    private boolean canEditAmount = false;
    private boolean amountRequired = false;
    private long timeoutSeconds = 60;
    /**
     * Makes trackPickupInRange fire once per fragment instance, the first time the start button
     * becomes enabled.
     */
    private boolean navigationStarted = false;

    /**
     * Attached to the cancel alert; only a positive answer acts, by showing loading and sending
     * CANCELLED for the current delivery.
     */
    private AlertInfo.AlertListener cancelAlertListener = new AlertInfo.AlertListener() {
        @Override
        public void onPositiveClick() {
            showLoading();
            OrderDelivery currentDelivery = AppConfig.getServiceLocator().getCurrentDelivery();
            cancelDelivery(currentDelivery);
        }

        @Override
        public void onNegativeClick() {
        }

        @Override
        public void onDismiss() {

        }

        private void cancelDelivery(final OrderDelivery delivery) {
            // On success, every copy of the delivery held here is dropped, loading is hidden, the
            // driver becomes FREE and WaitingRideEvent is posted.
            deliveryService.updateStatus(delivery.referenceCode, OrderDeliveryStatus.CANCELLED.name(), true, "", new EndpointCallback() {
                @Override
                public void onResult(EndpointResult result) {
                    if (result.isSuccess()) {
                        mainActivity.setCurrentDelivery(null);
                        AppConfig.getServiceLocator().clearDelivery();
                        AppConfig.getServiceLocator().clearOrderState();
                        hideLoading();
                        AvailabilityManager.getInstance().setAvailability(Availability.FREE);
                        EventBus.getDefault().post(new WaitingRideEvent());
                    } else {
                        showRequestError();
                    }
                }
            });
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Messages are loaded only when the cache is empty, so recreating the fragment does not
        // reload an existing conversation.
        ChatManager manager = ChatManager.getInstance();
        if (manager.getMessages().size() == 0) {
            manager.loadMessages();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView, so onEventMainThread only touches
        // buttons while the view is bound.
        EventBus.getDefault().register(this);

        // Inflate the layout for this fragment
        this.rootView = inflater.inflate(R.layout.fragment_order_delivery_assigned,
                container, false);

        ButterKnife.bind(this, this.rootView);

        mainActivity.setDrawerLocked(false);
        OrderDelivery orderDelivery = AppConfig.getServiceLocator().getCurrentDelivery();

        mainActivity.setToolbarVisible(false);

        showCompleteAddress();


        //verify if it is cancelled
        if(orderDelivery != null && orderDelivery.status == OrderDeliveryStatus.CANCELLED){
            showCanceledByCustomer();
        }
        mDisabledView.setVisibility(View.GONE);

        // A driver who already arrived before the view was recreated gets the picked-up question
        // again, as after a successful start-trip call.
        if(orderDelivery != null && orderDelivery.status == OrderDeliveryStatus.ARRIVEDATPICKUP){
            showPickedUpQuestion();
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DeliveryUpdatedEvent event) {
        Location lastLocation = LocationTrackingService.getLastLocation();
        if (lastLocation != null) {
            Location pickupLocation = new Location("");
            OrderDelivery orderDelivery = AppConfig.getServiceLocator().getCurrentDelivery();
            pickupLocation.setLatitude(orderDelivery.pickupLat);
            pickupLocation.setLongitude(orderDelivery.pickupLng);

            Location dropoffLocation = new Location("");
            dropoffLocation.setLatitude(orderDelivery.dropoffLat);
            dropoffLocation.setLongitude(orderDelivery.dropoffLng);

            // Despite its name, this holds the nearby radius and is compared against distanceTo,
            // which returns metres.
            int validAcceptDelay = ConfigManager.getInstance().getOrderConfigs().getNearbyRadius();

            // The start button stays disabled only while away from the pickup and a delay applies
            if (!(lastLocation.distanceTo(pickupLocation) <= validAcceptDelay) && orderDelivery.getAcceptDelay() >= 0) {
                mButtonStartTrip.setEnabled(false);
            } else {
                if (!navigationStarted) {
                    AnalyticsTracker.getInstance().trackPickupInRange();
                    navigationStarted = true;
                }

                mButtonStartTrip.setEnabled(true);
            }
        }
    }

    private void showCompleteAddress(){
        OrderDelivery currentDelivery = AppConfig.getServiceLocator().getCurrentDelivery();
        // With no current delivery, an error carrying the driver id is reported and the layout
        // keeps its defaults.
        if(currentDelivery == null){
            ErrorReporter.create("Order Delivery is null").with("DriverId", DriverManager.getInstance().getCurrentDriver().id).send();
            return;
        }

        // When a zone is known it replaces the address text and hides the reference point; with a
        // null zone both views stay as inflated.
        if(currentDelivery.zone != null){
            mTvCompleteAddress.setText(currentDelivery.zone);
            mTvReferencePoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfirm() {
        updateDeliveryStatus(false, 0);
    }

    @Override
    public void onPickedUpConfirmed(PickedUpQuestionDialogFragment dialogFragment) {
        // A yes to the picked-up question asks for the order amount, which returns through
        // onAmountEntered.
        new OrderAmountDialogFragment().show(getChildFragmentManager(), "OrderAmountDialog");
    }

    @OnClick(R.id.btn_start_trip)
    public void onClickBtnStartTrip() {
        AnalyticsTracker.getInstance().trackArrivedAtPickupClicked();

        showLoading();
        final OrderDelivery delivery = AppConfig.getServiceLocator().getCurrentDelivery();

        // On success, arrival is tracked, the locator's status becomes ARRIVEDATPICKUP and the
        // picked-up question is shown; a failure shows a request error instead.
        deliveryService.updateStatus(delivery.referenceCode, OrderDeliveryStatus.ARRIVEDATPICKUP.name(), true, "", new EndpointCallback() {
            @Override
            public void onResult(EndpointResult result) {
                if (result.isSuccess()) {

                    AnalyticsTracker.getInstance().trackArrivedAtPickup();

                    hideLoading();

                    AppConfig.getServiceLocator().setDeliveryStatus(OrderDeliveryStatus.ARRIVEDATPICKUP);

                    showPickedUpQuestion();
                } else {
                    showRequestError();
                }
            }
        });
    }

    /**
     * The entered amount is stored as externalCost on the held delivery. When a delivery is still
     * held its status is set to PICKEDUP, and in both cases the driver is sent back to
     * MainActivity.
     */
    private void finishAfterPickup(final double amount){
        final OrderDelivery delivery = AppConfig.getServiceLocator().getCurrentDelivery();
        if (delivery != null) {
            delivery.externalCost = amount;
        }
        hideLoading();

        if(delivery == null){
            returnToMainActivity();
        }else{
            AppConfig.getServiceLocator().setDeliveryStatus(OrderDeliveryStatus.PICKEDUP);

            returnToMainActivity();
        }
    }

    @OnClick(2131362067)
    public void onClickTouchAreaCancel() {
        AlertInfo dialog = new AlertInfo(mainActivity, mainActivity.getString(R.string.title_cancel_order_delivery), AlertType.OPTIONAL, cancelAlertListener);
        mainActivity.showAlert(dialog);
    }

    @OnClick(2131363553)
    public void onClickDisabledView() {
        BoardProximityDialogFragment fragment = new BoardProximityDialogFragment();
        fragment.show(getFragmentManager(), "BoardProximityDialogFragment");
    }

    @OnClick(2131362065)
    public void onClickTouchAreaDirections() {
        AnalyticsTracker.getInstance().trackPickupDirectionsClicked();

        MainActivity activity = mainActivity;
        OrderDelivery delivery = AppConfig.getServiceLocator().getCurrentDelivery();

        boolean hasNavApp;
        // Navigates to the pickup labelled with the zone when the pickup location exists,
        // otherwise opens a navigation app; a false result means no app could handle it.
        if (delivery.getPickupLocation() != null) {
            hasNavApp = NavigationUtils.navigateTo(activity, delivery.getPickupLocation(), delivery.zone);
        } else {
            hasNavApp = NavigationUtils.openNavigationApp(activity);
        }

        if (!hasNavApp) {
            AlertInfo dialog = new AlertInfo(mainActivity, mainActivity.getString(R.string.error_no_navigation_app), AlertType.OPTIONAL, null);
            mainActivity.showAlert(dialog);
        }
    }

    /**
     * Shows the cancellation alert, drops the activity's current delivery and posts
     * CustomerCanceledEvent for other listeners.
     */
    public void showCanceledByCustomer() {
        AppConfig.getServiceLocator();
        AlertInfo dialog = new AlertInfo(mainActivity, mainActivity.getString(R.string.title_order_canceled_by_customer), mainActivity.getString(R.string.message_order_canceled_by_customer), AlertType.DRAWABLE, R.drawable.img_passenger_cancel);
        mainActivity.showAlert(dialog);

        mainActivity.setCurrentDelivery(null);
        EventBus.getDefault().post(new CustomerCanceledEvent());
    }

    private void returnToMainActivity() {
        // The activity can be null when this runs from a network callback after the fragment has
        // detached; in that case nothing starts. CLEAR_TOP brings an existing MainActivity forward
        // and finishes the activities above it.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        }
    }

    public void updateDeliveryStatus(final boolean pickedUp, final double amount) {
        showLoading();

        OrderDelivery delivery = AppConfig.getServiceLocator().getCurrentDelivery();
        // true sends PICKEDUP and false sends NOTPICKEDUP. The amount travels as a string, so 0
        // becomes "0.0" and 23.5 becomes "23.5".
        String status = pickedUp ? OrderDeliveryStatus.PICKEDUP.name() : OrderDeliveryStatus.NOTPICKEDUP.name();

        deliveryService.updateStatusWithAmount(delivery.referenceCode, status, true, "", amount + "", new EndpointCallback() {
            @Override
            public void onResult(EndpointResult result) {
                if (result.isSuccess()) {
                    // Only a non-pickup clears the delivery and frees the driver; both outcomes
                    // then go through finishAfterPickup.
                    if(!pickedUp){
                        mainActivity.setCurrentDelivery(null);
                        AppConfig.getServiceLocator().clearDelivery();
                        AppConfig.getServiceLocator().clearOrderState();
                        AvailabilityManager.getInstance().setAvailability(Availability.FREE);
                        EventBus.getDefault().post(new WaitingRideEvent());
                    }

                    finishAfterPickup(amount);
                } else {
                    // A 403 logs the driver out; any other failure shows a request error.
                    if (result.getStatusCode() == 403) {
                        mainActivity.logout();
                    } else {
                        showRequestError();
                    }
                }
            }
        });
    }

    @Override
    public void onAmountEntered(double amount) {
        updateDeliveryStatus(true, amount);
    }

    @Override
    public void onNotPickedUp(PickedUpQuestionDialogFragment dialogFragment) {
        // The question fragment sits in the child manager's main content, so it is removed before
        // the confirmation dialog opens on top.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.remove(dialogFragment);
        transaction.commit();
        new ConfirmNotPickedUpDialogFragment().show(getChildFragmentManager(), "NotPickedUpDialog");
    }

    @OnClick(2131362418)
    public void OnClickListenerContactCall() {

        // Tracks the tap and then starts the contact call through the shared helper.
        AnalyticsTracker.getInstance().trackContactCallClicked();

        ContactCallHelper.Companion.callContact(mainActivity);
    }

    private void showPickedUpQuestion(){
        OrderDelivery delivery = AppConfig.getServiceLocator().getCurrentDelivery();

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace swaps whatever sits in main_content. commitAllowingStateLoss lets this run from
        // a network callback after state has been saved, and onCreateView shows the question again
        // when the status is ARRIVEDATPICKUP.
        transaction.replace(R.id.main_content, PickedUpQuestionDialogFragment.newInstance(delivery.zone, canEditAmount, amountRequired, timeoutSeconds));
        transaction.commitAllowingStateLoss();

        // Hides the dialog layout and the cancel button once the question is shown.
        mLayDialog.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.GONE);
    }
}
