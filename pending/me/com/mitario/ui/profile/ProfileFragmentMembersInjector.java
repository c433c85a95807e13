package me.com.mitario.ui.profile;

import fg.a_2;

import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.domain.manager.DriverManager;

/**
 * This assigns package-visible fields on ProfileFragment, so those fields cannot become private.
 */
public final class ProfileFragmentMembersInjector implements a_2<ProfileFragment> {
  private final pi.a_2<DBManager> dbManagerProvider;

  private final pi.a_2<DriverManager> domainManagerProvider;

  public ProfileFragmentMembersInjector(pi.a_2<DBManager> dbManagerProvider,
      pi.a_2<DriverManager> domainManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.domainManagerProvider = domainManagerProvider;
  }

  public static a_2<ProfileFragment> create(pi.a_2<DBManager> dbManagerProvider,
      pi.a_2<DriverManager> domainManagerProvider) {
    return new ProfileFragmentMembersInjector(dbManagerProvider, domainManagerProvider);
  }

  /**
   * Any instance that is not a ProfileFragment throws ClassCastException.
   */
  public void injectInstance(Object instance) {
    injectMembers((ProfileFragment) instance);
  }

  /**
   * Both providers are read here, in order: dbManager first, then driverManager.
   */
  public void injectMembers(ProfileFragment instance) {
    injectDbManager(instance, dbManagerProvider.get());
    injectDriverManager(instance, domainManagerProvider.get());
  }

  public static void injectDbManager(ProfileFragment instance, DBManager dbManager) {
    instance.dbManager = dbManager;
  }

  public static void injectDriverManager(ProfileFragment instance, DriverManager driverManager) {
    instance.driverManager = driverManager;
  }
}
