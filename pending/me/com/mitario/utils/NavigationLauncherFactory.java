package me.com.mitario.utils;

/**
 * Creates a new NavigationLauncher from the provided SettingsPrefs each time get() is called.
 */
public final class NavigationLauncherFactory implements pi.a_2 {

  private final pi.a_2<SettingsPrefs> settingsPrefsProvider;

  public NavigationLauncherFactory(pi.a_2<SettingsPrefs> settingsPrefsProvider) {
    this.settingsPrefsProvider = settingsPrefsProvider;
  }

  @Override
  public NavigationLauncher get() {
    return newInstance(settingsPrefsProvider.get());
  }

  public static NavigationLauncherFactory create(pi.a_2<SettingsPrefs> settingsPrefsProvider) {
    return new NavigationLauncherFactory(settingsPrefsProvider);
  }

  public static NavigationLauncher newInstance(SettingsPrefs settingsPrefs) {
    return new NavigationLauncher(settingsPrefs);
  }
}
