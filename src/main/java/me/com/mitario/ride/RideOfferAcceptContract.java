package me.com.mitario.ride;

/**
 * One offer picked from the list of offers, shown before the driver accepts it.
 */
public interface RideOfferAcceptContract {

    interface RideOfferAcceptView {
        void setAddress(String address);

        void setViewTypeColor(int color);

        void setPaymentMethodText(String text);

        void setPaymentMethodColor(int color);

        void setTipValue(String text);

        void hideTipContainer();

        void setReferenceValue(String text);

        void hideReferenceContainer();

        void closeScreen();
    }
}
