/*
 * Injects one field of a DescriptiveFragment: injectMembers takes a DataStoreManager from its
 * provider and stores it in dataStoreManager through injectDataStore.
 */
package me.com.mitario.ui.helpcenter.descriptive;

import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class DescriptiveFragment_MembersInjector implements MembersInjector<DescriptiveFragment> {
  private final Provider<DataStoreManager> dataStoreProvider;

  public DescriptiveFragment_MembersInjector(Provider<DataStoreManager> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<DescriptiveFragment> create(
      Provider<DataStoreManager> dataStoreProvider) {
    return new DescriptiveFragment_MembersInjector(dataStoreProvider);
  }

  public static void injectDataStore(DescriptiveFragment instance, DataStoreManager dataStore) {
    instance.dataStoreManager = dataStore;
  }

  /**
   * Casts and delegates to injectMembers, so any other type throws ClassCastException.
   */
  public void c(Object instance) {
    injectMembers((DescriptiveFragment) instance);
  }

  /**
   * Fetches from the provider again on each call.
   */
  public void injectMembers(DescriptiveFragment descriptiveFragment) {
    injectDataStore(descriptiveFragment, dataStoreProvider.get());
  }
}
