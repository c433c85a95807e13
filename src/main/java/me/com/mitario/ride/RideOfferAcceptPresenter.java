package me.com.mitario.ride;

import android.graphics.Color;

import me.com.mitario.models.RideOffer;
import me.com.mitario.rules.AddressRules;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;

/**
 * Shows the picked offer (pickup address, its colour, payment method, tip and reference) and
 * accepts it or goes back through the navigator. The count down is the time the list gave the
 * offer; the screen closes when it runs out.
 */
public class RideOfferAcceptPresenter {

    private final RideOfferAcceptContract.RideOfferAcceptView view;
    private final RideOfferAcceptNavigator navigator;
    private final RideOffer rideOffer;
    private long countDown;
    private android.os.CountDownTimer timer;

    public RideOfferAcceptPresenter(RideOfferAcceptContract.RideOfferAcceptView view,
                                    RideOfferAcceptNavigator navigator, RideOffer rideOffer) {
        this.view = view;
        this.navigator = navigator;
        this.rideOffer = rideOffer;
    }

    /** Without an offer there is nothing to show: the screen closes. */
    public void start() {
        if (rideOffer == null) {
            view.closeScreen();
        }
    }

    public void loadRideOffer() {
        if (rideOffer == null) return;
        view.setAddress(AddressRules.SHORT.format(rideOffer.pickup));
    }

    public void showDetails() {
        if (rideOffer == null) return;
        if (rideOffer.hasTip()) {
            view.setTipValue(ServiceLocator.getInstance().getCurrencyFormatter().format(rideOffer.tip, true));
        } else {
            view.hideTipContainer();
        }
        if (StringUtils.isNotEmpty(rideOffer.pickup.reference)) {
            view.setReferenceValue(rideOffer.pickup.reference);
        } else {
            view.hideReferenceContainer();
        }
    }

    public void showPaymentMethod() {
        if (rideOffer == null || rideOffer.paymentMethod == null) return;
        view.setPaymentMethodText(rideOffer.paymentMethod.name);
    }

    public void showViewType() {
        if (rideOffer == null || StringUtils.isEmpty(rideOffer.color)) return;
        int color = Color.parseColor(rideOffer.color);
        view.setViewTypeColor(color);
        view.setPaymentMethodColor(color);
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public void showCountDown() {
        if (countDown <= 0) return;
        timer = new android.os.CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                view.closeScreen();
            }
        }.start();
    }

    public void onAcceptRideClicked() {
        if (timer != null) timer.cancel();
        navigator.acceptOffer(rideOffer);
    }

    public void onBackPressed() {
        if (timer != null) timer.cancel();
        navigator.goBack();
    }
}
