/*
 * Produces a ValidateSessionUseCase from a DriverSessionService by calling
 * DependencyProvider.provideSplashUseCase; the service is resolved from its provider on each
 * get().
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.DriverSessionService;
import splash.ValidateSessionUseCase;

public final class SubscriptionProviderFactory implements Provider<ValidateSessionUseCase> {

  private final Provider<DriverSessionService> provider;

  public SubscriptionProviderFactory(Provider<DriverSessionService> provider) {
    this.provider = provider;
  }

  public static SubscriptionProviderFactory create(Provider<DriverSessionService> provider) {
    return new SubscriptionProviderFactory(provider);
  }

  public static ValidateSessionUseCase provideSubscriptionValue(DriverSessionService value) {
    // A null from the module throws NullPointerException here, so the use case is never injected
    // as null.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideSplashUseCase(value));
  }

  @Override
  public ValidateSessionUseCase get() {
    return provideSubscriptionValue(provider.get());
  }
}
