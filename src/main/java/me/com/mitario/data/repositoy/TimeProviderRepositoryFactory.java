/*
 * Builds a TimeProviderRepositoryImpl from an ApiService, HeaderProvider, PreferenceStore and
 * TimeProvider, each kept as a provider. get() resolves the four on every call and passes them to
 * the static provideTimeProviderRepository, which constructs the repository directly, so callers
 * already holding the four objects can use it without a factory instance.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.TimeProvider;
import javax.inject.Provider;

public final class TimeProviderRepositoryFactory
    implements Provider<TimeProviderRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> headerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * This factory takes no DeviceUtil or DBManager; the TimeProvider is the fourth and last
   * constructor argument.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  public TimeProviderRepositoryFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.headerProvider = headerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public TimeProviderRepositoryImpl get() {
    // The four providers are asked left to right; if one throws, the rest are not called and no
    // repository is made.
    return
        provideTimeProviderRepository(
            apiServiceProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            timeProviderProvider.get());
  }

  public static TimeProviderRepositoryFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TimeProvider> timeProviderProvider) {
    return new TimeProviderRepositoryFactory(
        apiServiceProvider, headerProvider, preferenceStoreProvider, timeProviderProvider);
  }

  /** Creates a new {@link TimeProviderRepositoryImpl}. */
  public static TimeProviderRepositoryImpl provideTimeProviderRepository(
      ApiService apiService,
      HeaderProvider headerProvider,
      PreferenceStore preferenceStore,
      TimeProvider timeProvider) {
    // new gives a distinct repository on every call.
    return
        new TimeProviderRepositoryImpl(
            apiService, headerProvider, preferenceStore, timeProvider);
  }
}
