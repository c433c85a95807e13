package me.com.mitario.utils;

/**
 * Creates a new SettingsPrefs over the provided PreferenceStore on every get(). Nothing is cached
 * here.
 */
public final class SettingsPrefsFactory implements pi.a_2 {

  private final pi.a_2<PreferenceStore> preferenceStoreProvider;

  public SettingsPrefsFactory(pi.a_2<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public SettingsPrefs get() {
    return newInstance(preferenceStoreProvider.get());
  }

  public static SettingsPrefsFactory create(pi.a_2<PreferenceStore> preferenceStoreProvider) {
    return new SettingsPrefsFactory(preferenceStoreProvider);
  }

  public static SettingsPrefs newInstance(PreferenceStore preferenceStore) {
    return new SettingsPrefs(preferenceStore);
  }
}
