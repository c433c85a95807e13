/*
 * Supplies a RideOfferSubscriber from DependencyProvider.INSTANCE.providePubnubRideManager, built
 * around a DriverManager that get() resolves from the stored provider on every call. The module's
 * return value is null-checked, so a null result throws NullPointerException instead of being
 * injected.
 */
package me.com.mitario.di;

import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.pubnub.RideOfferSubscriber;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PubnubFactory implements Provider {
  private final Provider<DriverManager> managerProvider;

  public PubnubFactory(Provider<DriverManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static PubnubFactory create(Provider<DriverManager> managerProvider) {
    return new PubnubFactory(managerProvider);
  }

  public static RideOfferSubscriber providePubnubClient(DriverManager manager) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.providePubnubRideManager(manager));
  }

  @Override
  public RideOfferSubscriber get() {
    return providePubnubClient(managerProvider.get());
  }
}
