package me.com.mitario.di;

import android.content.Context;

import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.utils.RideOfferAlert;
import me.com.mitario.utils.SettingsPrefs;

/**
 * Produces a RideOfferAlert through provideSettingsManager from settings, a PositionManager and an
 * Android Context. No result is kept between calls.
 */
public final class PositionFactory implements pi.a_2 {
  private final pi.a_2<SettingsPrefs> settingsPrefsProvider;

  private final pi.a_2<PositionManager> positionManagerProvider;

  private final pi.a_2<Context> contextProvider;

  public PositionFactory(
      pi.a_2<SettingsPrefs> settingsPrefsProvider,
      pi.a_2<PositionManager> positionManagerProvider,
      pi.a_2<Context> contextProvider) {
    this.settingsPrefsProvider = settingsPrefsProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static PositionFactory create(
      pi.a_2<SettingsPrefs> settingsPrefsProvider,
      pi.a_2<PositionManager> positionManagerProvider,
      pi.a_2<Context> contextProvider) {
    return new PositionFactory(settingsPrefsProvider, positionManagerProvider, contextProvider);
  }

  public static RideOfferAlert providePosition(SettingsPrefs settingsPrefs, PositionManager position,
      Context context) {
    // The Context goes last, matching provideSettingsManager. The three types differ, so a
    // misordered call does not compile.
    return pg.d_2.d(DependencyProvider.INSTANCE.provideSettingsManager(settingsPrefs, position, context));
  }

  @Override
  public RideOfferAlert get() {
    return providePosition(settingsPrefsProvider.get(), positionManagerProvider.get(), contextProvider.get());
  }
}
