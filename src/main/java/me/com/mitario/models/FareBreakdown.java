package me.com.mitario.models;

import me.com.mitario.data.datasource.remote.model.response.payment.RideReceipt;

/**
 * The amounts and receipt a ride's payment screen showed, kept by ride id so the screen can be
 * reopened with them.
 */
public class FareBreakdown {

    private final double walletValue;
    private final double value;
    private final double surcharge;
    private final double vat;
    private final boolean promoValid;
    private final RideReceipt rideReceipt;

    public FareBreakdown(double walletValue, double value, double surcharge, double vat, boolean promoValid, RideReceipt rideReceipt) {
        this.walletValue = walletValue;
        this.value = value;
        this.surcharge = surcharge;
        this.vat = vat;
        this.promoValid = promoValid;
        this.rideReceipt = rideReceipt;
    }

    public double getWalletValue() {
        return walletValue;
    }

    public double getValue() {
        return value;
    }

    public double getSurcharge() {
        return surcharge;
    }

    public double getVat() {
        return vat;
    }

    public boolean isPromoValid() {
        return promoValid;
    }

    public RideReceipt getRideReceipt() {
        return rideReceipt;
    }
}
