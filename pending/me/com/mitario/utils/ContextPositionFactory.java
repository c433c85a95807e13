package me.com.mitario.utils;

import android.content.Context;

import me.com.mitario.domain.manager.PositionManager;

/**
 * Produces RideOfferAlert from settings, position manager and context. Each get() fetches all
 * three and builds a new alert.
 */
public final class ContextPositionFactory implements pi.a_2 {
  private final pi.a_2<SettingsPrefs> settingsPrefsProvider;

  private final pi.a_2<PositionManager> positionManagerProvider;

  private final pi.a_2<Context> contextProvider;

  public ContextPositionFactory(
      pi.a_2<SettingsPrefs> settingsPrefsProvider,
      pi.a_2<PositionManager> positionManagerProvider,
      pi.a_2<Context> contextProvider) {
    this.settingsPrefsProvider = settingsPrefsProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RideOfferAlert get() {
    return newInstance(settingsPrefsProvider.get(), positionManagerProvider.get(), contextProvider.get());
  }

  public static ContextPositionFactory create(
      pi.a_2<SettingsPrefs> settingsPrefsProvider,
      pi.a_2<PositionManager> positionManagerProvider,
      pi.a_2<Context> contextProvider) {
    return new ContextPositionFactory(settingsPrefsProvider, positionManagerProvider, contextProvider);
  }

  /**
   * Parameter order must match the RideOfferAlert constructor. It mirrors PositionHelperFactory.
   */
  public static RideOfferAlert newInstance(
      SettingsPrefs settingsPrefs,
      PositionManager positionManager,
      Context context) {
    return new RideOfferAlert(settingsPrefs, positionManager, context);
  }
}
