/*
 * Pulls the LorneVelService from its provider only when get() runs, then lets
 * DependencyProvider.provideDashboardValue build the result, which is null-checked before it is
 * returned.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import dashboard.Value;
import javax.inject.Provider;
import ol.LorneVelService;

/**
 * Builds a Value from a LorneVelService through provideDashboardValue. SessionProviderFactory
 * uses the same input.
 */
public final class ValueProviderFactory implements Provider<Value> {

  private final Provider<LorneVelService> provider;

  public ValueProviderFactory(Provider<LorneVelService> provider) {
    this.provider = provider;
  }

  public static ValueProviderFactory create(Provider<LorneVelService> provider) {
    return new ValueProviderFactory(provider);
  }

  public static Value provideValue(LorneVelService value) {
    // Throws NullPointerException when the module hands back null, so an injected Value is never
    // null.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideDashboardValue(value));
  }

  @Override
  public Value get() {
    return provideValue(provider.get());
  }
}
