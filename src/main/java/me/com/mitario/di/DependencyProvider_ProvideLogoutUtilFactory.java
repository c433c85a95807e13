/*
 * Supplies a LogoutUtil built from five collaborators: a RideOfferSubscriber, DriverManager,
 * PositionManager, DBManager and DataStoreManager. The constructor only stores their Providers,
 * and get() resolves all five left to right and passes them to
 * DependencyProvider.INSTANCE.provideLogoutUtil. Because nothing is cached in this class, each
 * get() resolves the collaborators and calls the module again.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.pubnub.RideOfferSubscriber;
import me.com.mitario.utils.LogoutUtil;

public final class DependencyProvider_ProvideLogoutUtilFactory implements Provider<LogoutUtil> {
  /**
   * Supplies the RideOfferSubscriber, the first module argument.
   */
  private final Provider<RideOfferSubscriber> pubnubProvider;

  /**
   * Supplies the DriverManager, the second module argument.
   */
  private final Provider<DriverManager> providerProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public DependencyProvider_ProvideLogoutUtilFactory(Provider<RideOfferSubscriber> pubnubProvider,
      Provider<DriverManager> providerProvider, Provider<PositionManager> positionManagerProvider,
      Provider<DBManager> dbManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider) {
    this.pubnubProvider = pubnubProvider;
    this.providerProvider = providerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public LogoutUtil get() {
    // If one Provider throws, the remaining ones are not resolved and no LogoutUtil is built.
    return provide(pubnubProvider.get(), providerProvider.get(), positionManagerProvider.get(), dbManagerProvider.get(), dataStoreManagerProvider.get());
  }

  public static DependencyProvider_ProvideLogoutUtilFactory create(Provider<RideOfferSubscriber> pubnubProvider,
      Provider<DriverManager> providerProvider, Provider<PositionManager> positionManagerProvider,
      Provider<DBManager> dbManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider) {
    return new DependencyProvider_ProvideLogoutUtilFactory(pubnubProvider, providerProvider, positionManagerProvider, dbManagerProvider, dataStoreManagerProvider);
  }

  public static LogoutUtil provide(RideOfferSubscriber pubnub, DriverManager provider,
      PositionManager positionManager, DBManager dbManager, DataStoreManager dataStoreManager) {
    // The five types are all different, so reordering the arguments here fails to compile rather
    // than silently swapping values. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideLogoutUtil(pubnub, provider, positionManager, dbManager, dataStoreManager));
  }
}
