package me.com.mitario.ui.activities;

import me.com.mitario.utils.DeviceIdProvider;

public final class RideOfferActivity_MembersInjector {

  private RideOfferActivity_MembersInjector() {
  }

  public static void injectOfferRepository(RideOfferActivity instance, DeviceIdProvider offerRepository) {
    instance.offerRepository = offerRepository;
  }
}
