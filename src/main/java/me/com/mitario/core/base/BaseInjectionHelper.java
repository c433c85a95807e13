package me.com.mitario.core.base;

import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;

/**
 * Sets BaseActivity's injected fields; the members injectors of the activities built on it call
 * these first, then set their own fields.
 */
public final class BaseInjectionHelper {
  private BaseInjectionHelper() {
  }

  public static void injectDeviceUtil(BaseActivity instance, DeviceUtil deviceUtil) {
    instance.deviceUtil = deviceUtil;
  }

  public static void injectPreferenceStore(BaseActivity instance, PreferenceStore sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectTranslationHelper(BaseActivity instance,
      TranslationHelper translationManager) {
    instance.translationManager = translationManager;
  }
}
