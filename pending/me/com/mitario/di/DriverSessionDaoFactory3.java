package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.DriverSessionDao;

/**
 * Obtains a DriverSessionDao from the database provider through AppModule. The database is
 * requested again on every get() call rather than held here.
 */
public final class DriverSessionDaoFactory3 implements pi.a_2 {
  private final pi.a_2<JeenyDatabase> databaseProvider;

  public DriverSessionDaoFactory3(pi.a_2<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DriverSessionDaoFactory3 create(pi.a_2<JeenyDatabase> databaseProvider) {
    return new DriverSessionDaoFactory3(databaseProvider);
  }

  public static DriverSessionDao provideDriverSessionDao(JeenyDatabase database) {
    return pg.d_2.d(AppModule.INSTANCE.provideDriverSessionDao(database));
  }

  @Override
  public DriverSessionDao get() {
    return provideDriverSessionDao(databaseProvider.get());
  }
}
