package me.com.mitario.ui.profile;

import fg.a_2;

import me.com.mitario.domain.manager.DriverManager;

/**
 * This assigns driverManager directly, so the field must stay visible within this package.
 */
public final class CarDataFragmentMembersInjector implements a_2<CarDataFragment> {
  private final pi.a_2<DriverManager> domainManagerProvider;

  public CarDataFragmentMembersInjector(pi.a_2<DriverManager> domainManagerProvider) {
    this.domainManagerProvider = domainManagerProvider;
  }

  public static a_2<CarDataFragment> create(
      pi.a_2<DriverManager> domainManagerProvider) {
    return new CarDataFragmentMembersInjector(domainManagerProvider);
  }

  /**
   * Any instance that is not a CarDataFragment throws ClassCastException.
   */
  public void injectInstance(Object instance) {
    injectMembers((CarDataFragment) instance);
  }

  public void injectMembers(CarDataFragment instance) {
    injectDomainManager(instance, domainManagerProvider.get());
  }

  public static void injectDomainManager(CarDataFragment instance, DriverManager domainManager) {
    instance.driverManager = domainManager;
  }
}
