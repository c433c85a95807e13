package me.com.mitario.rules;

import me.com.mitario.AppConfig;
import me.com.mitario.models.Area;

/**
 * Money texts in the currency of the driver's current area.
 */
public class CurrencyFormatter {

    /** The area's currency symbol, or "" while no area is known. */
    public String getCurrencySymbol() {
        Area area = AppConfig.getInstance().getCurrentArea();
        return area == null || area.currencySymbol == null ? "" : area.currencySymbol;
    }

    /** The value with the currency symbol before it, e.g. "SAR 10 - 20". */
    public String format(String value) {
        String symbol = getCurrencySymbol();
        return symbol.isEmpty() ? value : symbol + " " + value;
    }
}
