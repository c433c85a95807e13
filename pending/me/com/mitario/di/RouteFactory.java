package me.com.mitario.di;

import app.login.LogoutUseCase;
import ol.DriverRideService;

/**
 * Produces a LogoutUseCase from a DriverRideService through provideLoginUseCaseV. No result is
 * kept between get() calls.
 */
public final class RouteFactory implements pi.a_2 {
  private final pi.a_2<DriverRideService> routeProvider;

  public RouteFactory(pi.a_2<DriverRideService> routeProvider) {
    this.routeProvider = routeProvider;
  }

  public static RouteFactory create(pi.a_2<DriverRideService> routeProvider) {
    return new RouteFactory(routeProvider);
  }

  public static LogoutUseCase provideRoute(DriverRideService route) {
    return pg.d_2.d(DependencyProvider.INSTANCE.provideLoginUseCaseV(route));
  }

  @Override
  public LogoutUseCase get() {
    return provideRoute(routeProvider.get());
  }
}
