package me.com.mitario.receivers;

import me.com.mitario.utils.DeviceIdProvider;

public final class LowMemoryReceiver_MembersInjector {

  private LowMemoryReceiver_MembersInjector() {
  }

  public static void injectStorageHandler(LowMemoryReceiver instance, DeviceIdProvider storageHandler) {
    instance.storageHandler = storageHandler;
  }
}
