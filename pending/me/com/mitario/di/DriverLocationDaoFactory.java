package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.GeoHashDao;

/**
 * Returns a GeoHashDao from AppModule.provideDriverLocationDao. The database provider is asked
 * again on every get() call, and nothing is held here.
 */
public final class DriverLocationDaoFactory implements pi.a_2 {
  private final pi.a_2<JeenyDatabase> databaseProvider;

  public DriverLocationDaoFactory(pi.a_2<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DriverLocationDaoFactory create(pi.a_2<JeenyDatabase> databaseProvider) {
    return new DriverLocationDaoFactory(databaseProvider);
  }

  public static GeoHashDao provideDriverLocationDao(JeenyDatabase database) {
    return pg.d_2.d(AppModule.INSTANCE.provideDriverLocationDao(database));
  }

  @Override
  public GeoHashDao get() {
    return provideDriverLocationDao(databaseProvider.get());
  }
}
