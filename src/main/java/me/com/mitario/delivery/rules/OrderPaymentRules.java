/*
 * Computes and formats the money breakdown of an order from fare, credit, tip and balance, using
 * the shared currency formatter for normalizing, rounding and display. The public constructor caps
 * credit at the fare and balance at the total, and stores total and amount due. The pending amount
 * starts equal to the amount due and can be reset later, and the difference between them is used
 * to flag overpayment. Instances also travel through a Parcel, which restores the stored values as
 * they were without recomputing them.
 */
package me.com.mitario.delivery.rules;

import android.os.Parcel;
import android.os.Parcelable;

import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.ServiceLocator;

public class OrderPaymentRules implements Parcelable {

    /**
     * All values are stored after the formatter has processed them; total, amountDue and
     * pendingAmount are derived in the constructor.
     */
    private double fare, credit, tip, balance, total, amountDue, pendingAmount;

    public OrderPaymentRules(double fare, double credit, double tip, double balance) {
        CurrencyFormatter formatter = ServiceLocator.getInstance().getCurrencyFormatter();

        this.fare = formatter.normalize(fare);
        this.credit = formatter.normalize(credit);

        // Credit can never exceed the fare, so fare minus credit is never negative.
        if (this.credit > this.fare) {
            this.credit = this.fare;
        }

        this.tip = formatter.normalize(tip);

        this.balance = formatter.normalizeBalance(balance);

        // For example, fare 100, credit 30 and tip 10 give a total of 80.
        this.total = formatter.round(this.fare - this.credit + this.tip);

        // Balance is capped at the total, so a balance of 120 against a total of 80 becomes 80 and
        // the amount due is 0.
        if (this.balance > this.total) {
            this.balance = this.total;
        }

        // With the example total of 80 and a balance of 50, the amount due is 30.
        this.amountDue = formatter.round(this.total - this.balance);
        // Starts equal to amountDue, so the pending difference is 0 until setPendingAmount is
        // called.
        this.pendingAmount = this.amountDue;
    }

    public String formatLimit(boolean showCurrencySymbol) {
        CurrencyFormatter formatter = ServiceLocator.getInstance().getCurrencyFormatter();
        return formatter.formatMoney(formatter.getLimit(), showCurrencySymbol);
    }

    public double getFare() {
        return fare;
    }

    public String formatFare(boolean showCurrencySymbol) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatValue(fare, showCurrencySymbol);
    }

    public double getCredit() {
        return credit;
    }

    public String formatCredit(boolean showCurrencySymbol) {
        // Credit is passed negated so that it is formatted as a deduction.
        return ServiceLocator.getInstance().getCurrencyFormatter().formatValue(-credit, showCurrencySymbol);
    }

    /**
     * Positive when the pending amount exceeds the amount due; for example, a pending amount of 50
     * against 30 due gives 20.
     */
    public double getPendingDifference() {
        CurrencyFormatter formatter = ServiceLocator.getInstance().getCurrencyFormatter();
        return formatter.round(pendingAmount - amountDue);
    }

    public String formatPendingDifference(boolean showCurrencySymbol) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatMoney(getPendingDifference(), showCurrencySymbol);
    }

    public double getTip() {
        return tip;
    }

    public String formatTip(boolean showCurrencySymbol) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatValue(tip, showCurrencySymbol);
    }

    public double getAmountDue() {
        return amountDue;
    }

    public String formatAmountDue(boolean showCurrencySymbol) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatMoney(amountDue, showCurrencySymbol);
    }

    public double getTotal() {
        return total;
    }

    public String formatTotal(boolean showCurrencySymbol) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatMoney(total, showCurrencySymbol);
    }

    public double getPendingAmount() {
        return pendingAmount;
    }

    public String formatPendingAmount(boolean showCurrencySymbol) {
        return ServiceLocator.getInstance().getCurrencyFormatter().formatMoney(pendingAmount, showCurrencySymbol);
    }

    public double getBalance() {
        return balance;
    }

    public String formatBalance(boolean showCurrencySymbol) {
        // Balance is passed negated, like credit, so that it is formatted as a deduction.
        return ServiceLocator.getInstance().getCurrencyFormatter().formatMoney(-balance, showCurrencySymbol);
    }

    /**
     * True only when the pending difference is strictly above the formatter's limit; a difference
     * equal to the limit is not overpaid.
     */
    public boolean isOverpaid() {
        return getPendingDifference() > ServiceLocator.getInstance().getCurrencyFormatter().getLimit();
    }

    /**
     * Rounded on entry, so getPendingDifference always compares two rounded values.
     */
    public void setPendingAmount(double pendingAmount) {
        this.pendingAmount = ServiceLocator.getInstance().getCurrencyFormatter().round(pendingAmount);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in this order, and the Parcel constructor must read them back in
        // the same order.
        dest.writeDouble(this.fare);
        dest.writeDouble(this.credit);
        dest.writeDouble(this.tip);
        dest.writeDouble(this.balance);
        dest.writeDouble(this.total);
        dest.writeDouble(this.amountDue);
        dest.writeDouble(this.pendingAmount);
    }

    public static final Parcelable.Creator<OrderPaymentRules> CREATOR = new Parcelable.Creator<OrderPaymentRules>() {
        @Override
        public OrderPaymentRules createFromParcel(Parcel source) {
            return new OrderPaymentRules(source);
        }

        @Override
        public OrderPaymentRules[] newArray(int size) {
            return new OrderPaymentRules[size];
        }
    };

    /**
     * Restores all seven fields directly, without the normalizing, capping or formatter calls of
     * the public constructor.
     */
    protected OrderPaymentRules(Parcel in) {
        this.fare = in.readDouble();
        this.credit = in.readDouble();
        this.tip = in.readDouble();
        this.balance = in.readDouble();
        this.total = in.readDouble();
        this.amountDue = in.readDouble();
        this.pendingAmount = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
