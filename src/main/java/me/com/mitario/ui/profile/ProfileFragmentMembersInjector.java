/*
 * Sets the dbManager and driverManager fields of a ProfileFragment from two providers. Each
 * injectMembers call fetches one value from each provider and passes it to a static setter, which
 * can also be called alone. create is the static factory; injectInstance casts an untyped object,
 * throwing ClassCastException for other types.
 */
package me.com.mitario.ui.profile;


import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.domain.manager.DriverManager;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<DBManager> dbManagerProvider;

  private final Provider<DriverManager> domainManagerProvider;

  public ProfileFragmentMembersInjector(Provider<DBManager> dbManagerProvider,
      Provider<DriverManager> domainManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.domainManagerProvider = domainManagerProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<DBManager> dbManagerProvider,
      Provider<DriverManager> domainManagerProvider) {
    return new ProfileFragmentMembersInjector(dbManagerProvider, domainManagerProvider);
  }

  public void injectInstance(Object instance) {
    injectMembers((ProfileFragment) instance);
  }

  public void injectMembers(ProfileFragment instance) {
    // dbManager is fetched and set first. If the DriverManager provider then throws, dbManager
    // stays set and driverManager keeps its old value.
    injectDbManager(instance, dbManagerProvider.get());
    injectDriverManager(instance, domainManagerProvider.get());
  }

  public static void injectDbManager(ProfileFragment instance, DBManager dbManager) {
    // Direct field write; the field must stay visible to this package, and null is stored as
    // given.
    instance.dbManager = dbManager;
  }

  public static void injectDriverManager(ProfileFragment instance, DriverManager driverManager) {
    // Direct field write with no check on the argument.
    instance.driverManager = driverManager;
  }
}
