/*
 * Provider of SettingsPrefs. Each get reads the PreferenceStore from its provider and wraps it in
 * a new SettingsPrefs, so separate calls yield separate objects over whatever store the provider
 * supplies.
 */
package me.com.mitario.utils;


import javax.inject.Provider;
public final class SettingsPrefsFactory implements Provider {

  private final Provider<PreferenceStore> preferenceStoreProvider;

  public SettingsPrefsFactory(Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public SettingsPrefs get() {
    return newInstance(preferenceStoreProvider.get());
  }

  public static SettingsPrefsFactory create(Provider<PreferenceStore> preferenceStoreProvider) {
    return new SettingsPrefsFactory(preferenceStoreProvider);
  }

  public static SettingsPrefs newInstance(PreferenceStore preferenceStore) {
    return new SettingsPrefs(preferenceStore);
  }
}
