package me.com.mitario.ui.activities;

import me.com.mitario.utils.DeviceIdProvider;

public final class PushHistoryActivity_MembersInjector {

  private PushHistoryActivity_MembersInjector() {
  }

  public static void injectSessionManager(PushHistoryActivity instance, DeviceIdProvider sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
