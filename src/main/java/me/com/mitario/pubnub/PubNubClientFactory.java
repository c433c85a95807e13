/*
 * Creates RideOfferSubscriber objects from a DriverManager. get fetches the manager from its
 * provider and builds a new subscriber on each call, and create and newInstance offer the same
 * steps as static entry points.
 */
package me.com.mitario.pubnub;

import me.com.mitario.domain.manager.DriverManager;

import javax.inject.Provider;

public final class PubNubClientFactory implements Provider<RideOfferSubscriber> {
  private final Provider<DriverManager> managerProvider;

  public PubNubClientFactory(Provider<DriverManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public RideOfferSubscriber get() {
    return newInstance(managerProvider.get());
  }

  public static PubNubClientFactory create(Provider<DriverManager> managerProvider) {
    return new PubNubClientFactory(managerProvider);
  }

  public static RideOfferSubscriber newInstance(DriverManager manager) {
    return new RideOfferSubscriber(manager);
  }
}
