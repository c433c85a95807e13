package me.com.mitario.utils;

import me.com.mitario.rules.CurrencyFormatter;

/** Hands the older screens the formatter of the current area's currency, as ServiceLocator does. */
public final class FormatterProvider {

    private static final FormatterProvider INSTANCE = new FormatterProvider();

    private FormatterProvider() {
    }

    public static FormatterProvider getInstance() {
        return INSTANCE;
    }

    public CurrencyFormatter getCurrencyFormatter() {
        return ServiceLocator.getInstance().getCurrencyFormatter();
    }
}
