/*
 * Holds the fare components of one ride and works out how much of the total is covered by wallet
 * credit, discount and the payment method. The constructor stores the fees, normalizing some
 * through the shared CurrencyFormatter. applyPayment then derives walletCredit, remainingFare,
 * discount, paidAmount and dueAmount. setDueAmount can later override dueAmount so that getBalance
 * and isOverLimit reflect the gap. Each getter has a format counterpart that passes the value
 * through the same formatter, and the whole state travels as a Parcelable written and read in one
 * fixed field order.
 */
package me.com.mitario.rules;

import android.os.Parcel;
import android.os.Parcelable;

import me.com.mitario.utils.ServiceLocator;

public class RidePaymentRules implements Parcelable {

    private double baseFare;
    private double walletCredit;
    private double paidAmount;
    private double distanceFee;
    private double timeFee;
    private double tollFee;
    private double surgeFee;
    private double waitingFee;
    private double discount;
    private double remainingFare;
    private double dueAmount;
    private double multiplier;
    private double extraFee;

    public RidePaymentRules(double baseFare, double distanceFee, double tollFee, double waitingFee, double discount,
                            double multiplier, double surgeFee, double timeFee, double extraFee) {
        // Only baseFare, distanceFee, tollFee and waitingFee go through normalize; the other
        // amounts are stored exactly as passed.
        this.multiplier = multiplier;

        CurrencyFormatter formatter = ServiceLocator.getInstance().getCurrencyFormatter();
        this.baseFare = formatter.normalize(baseFare);
        this.distanceFee = formatter.normalize(distanceFee);
        this.timeFee = timeFee;
        this.tollFee = formatter.normalize(tollFee);
        this.surgeFee = surgeFee;
        this.waitingFee = formatter.normalize(waitingFee);
        this.discount = discount;
        this.extraFee = extraFee;
    }

    public boolean hasMultiplier() {
        // A multiplier of exactly 1, or anything below it, counts as none.
        return (multiplier > 1);
    }

    public boolean isOverLimit() {
        // Balance is dueAmount minus paidAmount, so this is true only after setDueAmount has
        // raised dueAmount above paidAmount by more than the formatter's max credit.
        return (getBalance() > ServiceLocator.getInstance().getCurrencyFormatter().getMaxCredit());
    }

    /**
     * Must run before the paid, due and remaining getters mean anything; on a newly constructed
     * object those fields stay 0 until then. Example with total 20: wallet 5 and discount 3 give
     * remainingFare 15, paidAmount 12 and dueAmount 12. Wallet 25 is capped to 20, which leaves
     * remainingFare 0 and cuts the discount to 0. The cap overwrites the discount field, so a
     * second call starts from the reduced discount.
     */
    public void applyPayment(double walletCreditUsed) {
        CurrencyFormatter formatter = ServiceLocator.getInstance().getCurrencyFormatter();

        this.walletCredit = formatter.normalize(walletCreditUsed);
        if (walletCredit > getTotal()) {
            walletCredit = getTotal();
        }

        remainingFare = formatter.round(getTotal() - walletCredit);
        if (discount > remainingFare) {
            discount = remainingFare;
        }

        paidAmount = formatter.round(remainingFare - discount);
        // dueAmount starts equal to paidAmount, which keeps the balance at 0 until setDueAmount
        // changes it.
        dueAmount = paidAmount;
    }

    public void setDueAmount(double paymentMethodAmount) {
        this.dueAmount = ServiceLocator.getInstance().getCurrencyFormatter().round(paymentMethodAmount);
    }

    public double getTotal() {
        // tollFee is not part of this sum.
        return baseFare + waitingFee + surgeFee + distanceFee + timeFee + extraFee;
    }

    public double getDueAmount() {
        return dueAmount;
    }

    public String formatDueAmount(boolean formatCurrency) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatAmount(dueAmount, formatCurrency);
    }

    public double getDiscount() {
        return discount;
    }

    public String formatDiscount(boolean formatCurrency) {
        // The discount here, and the wallet credit below, are passed negated so they read as
        // deductions.
        return ServiceLocator.getInstance().getCurrencyFormatter().formatAmount(-discount, formatCurrency);
    }

    public double getWaitingFee() {
        return waitingFee;
    }

    public String formatWaitingFee(boolean formatCurrency) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatFareItem(waitingFee, formatCurrency);
    }

    public String formatMaxCredit(boolean formatCurrency) {
        CurrencyFormatter formatter = ServiceLocator.getInstance().getCurrencyFormatter();
        return formatter.formatAmount(formatter.getMaxCredit(), formatCurrency);
    }

    public double getWalletCredit() {
        return walletCredit;
    }

    public String formatWalletCredit(boolean formatCurrency) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatFareItem(-walletCredit, formatCurrency);
    }

    public double getBalance() {
        // Rounded through the formatter, so the result has the same precision as the other derived
        // amounts.
        return ServiceLocator.getInstance().getCurrencyFormatter().round(dueAmount - paidAmount);
    }

    public String formatBalance(boolean formatCurrency) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatAmount(getBalance(), formatCurrency);
    }

    public double getDistanceFee() {
        return distanceFee;
    }

    public String formatDistanceFee(boolean formatCurrency) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatFareItem(distanceFee, formatCurrency);
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public String formatPaidAmount(boolean formatCurrency) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatAmount(paidAmount, formatCurrency);
    }

    public double getRemainingFare() {
        return remainingFare;
    }

    public String formatRemainingFare(boolean formatCurrency) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatAmount(remainingFare, formatCurrency);
    }

    public double getTollFee() {
        return tollFee;
    }

    public String formatTollFee(boolean formatCurrency) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatFareItem(tollFee, formatCurrency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(baseFare);
        dest.writeDouble(walletCredit);
        dest.writeDouble(distanceFee);
        dest.writeDouble(timeFee);
        dest.writeDouble(tollFee);
        dest.writeDouble(surgeFee);
        dest.writeDouble(waitingFee);
        dest.writeDouble(discount);
        dest.writeDouble(remainingFare);
        dest.writeDouble(paidAmount);
        dest.writeDouble(dueAmount);
        dest.writeDouble(multiplier);
        dest.writeDouble(extraFee);
    }

    public double getBaseFare() {
        return baseFare;
    }

    public String formatBaseFare(boolean formatCurrency) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatFareItem(baseFare, formatCurrency);
    }

    public double getMultiplier() {
        return multiplier;
    }

    /**
     * Rebuilds from a Parcel without calling the formatter, so every value, including the derived
     * ones, comes back exactly as written.
     */
    protected RidePaymentRules(Parcel in) {
        this.baseFare = in.readDouble();
        this.walletCredit = in.readDouble();
        this.distanceFee = in.readDouble();
        this.timeFee = in.readDouble();
        this.tollFee = in.readDouble();
        this.surgeFee = in.readDouble();
        this.waitingFee = in.readDouble();
        this.discount = in.readDouble();
        this.remainingFare = in.readDouble();
        this.paidAmount = in.readDouble();
        this.dueAmount = in.readDouble();
        this.multiplier = in.readDouble();
        this.extraFee = in.readDouble();
    }

    public static final Creator<RidePaymentRules> CREATOR = new Creator<RidePaymentRules>() {
        @Override
        public RidePaymentRules createFromParcel(Parcel in) {
            return new RidePaymentRules(in);
        }

        @Override
        public RidePaymentRules[] newArray(int size) {
            return new RidePaymentRules[size];
        }
    };
}
