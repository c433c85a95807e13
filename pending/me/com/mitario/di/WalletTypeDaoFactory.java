package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.WalletTypeDao;

/**
 * Supplies WalletTypeDao, which AppModule obtains from the JeenyDatabase given by the source.
 */
public final class WalletTypeDaoFactory implements pi.a_2<WalletTypeDao> {
  private final pi.a_2<JeenyDatabase> databaseProvider;

  public WalletTypeDaoFactory(pi.a_2<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WalletTypeDao get() {
    // The database source is asked on each get(); this factory holds no DAO.
    return provideWalletTypeDao(databaseProvider.get());
  }

  public static WalletTypeDaoFactory create(pi.a_2<JeenyDatabase> databaseProvider) {
    return new WalletTypeDaoFactory(databaseProvider);
  }

  /** Proxies {@link AppModule#getWalletTypeDao(JeenyDatabase)}. */
  public static WalletTypeDao provideWalletTypeDao(JeenyDatabase database) {
    return pg.d_2.d(AppModule.instance.getWalletTypeDao(database));
  }
}
