package me.com.mitario.ui.activities;

import me.com.mitario.utils.DeviceIdProvider;

public final class ProfileActivity_MembersInjector {

  private ProfileActivity_MembersInjector() {
  }

  public static void injectSessionManager(ProfileActivity instance, DeviceIdProvider sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
