package me.com.mitario.ui.activities;

import me.com.mitario.utils.DeviceIdProvider;

public final class NavDrawerActivity_MembersInjector {

  private NavDrawerActivity_MembersInjector() {
  }

  public static void injectCounterStore(NavDrawerActivity instance, DeviceIdProvider counterStore) {
    instance.counterStore = counterStore;
  }
}
