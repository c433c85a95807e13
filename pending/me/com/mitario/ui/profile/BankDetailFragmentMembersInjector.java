package me.com.mitario.ui.profile;

import fg.a_2;

import me.com.mitario.domain.manager.DriverManager;

/**
 * This assigns driverManager directly, so the field must stay visible within this package.
 */
public final class BankDetailFragmentMembersInjector implements a_2<BankDetailFragment> {
  private final pi.a_2<DriverManager> domainManagerProvider;

  public BankDetailFragmentMembersInjector(pi.a_2<DriverManager> domainManagerProvider) {
    this.domainManagerProvider = domainManagerProvider;
  }

  public static a_2<BankDetailFragment> create(
      pi.a_2<DriverManager> domainManagerProvider) {
    return new BankDetailFragmentMembersInjector(domainManagerProvider);
  }

  /**
   * Any instance that is not a BankDetailFragment throws ClassCastException.
   */
  public void injectInstance(Object instance) {
    injectMembers((BankDetailFragment) instance);
  }

  public void injectMembers(BankDetailFragment instance) {
    injectDriverManager(instance, domainManagerProvider.get());
  }

  public static void injectDriverManager(BankDetailFragment instance, DriverManager driverManager) {
    instance.driverManager = driverManager;
  }
}
