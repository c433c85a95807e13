package me.com.mitario.ui.activities;

import me.com.mitario.managers.DeliveryEventFactory;

public final class UpdateStatusReceiver_MembersInjector {

  private UpdateStatusReceiver_MembersInjector() {
  }

  public static void injectDeliveryEventFactory(UpdateStatusReceiver instance, DeliveryEventFactory deliveryEventFactory) {
    instance.deliveryEventFactory = deliveryEventFactory;
  }
}
