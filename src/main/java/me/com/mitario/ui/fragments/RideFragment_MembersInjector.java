package me.com.mitario.ui.fragments;

import me.com.mitario.managers.DeliveryEventFactory;
import me.com.mitario.utils.DeviceIdProvider;

public final class RideFragment_MembersInjector {

  private RideFragment_MembersInjector() {
  }

  public static void injectRideStatusManager(RideFragment instance, DeliveryEventFactory rideStatusManager) {
    instance.rideStatusManager = rideStatusManager;
  }

  public static void injectPreferences(RideFragment instance, DeviceIdProvider preferences) {
    instance.preferences = preferences;
  }
}
