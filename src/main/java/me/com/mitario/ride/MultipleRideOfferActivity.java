/*
 * Lists ride offers alongside a busy/available toggle. onCreate reads the countdown extra and
 * creates the presenter. It hands the presenter to a BusyStatusController and builds the list
 * adapter with half the countdown. The presenter and controller then drive the screen through the
 * view callbacks below: the offer list, the available or busy look, and closing on expiry.
 * onDestroy passes teardown on to the presenter.
 */
package me.com.mitario.ride;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import me.com.mitario.R;
import me.com.mitario.models.RideOffer;
import me.com.mitario.ui.activities.BaseActivity;
import me.com.mitario.ui.adapters.RideOfferAdapter;

public class MultipleRideOfferActivity extends BaseActivity implements MultipleRideOfferContract.MultipleRideOfferView
{
    public static final String EXTRA_COUNT_DOWN = "me.com.mitario.extra.COUNT_DOWN";

    private RideOfferPresenter rideOfferPresenter;
    private BusyStatusController busyStatusController;
    private RideOfferAdapter rideOfferAdapter;
    /**
     * Read once in onCreate from the launching intent and used only in halved form for the
     * adapter.
     */
    private long countDown;

    @BindView(R.id.list_ride_offer) RecyclerView mListRideOffer;
    @BindView(R.id.busy_button)LinearLayout mBusyButton;
    @BindView(R.id.busy_button_switch)Switch mBusySwitch;
    @BindView(R.id.busy_button_label)TextView mBusyLabel;

    /**
     * The controller's status is flipped first, then start is called again, the same call onCreate
     * makes, so it runs with the new status.
     */
    @OnClick(R.id.busy_button) public void onButtonClicked()
    {
        busyStatusController.toggle();
        busyStatusController.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_ride_offer);

        ButterKnife.bind(this);

        // Bundle.getLong returns 0 when the extra is absent, which gives the adapter a zero
        // countdown.
        countDown = this.getIntent().getExtras().getLong(EXTRA_COUNT_DOWN);

        rideOfferPresenter = new RideOfferPresenter(this);
        // The controller is given the presenter, so the presenter must exist before this line.
        busyStatusController = new BusyStatusController(this, rideOfferPresenter);
        busyStatusController.start();


        setUpRideOfferList();
    }

    @Override
    protected void onDestroy()
    {
        rideOfferPresenter.onDestroy();

        super.onDestroy();
    }

    private long getHalfCountDown()
    {
        // Integer division drops any remainder: a countDown of 15 gives 7.
        return countDown / 2;
    }

    private void setUpRideOfferList()
    {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        mListRideOffer.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes never change the list view's own size, so it can
        // skip relayout of itself.
        mListRideOffer.setHasFixedSize(true);

        rideOfferAdapter = new RideOfferAdapter(this, getHalfCountDown());
        mListRideOffer.setAdapter(rideOfferAdapter);
    }

    //------- MultipleRideOfferView

    @Override
    public void showAvailable()
    {
        mBusySwitch.setChecked(true);
        mBusyButton.setBackgroundResource(R.drawable.busy_green_card_layout);
        mBusyLabel.setText(R.string.i_am_available);
    }

    @Override
    public void showBusy()
    {
        mBusySwitch.setChecked(false);
        mBusyButton.setBackgroundResource(R.drawable.busy_red_card_layout);
        mBusyLabel.setText(R.string.i_am_busy);
    }

    @Override
    public void onOfferExpired()
    {
        closeScreen();

    }

    @Override
    public void closeScreen()
    {
        finish();
    }

    @Override
    public void showRideOffers(List<RideOffer> rideOffers)
    {
        // The whole list shown is replaced by the presenter's latest offers.
        rideOfferAdapter.setOffers(rideOffers);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

}
