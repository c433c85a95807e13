/*
 * Supplies a CoordinatorImpl built directly from a PreferenceStore, with no module in between;
 * get() fetches the store and provideCoordinator constructs the result.
 */
package me.com.mitario.domain.manager;

import javax.inject.Provider;
import me.com.mitario.utils.PreferenceStore;

public final class CoordinatorFactory implements Provider<CoordinatorImpl> {
  private final Provider<PreferenceStore> provider;

  public CoordinatorFactory(Provider<PreferenceStore> provider) {
    this.provider = provider;
  }

  @Override
  public CoordinatorImpl get() {
    return provideCoordinator(provider.get());
  }

  public static CoordinatorFactory create(Provider<PreferenceStore> provider) {
    return new CoordinatorFactory(provider);
  }

  public static CoordinatorImpl provideCoordinator(PreferenceStore preferenceStore) {
    // Each call constructs a new CoordinatorImpl; this factory keeps no instance between calls.
    return new CoordinatorImpl(preferenceStore);
  }
}
