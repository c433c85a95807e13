/*
 * Resolves a LorneVelService at each get() and passes it to
 * DependencyProvider.provideDashboardUseCase, whose result must be non-null or Dagger's check
 * throws NullPointerException.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import dashboard.SessionValue;
import javax.inject.Provider;
import ol.LorneVelService;

/**
 * Builds a SessionValue from a LorneVelService. ValueProviderFactory consumes the same service
 * type.
 */
public final class SessionProviderFactory implements Provider<SessionValue> {

  private final Provider<LorneVelService> provider;

  public SessionProviderFactory(Provider<LorneVelService> provider) {
    this.provider = provider;
  }

  public static SessionProviderFactory create(Provider<LorneVelService> provider) {
    return new SessionProviderFactory(provider);
  }

  public static SessionValue provideSessionValue(LorneVelService value) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideDashboardUseCase(value));
  }

  @Override
  public SessionValue get() {
    // No result is cached, so every get() asks the service provider again and makes a new call
    // into the module.
    return provideSessionValue(provider.get());
  }
}
