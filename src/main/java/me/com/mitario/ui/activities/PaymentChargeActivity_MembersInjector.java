package me.com.mitario.ui.activities;

import me.com.mitario.utils.DeviceIdProvider;

public final class PaymentChargeActivity_MembersInjector {

  private PaymentChargeActivity_MembersInjector() {
  }

  public static void injectRideStatusUpdater(PaymentChargeActivity instance, DeviceIdProvider rideStatusUpdater) {
    instance.rideStatusUpdater = rideStatusUpdater;
  }
}
