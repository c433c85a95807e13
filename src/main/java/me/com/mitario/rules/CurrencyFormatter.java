package me.com.mitario.rules;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.com.mitario.AppConfig;
import me.com.mitario.models.Area;

/**
 * Money values and texts in the currency and rounding of the driver's current area. Without an
 * area, amounts keep two decimals.
 */
public class CurrencyFormatter {

    private Area area() {
        return AppConfig.getInstance().getCurrentArea();
    }

    /** Whether the area counts cents; true while no area is known. */
    public boolean isDecimal() {
        Area area = area();
        return area == null || area.isDecimal;
    }

    /** The area's currency symbol, or "" while no area is known. */
    public String getCurrencySymbol() {
        Area area = area();
        return area == null || area.currencySymbol == null ? "" : area.currencySymbol;
    }

    public String currencySymbol() {
        return getCurrencySymbol();
    }

    /** An amount as the area charges it (see normalize). */
    public double convert(double value) {
        return normalize(value);
    }

    /** The amount as money, without the symbol. */
    public String format(double value) {
        return formatMoney(value, false);
    }

    /** The value with the currency symbol before it, e.g. "SAR 10 - 20". */
    public String format(String value) {
        String symbol = getCurrencySymbol();
        return symbol.isEmpty() ? value : symbol + " " + value;
    }

    /** Rounds half up to cents. */
    public double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Brings an amount to what the area charges: cents where the area uses decimals, otherwise a
     * whole amount by the area's rounding mode (UP, DOWN or HALF_UP; UP when unset).
     */
    public double normalize(double value) {
        if (isDecimal()) {
            return round(value);
        }
        String mode = area().roundingMode;
        RoundingMode roundingMode = "DOWN".equalsIgnoreCase(mode) ? RoundingMode.DOWN
                : "HALF_UP".equalsIgnoreCase(mode) ? RoundingMode.HALF_UP : RoundingMode.UP;
        return BigDecimal.valueOf(round(value)).setScale(0, roundingMode).doubleValue();
    }

    /** A customer balance as the area counts it; a debt counts as no balance. */
    public double normalizeBalance(double balance) {
        return Math.max(0, normalize(balance));
    }

    /** The most change a ride may give, from the area's payment settings. */
    public double getLimit() {
        Area area = area();
        return area == null ? 0 : area.paymentConfiguration.rideChangeLimit;
    }

    public String formatMoney(double value, boolean withSymbol) {
        String text = new DecimalFormat(isDecimal() ? "#,##0.00" : "#,##0").format(normalize(value));
        return withSymbol ? format(text) : text;
    }

    public String formatValue(double value, boolean withSymbol) {
        return formatMoney(value, withSymbol);
    }

    public String formatAmount(double value, boolean withSymbol) {
        return formatMoney(value, withSymbol);
    }

    public String format(double value, boolean withSymbol) {
        return formatMoney(value, withSymbol);
    }

    public String formatTotal(double value, boolean withSymbol) {
        return formatMoney(value, withSymbol);
    }

    public String formatCash(double value, boolean withSymbol) {
        return formatMoney(value, withSymbol);
    }

    /** The amount as the cash field takes it: without grouping, so the typed text reads back as a number. */
    public String formatCashValue(double value) {
        return new DecimalFormat(isDecimal() ? "0.00" : "0", DecimalFormatSymbols.getInstance(Locale.US))
                .format(normalize(value));
    }

    public String formatCashInput(double value, boolean withSymbol) {
        return formatMoney(value, withSymbol);
    }

    public String formatDiscount(double value, boolean withSymbol) {
        return formatMoney(value, withSymbol);
    }

    public String formatFareItem(double value, boolean withSymbol) {
        return formatMoney(value, withSymbol);
    }

    public String formatCurrency(double value, boolean withSymbol) {
        return formatMoney(value, withSymbol);
    }

    /** The most a passenger may owe: the area's change limit. */
    public double getMaxCredit() {
        return getLimit();
    }

    /** An amount as the server writes it ("1,234.50"); 0 when there is none. */
    public double parseAmount(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9.\\-]", "");
        return digits.isEmpty() ? 0 : Double.parseDouble(digits);
    }
}
