package me.com.mitario.ui.fragments;

import me.com.mitario.utils.DeviceIdProvider;

public final class InAppNotificationFragment_MembersInjector {

  private InAppNotificationFragment_MembersInjector() {
  }

  public static void injectTracker(InAppNotificationFragment instance, DeviceIdProvider tracker) {
    instance.tracker = tracker;
  }
}
