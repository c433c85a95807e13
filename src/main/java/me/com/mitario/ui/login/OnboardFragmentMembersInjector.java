/*
 * Injects the single DataStoreManager field of an OnboardFragment. injectMembers takes one value
 * from the stored provider per call and writes it through the static setter. The setter can also
 * be called directly.
 */
package me.com.mitario.ui.login;

import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class OnboardFragmentMembersInjector implements MembersInjector<OnboardFragment> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public OnboardFragmentMembersInjector(Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  public static MembersInjector<OnboardFragment> create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new OnboardFragmentMembersInjector(dataStoreManagerProvider);
  }

  public static void injectDataStoreManager(OnboardFragment instance,
      DataStoreManager dataStoreManager) {
    // Direct field write with no null check; the field must be visible from this package.
    instance.dataStoreManager = dataStoreManager;
  }

  public void injectInstance(Object instance) {
    // A non-OnboardFragment makes the cast throw ClassCastException before the provider is asked.
    injectMembers((OnboardFragment) instance);
  }

  public void injectMembers(OnboardFragment instance) {
    // Fetches from the provider on every injection; whether the manager is shared depends on how
    // that provider is bound.
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
  }
}
