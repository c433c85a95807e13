package me.com.mitario.ui.fragments;

import me.com.mitario.utils.DeviceIdProvider;

public final class InRideFragment_MembersInjector {

  private InRideFragment_MembersInjector() {
  }

  public static void injectLocalRideStore(InRideFragment instance, DeviceIdProvider localRideStore) {
    instance.localRideStore = localRideStore;
  }
}
