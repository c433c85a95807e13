package me.com.mitario.ui.login;

import me.com.mitario.data.datasource.local.datastore.DataStoreManager;

/**
 * Sets OnboardFragment's single injected field. The field must not be private, because it is
 * assigned directly.
 */
public final class OnboardFragmentMembersInjector implements fg.a_2<OnboardFragment> {
  private final pi.a_2<DataStoreManager> dataStoreManagerProvider;

  public OnboardFragmentMembersInjector(pi.a_2<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  public static fg.a_2<OnboardFragment> create(
      pi.a_2<DataStoreManager> dataStoreManagerProvider) {
    return new OnboardFragmentMembersInjector(dataStoreManagerProvider);
  }

  public static void injectDataStoreManager(OnboardFragment instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  /**
   * Throws ClassCastException for anything other than an OnboardFragment.
   */
  public void injectInstance(Object instance) {
    injectMembers((OnboardFragment) instance);
  }

  /**
   * Asks the provider again on each call, so re-injection replaces the field.
   */
  public void injectMembers(OnboardFragment instance) {
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
  }
}
