/*
 * Builds a MoneyFormatter from a DriverSettingsCache and an Android Context, each taken from its
 * own provider when get runs, so every call yields a new formatter. create wraps the providers in
 * a factory, and newInstance builds straight from ready values.
 */
package me.com.mitario.domain.rules;

import android.content.Context;

import app.driver.DriverSettingsCache;

import javax.inject.Provider;

public final class ContextRulesFactory implements Provider<MoneyFormatter> {
  private final Provider<DriverSettingsCache> sourceProvider;

  private final Provider<Context> contextProvider;

  public ContextRulesFactory(
      Provider<DriverSettingsCache> sourceProvider, Provider<Context> contextProvider) {
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MoneyFormatter get() {
    // The settings cache is fetched before the context, and both go to the constructor in that
    // order.
    return newInstance(sourceProvider.get(), contextProvider.get());
  }

  public static ContextRulesFactory create(
      Provider<DriverSettingsCache> sourceProvider, Provider<Context> contextProvider) {
    return new ContextRulesFactory(sourceProvider, contextProvider);
  }

  public static MoneyFormatter newInstance(DriverSettingsCache source, Context context) {
    return new MoneyFormatter(source, context);
  }
}
