package me.com.mitario.utils;

import android.content.Context;

import me.com.mitario.domain.manager.PositionManager;

/**
 * Produces AlarmSoundPlayer. It takes the same three inputs as ContextPositionFactory but builds a
 * different type.
 */
public final class PositionHelperFactory implements pi.a_2 {
  private final pi.a_2<SettingsPrefs> settingsPrefsProvider;

  private final pi.a_2<PositionManager> positionManagerProvider;

  private final pi.a_2<Context> contextProvider;

  public PositionHelperFactory(
      pi.a_2<SettingsPrefs> settingsPrefsProvider,
      pi.a_2<PositionManager> positionManagerProvider,
      pi.a_2<Context> contextProvider) {
    this.settingsPrefsProvider = settingsPrefsProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmSoundPlayer get() {
    return newInstance(settingsPrefsProvider.get(), positionManagerProvider.get(), contextProvider.get());
  }

  public static PositionHelperFactory create(
      pi.a_2<SettingsPrefs> settingsPrefsProvider,
      pi.a_2<PositionManager> positionManagerProvider,
      pi.a_2<Context> contextProvider) {
    return new PositionHelperFactory(settingsPrefsProvider, positionManagerProvider, contextProvider);
  }

  /**
   * Argument order follows the AlarmSoundPlayer constructor: settings, then position manager, then
   * context.
   */
  public static AlarmSoundPlayer newInstance(
      SettingsPrefs settingsPrefs,
      PositionManager positionManager,
      Context context) {
    return new AlarmSoundPlayer(settingsPrefs, positionManager, context);
  }
}
