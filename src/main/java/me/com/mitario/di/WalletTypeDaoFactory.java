/*
 * Supplies a WalletTypeDao by taking a JeenyDatabase from the stored provider and asking
 * AppModule.INSTANCE.provideWalletTypeDao for the DAO.
 */
package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.WalletTypeDao;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class WalletTypeDaoFactory implements Provider<WalletTypeDao> {
  private final Provider<JeenyDatabase> databaseProvider;

  public WalletTypeDaoFactory(Provider<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WalletTypeDao get() {
    // The database provider is asked on every call; this factory caches no DAO.
    return provideWalletTypeDao(databaseProvider.get());
  }

  public static WalletTypeDaoFactory create(Provider<JeenyDatabase> databaseProvider) {
    return new WalletTypeDaoFactory(databaseProvider);
  }

  /** Proxies {@link AppModule#getWalletTypeDao(JeenyDatabase)}. */
  public static WalletTypeDao provideWalletTypeDao(JeenyDatabase database) {
    // A null DAO from AppModule throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWalletTypeDao(database));
  }
}
