package me.com.mitario.di;

import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.pubnub.RideOfferSubscriber;

/**
 * Produces a RideOfferSubscriber from a DriverManager through providePubnubRideManager. The module
 * is called again on every get().
 */
public final class PubnubFactory implements pi.a_2 {
  private final pi.a_2<DriverManager> managerProvider;

  public PubnubFactory(pi.a_2<DriverManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static PubnubFactory create(pi.a_2<DriverManager> managerProvider) {
    return new PubnubFactory(managerProvider);
  }

  public static RideOfferSubscriber providePubnubClient(DriverManager manager) {
    return pg.d_2.d(DependencyProvider.INSTANCE.providePubnubRideManager(manager));
  }

  @Override
  public RideOfferSubscriber get() {
    return providePubnubClient(managerProvider.get());
  }
}
