/*
 * Supplies a SessionUseCase by passing a DriverStateService from its provider to
 * DependencyProvider.provideHomeUseCaseI0; get() resolves the service and provideSession makes the
 * call.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import driver.SessionUseCase;
import javax.inject.Provider;
import ol.DriverStateService;

public final class SessionFactory implements Provider<SessionUseCase> {
  private final Provider<DriverStateService> provider;

  public SessionFactory(Provider<DriverStateService> provider) {
    this.provider = provider;
  }

  @Override
  public SessionUseCase get() {
    return provideSession(provider.get());
  }

  public static SessionFactory create(Provider<DriverStateService> provider) {
    return new SessionFactory(provider);
  }

  public static SessionUseCase provideSession(DriverStateService driverStateService) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, and
    // otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideHomeUseCaseI0(driverStateService));
  }
}
