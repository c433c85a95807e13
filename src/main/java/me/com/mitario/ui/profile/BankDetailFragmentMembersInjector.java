/*
 * Sets the driverManager field of a BankDetailFragment from a DriverManager provider, calling
 * get() on the provider on each injectMembers call. injectInstance takes any object and casts it,
 * throwing ClassCastException for other types.
 */
package me.com.mitario.ui.profile;


import me.com.mitario.domain.manager.DriverManager;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class BankDetailFragmentMembersInjector implements MembersInjector<BankDetailFragment> {
  private final Provider<DriverManager> domainManagerProvider;

  public BankDetailFragmentMembersInjector(Provider<DriverManager> domainManagerProvider) {
    this.domainManagerProvider = domainManagerProvider;
  }

  public static MembersInjector<BankDetailFragment> create(
      Provider<DriverManager> domainManagerProvider) {
    return new BankDetailFragmentMembersInjector(domainManagerProvider);
  }

  public void injectInstance(Object instance) {
    injectMembers((BankDetailFragment) instance);
  }

  public void injectMembers(BankDetailFragment instance) {
    injectDriverManager(instance, domainManagerProvider.get());
  }

  public static void injectDriverManager(BankDetailFragment instance, DriverManager driverManager) {
    // Direct field write, so the field must be visible to this package; a null argument is stored
    // unchanged.
    instance.driverManager = driverManager;
  }
}
