/*
 * Supplies a LastSyncStore by passing an ApiService, HeaderProvider, PreferenceStore and
 * TimeProvider to DependencyProvider.INSTANCE.provideTimeProviderRepository. The four inputs
 * arrive as providers and are resolved only inside get(), in that order, and the module's result
 * is then null-checked.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.LastSyncStore;
import ol.TimeProvider;

public final class TripRepositoryFactory implements Provider<LastSyncStore> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Provider of the HeaderProvider value, despite the shorter field name.
   */
  private final Provider<HeaderProvider> headerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Typed as Provider<TimeProvider>, matching what TimeProviderFactory implements.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  public TripRepositoryFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TimeProvider> timeProviderProvider
  ) {
    this.apiServiceProvider = apiServiceProvider;
    this.headerProvider = headerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  public static TripRepositoryFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TimeProvider> timeProviderProvider
  ) {
    return new TripRepositoryFactory(apiServiceProvider, headerProvider, preferenceStoreProvider, timeProviderProvider);
  }

  /**
   * Static path with resolved values; the module method it calls is provideTimeProviderRepository,
   * whose result is typed LastSyncStore here.
   */
  public static LastSyncStore provideLastSyncStore(
      ApiService apiService,
      HeaderProvider headerProvider,
      PreferenceStore preferenceStore,
      TimeProvider timeProvider
  ) {
    LastSyncStore result = DependencyProvider.INSTANCE.provideTimeProviderRepository(apiService, headerProvider, preferenceStore, timeProvider);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public LastSyncStore get() {
    // The ApiService provider is queried first and the TimeProvider provider last, following
    // Java's left-to-right argument evaluation.
    return provideLastSyncStore(apiServiceProvider.get(), headerProvider.get(), preferenceStoreProvider.get(), timeProviderProvider.get());
  }
}
