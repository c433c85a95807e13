/*
 * Makes a new NavigationLauncher around the SettingsPrefs its own provider returns, asking for
 * those preferences again on every get. newInstance accepts preferences the caller already has.
 */
package me.com.mitario.utils;


import javax.inject.Provider;
public final class NavigationLauncherFactory implements Provider {

  private final Provider<SettingsPrefs> settingsPrefsProvider;

  public NavigationLauncherFactory(Provider<SettingsPrefs> settingsPrefsProvider) {
    this.settingsPrefsProvider = settingsPrefsProvider;
  }

  @Override
  public NavigationLauncher get() {
    return newInstance(settingsPrefsProvider.get());
  }

  public static NavigationLauncherFactory create(Provider<SettingsPrefs> settingsPrefsProvider) {
    return new NavigationLauncherFactory(settingsPrefsProvider);
  }

  public static NavigationLauncher newInstance(SettingsPrefs settingsPrefs) {
    return new NavigationLauncher(settingsPrefs);
  }
}
