/*
 * Despite the name, this provider builds AlarmSoundPlayer objects. get fetches SettingsPrefs,
 * PositionManager and Context from their providers, in that order, on every call and hands them to
 * a new AlarmSoundPlayer. newInstance skips the providers for callers that already hold the three
 * values. It takes the same three inputs as ContextPositionFactory but yields a different type.
 */
package me.com.mitario.utils;

import android.content.Context;

import me.com.mitario.domain.manager.PositionManager;
import javax.inject.Provider;

public final class PositionHelperFactory implements Provider {
  private final Provider<SettingsPrefs> settingsPrefsProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<Context> contextProvider;

  public PositionHelperFactory(
      Provider<SettingsPrefs> settingsPrefsProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<Context> contextProvider) {
    this.settingsPrefsProvider = settingsPrefsProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The return type narrows the raw Provider's Object result to AlarmSoundPlayer.
   */
  @Override
  public AlarmSoundPlayer get() {
    return newInstance(settingsPrefsProvider.get(), positionManagerProvider.get(), contextProvider.get());
  }

  public static PositionHelperFactory create(
      Provider<SettingsPrefs> settingsPrefsProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<Context> contextProvider) {
    return new PositionHelperFactory(settingsPrefsProvider, positionManagerProvider, contextProvider);
  }

  public static AlarmSoundPlayer newInstance(
      SettingsPrefs settingsPrefs,
      PositionManager positionManager,
      Context context) {
    return new AlarmSoundPlayer(settingsPrefs, positionManager, context);
  }
}
