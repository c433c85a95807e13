/*
 * Sets the driverManager field of a CarDataFragment from a DriverManager provider, taking a new
 * get() per injectMembers call. injectInstance casts an untyped object, throwing
 * ClassCastException for any other type.
 */
package me.com.mitario.ui.profile;


import me.com.mitario.domain.manager.DriverManager;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class CarDataFragmentMembersInjector implements MembersInjector<CarDataFragment> {
  private final Provider<DriverManager> domainManagerProvider;

  public CarDataFragmentMembersInjector(Provider<DriverManager> domainManagerProvider) {
    this.domainManagerProvider = domainManagerProvider;
  }

  public static MembersInjector<CarDataFragment> create(
      Provider<DriverManager> domainManagerProvider) {
    return new CarDataFragmentMembersInjector(domainManagerProvider);
  }

  public void injectInstance(Object instance) {
    injectMembers((CarDataFragment) instance);
  }

  public void injectMembers(CarDataFragment instance) {
    injectDomainManager(instance, domainManagerProvider.get());
  }

  public static void injectDomainManager(CarDataFragment instance, DriverManager domainManager) {
    // Although the method is named injectDomainManager, it writes the driverManager field
    // directly; a null argument is stored as given.
    instance.driverManager = domainManager;
  }
}
