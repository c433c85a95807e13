/*
 * Shows a single ride offer and lets the driver accept it or go back. onCreate reads the countdown
 * and the parcelled RideOffer from the intent. It then builds a RideOfferAcceptPresenter with a
 * navigator and calls the presenter's setup steps in a fixed order. The presenter fills the screen
 * through the setter and hide methods below, and both buttons delegate to it.
 */
package me.com.mitario.ride;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.com.mitario.R;
import me.com.mitario.models.RideOffer;
import me.com.mitario.ui.activities.BaseActivity;

public class RideOfferAcceptActivity extends BaseActivity implements RideOfferAcceptContract.RideOfferAcceptView
{
    /**
     * Same key string as MultipleRideOfferActivity.EXTRA_COUNT_DOWN, so one extra name serves both
     * screens.
     */
    public static final String EXTRA_COUNT_DOWN = "me.com.mitario.extra.COUNT_DOWN";
    public static final String EXTRA_RIDE_OFFER = "me.com.mitario.extra.RIDE_OFFER";

    private RideOfferAcceptPresenter presenter;
    private RideOffer rideOffer;
    private long countDown;

    @BindView(R.id.view_type_color) LinearLayout mViewTypeColor;
    @BindView(R.id.payment_method) TextView mPaymentMethod;
    @BindView(R.id.address) TextView mAddress;
    @BindView(R.id.tip_container) public LinearLayout mTipContainer;
    @BindView(R.id.tip_value) public TextView mTipValue;
    @BindView(R.id.reference_container) public LinearLayout mContainerReference;
    @BindView(R.id.reference_value) public TextView mValueReference;

    @OnClick(R.id.btn_accept_ride) public void onAcceptRideClicked() { presenter.onAcceptRideClicked(); }
    @OnClick(R.id.btn_back) public void onBackButtonClicked()
    {
        presenter.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_offer_accept);

        // Needs a theme with an action bar; the up arrow shown here arrives in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding comes before initPresenter, so any view callback the presenter makes during
        // setup finds its fields set.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();

        countDown = extras.getLong(EXTRA_COUNT_DOWN);
        // getParcelable returns null if the extra is missing, and the presenter then receives a
        // null offer.
        rideOffer = extras.getParcelable(EXTRA_RIDE_OFFER);

        initPresenter();
    }

    private void initPresenter()
    {
        RideOfferAcceptNavigator navigator = new RideOfferAcceptNavigator(this);
        // The offer goes in through the constructor, so it must be read from the extras before
        // this call.
        presenter = new RideOfferAcceptPresenter(this, navigator, rideOffer);

        // start and loadRideOffer run before the display calls, and the countdown is handed over
        // with setCountDown just before showCountDown.
        presenter.start();
        presenter.loadRideOffer();
        presenter.showDetails();
        presenter.showPaymentMethod();
        presenter.showViewType();
        presenter.setCountDown(countDown);
        presenter.showCountDown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow closes the screen directly rather than through the presenter, and the event
        // is still passed on to super.
        if(item.getItemId() == android.R.id.home)
        {
            closeScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideTipContainer() { mTipContainer.setVisibility(View.GONE); }

    @Override
    public void hideReferenceContainer() { mContainerReference.setVisibility(View.GONE); }

    @Override
    public void setPaymentMethodColor(int color) { mPaymentMethod.setTextColor(color); }

    @Override
    public void setPaymentMethodText(String text) { mPaymentMethod.setText(text); }

    @Override
    public void setTipValue(String text) { mTipValue.setText(text); }

    @Override
    public void setReferenceValue(String text) { mValueReference.setText(text); }

    @Override
    public void setAddress(String address) { mAddress.setText(address); }

    /**
     * Called by the presenter and by the up arrow; finish ends this screen only.
     */
    @Override
    public void closeScreen() { finish();  }

    @Override
    public void setViewTypeColor(int color) { mViewTypeColor.setBackgroundColor(color); }
}
