package me.com.mitario.ui.activities;

import me.com.mitario.utils.DeviceIdProvider;

public final class SplashScreenActivity_MembersInjector {

  private SplashScreenActivity_MembersInjector() {
  }

  public static void injectPendingActions(SplashScreenActivity instance, DeviceIdProvider pendingActions) {
    instance.pendingActions = pendingActions;
  }
}
