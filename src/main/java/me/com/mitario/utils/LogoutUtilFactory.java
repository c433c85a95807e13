/*
 * Builds LogoutUtil objects from five collaborators: the ride-offer subscriber, driver manager,
 * position manager, data store manager and database manager. The providers are stored at
 * construction and asked for values only inside get, so each LogoutUtil receives whatever the
 * providers return at that moment. newInstance takes the five objects directly, in the order
 * LogoutUtil's constructor expects.
 */
package me.com.mitario.utils;

import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.pubnub.RideOfferSubscriber;
import javax.inject.Provider;

public final class LogoutUtilFactory implements Provider {
  private final Provider<RideOfferSubscriber> pubnubProvider;

  private final Provider<DriverManager> managerProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<DataStoreManager> dataStoreProvider;

  private final Provider<DBManager> dbManagerProvider;

  public LogoutUtilFactory(
      Provider<RideOfferSubscriber> pubnubProvider,
      Provider<DriverManager> managerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<DataStoreManager> dataStoreProvider,
      Provider<DBManager> dbManagerProvider) {
    this.pubnubProvider = pubnubProvider;
    this.managerProvider = managerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public LogoutUtil get() {
    // Providers are called in argument order, subscriber first and database manager last. That
    // order matters only if a provider has side effects or builds its value on demand.
    return newInstance(pubnubProvider.get(), managerProvider.get(), positionManagerProvider.get(), dataStoreProvider.get(), dbManagerProvider.get());
  }

  public static LogoutUtilFactory create(
      Provider<RideOfferSubscriber> pubnubProvider,
      Provider<DriverManager> managerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<DataStoreManager> dataStoreProvider,
      Provider<DBManager> dbManagerProvider) {
    return new LogoutUtilFactory(
        pubnubProvider, managerProvider, positionManagerProvider, dataStoreProvider, dbManagerProvider);
  }

  /**
   * Arguments are passed straight through, so their order must match LogoutUtil's constructor.
   */
  public static LogoutUtil newInstance(RideOfferSubscriber pubnub, DriverManager manager,
                                       PositionManager positionManager,
                                       DataStoreManager dataStoreManager,
                                       DBManager dbManager) {
    return new LogoutUtil(pubnub, manager, positionManager, dataStoreManager, dbManager);
  }
}
