package me.com.mitario.utils;

import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.pubnub.RideOfferSubscriber;

/**
 * Supplies LogoutUtil with the ride-offer subscriber and the driver, position, data store and
 * database managers. Each get() pulls from all five providers and builds a new instance.
 */
public final class LogoutUtilFactory implements pi.a_2 {
  private final pi.a_2<RideOfferSubscriber> pubnubProvider;

  private final pi.a_2<DriverManager> managerProvider;

  private final pi.a_2<PositionManager> positionManagerProvider;

  private final pi.a_2<DataStoreManager> dataStoreProvider;

  private final pi.a_2<DBManager> dbManagerProvider;

  public LogoutUtilFactory(
      pi.a_2<RideOfferSubscriber> pubnubProvider,
      pi.a_2<DriverManager> managerProvider,
      pi.a_2<PositionManager> positionManagerProvider,
      pi.a_2<DataStoreManager> dataStoreProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    this.pubnubProvider = pubnubProvider;
    this.managerProvider = managerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public LogoutUtil get() {
    return newInstance(pubnubProvider.get(), managerProvider.get(), positionManagerProvider.get(), dataStoreProvider.get(), dbManagerProvider.get());
  }

  public static LogoutUtilFactory create(
      pi.a_2<RideOfferSubscriber> pubnubProvider,
      pi.a_2<DriverManager> managerProvider,
      pi.a_2<PositionManager> positionManagerProvider,
      pi.a_2<DataStoreManager> dataStoreProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    return new LogoutUtilFactory(
        pubnubProvider, managerProvider, positionManagerProvider, dataStoreProvider, dbManagerProvider);
  }

  /**
   * Arguments are positional and follow the LogoutUtil constructor's order. Changing either side
   * means changing the other.
   */
  public static LogoutUtil newInstance(RideOfferSubscriber pubnub, DriverManager manager,
                                       PositionManager positionManager,
                                       DataStoreManager dataStoreManager,
                                       DBManager dbManager) {
    return new LogoutUtil(pubnub, manager, positionManager, dataStoreManager, dbManager);
  }
}
