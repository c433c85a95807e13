package me.com.mitario.delivery.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.com.mitario.R;
import me.com.mitario.delivery.models.OrderDeliveryOffer;
import me.com.mitario.delivery.services.OrderDeliveryOfferService;
import me.com.mitario.ui.activities.BaseActivity;

/**
 * Shows the delivery offer that the offer service holds: order, pickup, reference, distance,
 * duration and purchase range, with the time left to answer. Accept and refuse go to the service;
 * while the acceptance is pending the accepting panel counts down, and the screen closes once the
 * service leaves the offer.
 */
public class OrderDeliveryOfferActivity extends BaseActivity implements OrderDeliveryOfferService.StateListener,
        OrderDeliveryOfferService.RideCountdownListener, OrderDeliveryOfferService.AcceptCountdownListener {

    FrameLayout mOrderDetailInfoContainer;
    TextView mEtaView;
    View mOrderDeliveryOfferInfoContainer;
    View mOrderDeliveryBidInfoContainer;
    View mAcceptingContainer;
    ProgressBar mAcceptingProgressBar;
    TextView mAcceptingProgressValue;
    ProgressBar mOrderDeliveryOfferTimeoutProgress;
    ProgressBar mOrderDeliveryBidTimeoutProgress;
    TextView mTitleView;
    TextView mPickupAddressView;
    TextView mPurchaseAmount;
    TextView mPickupReferenceView;
    TextView mDestinationAddressView;
    TextView mTxtBidCurrencySymbol;
    EditText mEdtBidAmount;
    Button mBtnSendBid;
    TextView mTxtBidMin;
    TextView mTxtBidMax;
    int mPrimaryColor;

    private Unbinder unbinder;
    private OrderDeliveryOfferService service;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            onServiceReady(((OrderDeliveryOfferService.LocalBinder) binder).getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_delivery_offer);
        unbinder = ButterKnife.bind(this);
        mOrderDeliveryBidInfoContainer.setVisibility(View.GONE);
        mAcceptingContainer.setVisibility(View.INVISIBLE);
        bound = bindService(new Intent(this, OrderDeliveryOfferService.class), connection, Context.BIND_AUTO_CREATE);
    }

    private void onServiceReady(OrderDeliveryOfferService service) {
        this.service = service;
        OrderDeliveryOffer offer = service.getOffer();
        if (offer == null) {
            finish();
            return;
        }
        mTitleView.setText(offer.orderNumber);
        mPickupAddressView.setText(offer.address);
        mPickupReferenceView.setText(offer.note);
        mDestinationAddressView.setText(offer.getDistanceText());
        mEtaView.setText(offer.getDurationText());
        if (offer.priceRange != null) {
            mPurchaseAmount.setText(offer.priceRange.formatRange(this));
            mTxtBidMin.setText(offer.priceRange.lowerBound);
            mTxtBidMax.setText(offer.priceRange.upperBound);
        }
        service.setStateListener(this);
        service.setRideCountdownListener(this);
        service.setAcceptCountdownListener(this);
    }

    void onAcceptButtonClick() {
        startService(new Intent(this, OrderDeliveryOfferService.class).setAction(OrderDeliveryOfferService.ACTION_ACCEPT));
    }

    void onRefuseButtonClick() {
        startService(new Intent(this, OrderDeliveryOfferService.class).setAction(OrderDeliveryOfferService.ACTION_REFUSE));
        finish();
    }

    @Override
    public void onStateChanged(int state) {
        if (state == OrderDeliveryOfferService.OfferStateDef.STATE_ACCEPTING) {
            mOrderDeliveryOfferInfoContainer.setVisibility(View.INVISIBLE);
            mAcceptingContainer.setVisibility(View.VISIBLE);
        } else if (state != OrderDeliveryOfferService.OfferStateDef.STATE_OFFERED) {
            finish();
        }
    }

    @Override
    public void onRideTick(long timeRemaining) {
        if (mOrderDeliveryOfferTimeoutProgress.getMax() < timeRemaining) {
            mOrderDeliveryOfferTimeoutProgress.setMax((int) timeRemaining);
        }
        mOrderDeliveryOfferTimeoutProgress.setProgress((int) timeRemaining);
    }

    @Override
    public void onAcceptTick(long timeRemaining) {
        mAcceptingProgressValue.setText(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(timeRemaining)));
    }

    @Override
    protected void onDestroy() {
        if (service != null) {
            service.setStateListener(null);
            service.setRideCountdownListener(null);
            service.setAcceptCountdownListener(null);
        }
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        unbinder.unbind();
        super.onDestroy();
    }
}
