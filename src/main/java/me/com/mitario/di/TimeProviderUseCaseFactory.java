/*
 * Creates a TimeProviderUseCase from a LastSyncStore: get() pulls the store from its provider and
 * passes it to DependencyProvider.INSTANCE, rejecting a null use case.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.LastSyncStore;
import usecase.TimeProviderUseCase;

public final class TimeProviderUseCaseFactory implements Provider<TimeProviderUseCase> {
  /**
   * Typed as Provider<LastSyncStore>, which TripRepositoryFactory implements, so that factory fits
   * here.
   */
  private final Provider<LastSyncStore> lastSyncStoreProvider;

  public TimeProviderUseCaseFactory(Provider<LastSyncStore> lastSyncStoreProvider) {
    this.lastSyncStoreProvider = lastSyncStoreProvider;
  }

  public static TimeProviderUseCaseFactory create(Provider<LastSyncStore> lastSyncStoreProvider) {
    return new TimeProviderUseCaseFactory(lastSyncStoreProvider);
  }

  /**
   * Static path for callers that already have a store.
   */
  public static TimeProviderUseCase provideTimeProviderUseCase(LastSyncStore lastSyncStore) {
    TimeProviderUseCase result = DependencyProvider.INSTANCE.provideTimeProviderUseCase(lastSyncStore);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public TimeProviderUseCase get() {
    return provideTimeProviderUseCase(lastSyncStoreProvider.get());
  }
}
