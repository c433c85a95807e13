/*
 * Builds a PositionManager from eight collaborators, among them an Android Context and two
 * location sources. Each field holds a Provider rather than a value, so nothing is resolved when
 * the factory is built. get() pulls one value from each provider and passes all eight to
 * DependencyProvider.INSTANCE.providePositionManager. A null result from that module call becomes
 * a NullPointerException instead of reaching the caller.
 */
package me.com.mitario.di;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import location.GpsSource;
import location.LocationSource;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.domain.manager.DriverOfferTracker;
import me.com.mitario.domain.manager.FacialRecognitionManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.utils.CountDownHelper;
import me.com.mitario.utils.PreferenceStore;

public final class PositionManagerFactory implements Provider<PositionManager> {
  /**
   * Eight providers, one per argument of providePositionManager; the constructor and create take
   * them in the same order as the module method's parameters.
   */
  private final Provider<CountDownHelper> countDownHelperProvider;

  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<GpsSource> gpsSourceProvider;

  private final Provider<DriverOfferTracker> driverOfferTrackerProvider;

  private final Provider<FacialRecognitionManager> facialRecognitionManagerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DriverManager> driverManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory never triggers location,
   * preference or Context lookups.
   */
  public PositionManagerFactory(
      Provider<CountDownHelper> countDownHelperProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<GpsSource> gpsSourceProvider,
      Provider<DriverOfferTracker> driverOfferTrackerProvider,
      Provider<FacialRecognitionManager> facialRecognitionManagerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Context> contextProvider,
      Provider<DriverManager> driverManagerProvider
  ) {
    this.countDownHelperProvider = countDownHelperProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.gpsSourceProvider = gpsSourceProvider;
    this.driverOfferTrackerProvider = driverOfferTrackerProvider;
    this.facialRecognitionManagerProvider = facialRecognitionManagerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
    this.driverManagerProvider = driverManagerProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same eight providers in the same order.
   */
  public static PositionManagerFactory create(
      Provider<CountDownHelper> countDownHelperProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<GpsSource> gpsSourceProvider,
      Provider<DriverOfferTracker> driverOfferTrackerProvider,
      Provider<FacialRecognitionManager> facialRecognitionManagerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Context> contextProvider,
      Provider<DriverManager> driverManagerProvider
  ) {
    return new PositionManagerFactory(countDownHelperProvider, locationSourceProvider, gpsSourceProvider, driverOfferTrackerProvider, facialRecognitionManagerProvider, preferenceStoreProvider, contextProvider, driverManagerProvider);
  }

  /**
   * Static entry that skips the providers entirely, for callers that already hold all eight
   * values.
   */
  public static PositionManager providePositionManager(
      CountDownHelper countDownHelper,
      LocationSource locationSource,
      GpsSource gpsSource,
      DriverOfferTracker driverOfferTracker,
      FacialRecognitionManager facialRecognitionManager,
      PreferenceStore preferenceStore,
      Context context,
      DriverManager driverManager
  ) {
    PositionManager result = DependencyProvider.INSTANCE.providePositionManager(countDownHelper, locationSource, gpsSource, driverOfferTracker, facialRecognitionManager, preferenceStore, context, driverManager);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public PositionManager get() {
    // Java evaluates the arguments left to right, so the providers are queried from
    // countDownHelper through driverManager; a provider that throws stops the later ones from
    // being called.
    return providePositionManager(countDownHelperProvider.get(), locationSourceProvider.get(), gpsSourceProvider.get(), driverOfferTrackerProvider.get(), facialRecognitionManagerProvider.get(), preferenceStoreProvider.get(), contextProvider.get(), driverManagerProvider.get());
  }
}
