package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.EtaRangesDao;

/**
 * Returns an EtaRangesDao from AppModule.provideDriverDao. The database provider is asked again on
 * every get() call.
 */
public final class DriverDaoFactory implements pi.a_2 {
  private final pi.a_2<JeenyDatabase> databaseProvider;

  public DriverDaoFactory(pi.a_2<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DriverDaoFactory create(pi.a_2<JeenyDatabase> databaseProvider) {
    return new DriverDaoFactory(databaseProvider);
  }

  public static EtaRangesDao provideDriverDao(JeenyDatabase database) {
    return pg.d_2.d(AppModule.INSTANCE.provideDriverDao(database));
  }

  @Override
  public EtaRangesDao get() {
    return provideDriverDao(databaseProvider.get());
  }
}
