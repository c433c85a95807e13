package me.com.mitario.ui.fragments.tutorial;

import me.com.mitario.utils.DeviceIdProvider;

public final class TutorialFragment_MembersInjector {

  private TutorialFragment_MembersInjector() {
  }

  public static void injectPresenter(TutorialFragment instance, DeviceIdProvider presenter) {
    instance.presenter = presenter;
  }
}
