/*
 * Fills the single injected field of a SupportInboxFragment, its DataStoreManager, from a provider
 * kept for the injector's lifetime. Each injectMembers call asks the provider once and passes the
 * value to the static setter, which writes the field directly.
 */
package me.com.mitario.ui.helpcenter.supportinbox;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.com.mitario.data.datasource.local.datastore.DataStoreManager;

public final class SupportInboxFragmentMembersInjector implements MembersInjector<SupportInboxFragment> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public SupportInboxFragmentMembersInjector(Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  public static MembersInjector<SupportInboxFragment> create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new SupportInboxFragmentMembersInjector(dataStoreManagerProvider);
  }

  @Override
  public void injectMembers(SupportInboxFragment instance) {
    // The provider is asked again on every call; whether the same DataStoreManager comes back
    // depends on the provider.
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
  }

  public static void injectDataStoreManager(SupportInboxFragment instance,
      DataStoreManager dataStoreManager) {
    // Direct field write with no null check, so the fragment's dataStoreManager field must be
    // visible from this package.
    instance.dataStoreManager = dataStoreManager;
  }
}
