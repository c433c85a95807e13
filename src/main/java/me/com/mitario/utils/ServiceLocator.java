package me.com.mitario.utils;

import me.com.mitario.AppConfig;
import me.com.mitario.models.Area;
import me.com.mitario.rules.CurrencyFormatter;

/**
 * Hands the older screens their shared helpers.
 */
public final class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    private final CurrencyFormatter currencyFormatter = new CurrencyFormatter();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return instance;
    }

    public CurrencyFormatter getCurrencyFormatter() {
        return currencyFormatter;
    }

    public CurrencyFormatter getCurrencyRules() {
        return currencyFormatter;
    }

    public CurrencyFormatter getCurrencyHelper() {
        return currencyFormatter;
    }

    public CurrencyFormatter getMoneyFormatter() {
        return currencyFormatter;
    }

    public CurrencyFormatter getPriceFormatter() {
        return currencyFormatter;
    }

    public Area getCurrentArea() {
        return AppConfig.getInstance().getCurrentArea();
    }
}
