/*
 * Dagger members injector that fills the driverManager field of STCPayEnterMobileFragment from a
 * DriverManager provider.
 */
package me.com.mitario.ui.stcpay.entermobile;

import me.com.mitario.domain.manager.DriverManager;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class STCPayEnterMobileFragmentMembersInjector implements MembersInjector<STCPayEnterMobileFragment> {
  private final Provider<DriverManager> managerProvider;

  public STCPayEnterMobileFragmentMembersInjector(Provider<DriverManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<STCPayEnterMobileFragment> create(
      Provider<DriverManager> managerProvider) {
    return new STCPayEnterMobileFragmentMembersInjector(managerProvider);
  }

  public void injectInstance(Object instance) {
    // Any object other than an STCPayEnterMobileFragment makes this cast throw ClassCastException.
    injectMembers((STCPayEnterMobileFragment) instance);
  }

  public void injectMembers(STCPayEnterMobileFragment instance) {
    // Asks the provider for a DriverManager on every call, so whether fragments share one instance
    // depends on how the provider is bound.
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(STCPayEnterMobileFragment instance,
      DriverManager manager) {
    // Writes the field directly, so driverManager must stay non-private and visible from this
    // package.
    instance.driverManager = manager;
  }
}
