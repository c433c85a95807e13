/*
 * Despite its name, this provider builds RideOfferAlert objects, not positions. Each get call
 * reads SettingsPrefs, PositionManager and Context from their providers, in that order, and passes
 * them to a new RideOfferAlert, so nothing is cached between calls. newInstance does the same from
 * values the caller already holds.
 */
package me.com.mitario.utils;

import android.content.Context;

import me.com.mitario.domain.manager.PositionManager;
import javax.inject.Provider;

public final class ContextPositionFactory implements Provider {
  private final Provider<SettingsPrefs> settingsPrefsProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<Context> contextProvider;

  public ContextPositionFactory(
      Provider<SettingsPrefs> settingsPrefsProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<Context> contextProvider) {
    this.settingsPrefsProvider = settingsPrefsProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The return type narrows the raw Provider's Object result to RideOfferAlert.
   */
  @Override
  public RideOfferAlert get() {
    return newInstance(settingsPrefsProvider.get(), positionManagerProvider.get(), contextProvider.get());
  }

  public static ContextPositionFactory create(
      Provider<SettingsPrefs> settingsPrefsProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<Context> contextProvider) {
    return new ContextPositionFactory(settingsPrefsProvider, positionManagerProvider, contextProvider);
  }

  public static RideOfferAlert newInstance(
      SettingsPrefs settingsPrefs,
      PositionManager positionManager,
      Context context) {
    return new RideOfferAlert(settingsPrefs, positionManager, context);
  }
}
