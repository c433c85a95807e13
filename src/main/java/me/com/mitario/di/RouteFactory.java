/*
 * Supplies a LogoutUseCase by resolving a DriverRideService from the stored provider on each get()
 * and handing it to DependencyProvider.INSTANCE.provideLogoutUseCase. The result passes through
 * checkNotNullFromProvides, so a null use case throws NullPointerException.
 */
package me.com.mitario.di;

import app.login.LogoutUseCase;
import ol.DriverRideService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RouteFactory implements Provider {
  private final Provider<DriverRideService> routeProvider;

  public RouteFactory(Provider<DriverRideService> routeProvider) {
    this.routeProvider = routeProvider;
  }

  public static RouteFactory create(Provider<DriverRideService> routeProvider) {
    return new RouteFactory(routeProvider);
  }

  public static LogoutUseCase provideRoute(DriverRideService route) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideLogoutUseCase(route));
  }

  @Override
  public LogoutUseCase get() {
    return provideRoute(routeProvider.get());
  }
}
