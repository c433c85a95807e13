/*
 * Keeps only the JeenyDatabase provider. provideDriverDao can also be called directly with a
 * database. Either path runs AppModule's result through checkNotNullFromProvides, so a null DAO
 * throws NullPointerException.
 */
package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.EtaRangesDao;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Returns an EtaRangesDao from AppModule.provideEtaRangesDao. The database provider is asked again on
 * every get() call.
 */
public final class DriverDaoFactory implements Provider {
  /**
   * Stored as a Provider rather than a database, so no JeenyDatabase is obtained until get() runs.
   */
  private final Provider<JeenyDatabase> databaseProvider;

  public DriverDaoFactory(Provider<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DriverDaoFactory create(Provider<JeenyDatabase> databaseProvider) {
    return new DriverDaoFactory(databaseProvider);
  }

  public static EtaRangesDao provideDriverDao(JeenyDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEtaRangesDao(database));
  }

  @Override
  public EtaRangesDao get() {
    return provideDriverDao(databaseProvider.get());
  }
}
