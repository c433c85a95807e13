package me.com.mitario.models;

/**
 * The amounts a ride's payment screen showed, kept by ride id so the screen can be reopened with
 * them.
 */
public class FareBreakdown {

    private final double walletValue;
    private final double value;
    private final double surcharge;
    private final double vat;
    private final boolean promoValid;

    public FareBreakdown(double walletValue, double value, double surcharge, double vat, boolean promoValid) {
        this.walletValue = walletValue;
        this.value = value;
        this.surcharge = surcharge;
        this.vat = vat;
        this.promoValid = promoValid;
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
}
