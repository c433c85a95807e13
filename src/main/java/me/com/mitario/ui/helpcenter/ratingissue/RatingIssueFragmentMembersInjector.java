/*
 * Fills the single injected field of a RatingIssueFragment, its DataStoreManager, from a provider
 * kept for the injector's lifetime. Each injectMembers call asks the provider once and passes the
 * value to the static setter, which writes the field directly.
 */
package me.com.mitario.ui.helpcenter.ratingissue;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.com.mitario.data.datasource.local.datastore.DataStoreManager;

public final class RatingIssueFragmentMembersInjector implements MembersInjector<RatingIssueFragment> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public RatingIssueFragmentMembersInjector(Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  public static MembersInjector<RatingIssueFragment> create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new RatingIssueFragmentMembersInjector(dataStoreManagerProvider);
  }

  @Override
  public void injectMembers(RatingIssueFragment instance) {
    // The provider is asked again on every call; whether the same DataStoreManager comes back
    // depends on the provider.
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
  }

  public static void injectDataStoreManager(RatingIssueFragment instance,
      DataStoreManager dataStoreManager) {
    // Direct field write with no null check, so the fragment's dataStoreManager field must be
    // visible from this package.
    instance.dataStoreManager = dataStoreManager;
  }
}
