package me.com.mitario.delivery.fragments;

import me.com.mitario.managers.DeliveryEventFactory;
import me.com.mitario.utils.DeviceIdProvider;

public final class OrderDeliveryFragment_MembersInjector {

  private OrderDeliveryFragment_MembersInjector() {
  }

  public static void injectPreferenceStore(OrderDeliveryFragment instance, DeviceIdProvider preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectDeliveryNavigator(OrderDeliveryFragment instance, DeliveryEventFactory deliveryNavigator) {
    instance.deliveryNavigator = deliveryNavigator;
  }
}
