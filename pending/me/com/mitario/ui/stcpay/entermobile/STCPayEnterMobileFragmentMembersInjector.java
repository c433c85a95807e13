package me.com.mitario.ui.stcpay.entermobile;

import me.com.mitario.domain.manager.DriverManager;

/**
 * Fills the enter-mobile fragment's fields. The provider is read on each injection, not when this
 * injector is built.
 */
public final class STCPayEnterMobileFragmentMembersInjector implements fg.a_2<STCPayEnterMobileFragment> {
  private final pi.a_2<DriverManager> managerProvider;

  public STCPayEnterMobileFragmentMembersInjector(pi.a_2<DriverManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static fg.a_2<STCPayEnterMobileFragment> create(
      pi.a_2<DriverManager> managerProvider) {
    return new STCPayEnterMobileFragmentMembersInjector(managerProvider);
  }

  public void injectInstance(Object instance) {
    // The untyped entry casts, so any other instance type throws ClassCastException.
    injectMembers((STCPayEnterMobileFragment) instance);
  }

  public void injectMembers(STCPayEnterMobileFragment instance) {
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(STCPayEnterMobileFragment instance,
      DriverManager manager) {
    // Writes the field directly, so driverManager must stay visible to this package.
    instance.driverManager = manager;
  }
}
