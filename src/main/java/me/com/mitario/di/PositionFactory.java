/*
 * Supplies a RideOfferAlert built by DependencyProvider.INSTANCE.provideSettingsManager from
 * SettingsPrefs, a PositionManager and an Android Context. The three providers are kept as given.
 * Each get() resolves them in that order and passes them through providePosition, which
 * null-checks the module's result, so nothing is cached here.
 */
package me.com.mitario.di;

import android.content.Context;

import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.utils.RideOfferAlert;
import me.com.mitario.utils.SettingsPrefs;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PositionFactory implements Provider {
  private final Provider<SettingsPrefs> settingsPrefsProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<Context> contextProvider;

  public PositionFactory(
      Provider<SettingsPrefs> settingsPrefsProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<Context> contextProvider) {
    this.settingsPrefsProvider = settingsPrefsProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static PositionFactory create(
      Provider<SettingsPrefs> settingsPrefsProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<Context> contextProvider) {
    return new PositionFactory(settingsPrefsProvider, positionManagerProvider, contextProvider);
  }

  /**
   * Argument order must match provideSettingsManager: prefs, then the PositionManager, then the
   * Context. A null return raises NullPointerException.
   */
  public static RideOfferAlert providePosition(SettingsPrefs settingsPrefs, PositionManager position,
      Context context) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideSettingsManager(settingsPrefs, position, context));
  }

  @Override
  public RideOfferAlert get() {
    return providePosition(settingsPrefsProvider.get(), positionManagerProvider.get(), contextProvider.get());
  }
}
