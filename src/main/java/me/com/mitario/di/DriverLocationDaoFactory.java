package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.GeoHashDao;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Returns a GeoHashDao from AppModule.provideGeoHashDao. The database provider is asked
 * again on every get() call, and nothing is held here.
 */
public final class DriverLocationDaoFactory implements Provider {
  private final Provider<JeenyDatabase> databaseProvider;

  public DriverLocationDaoFactory(Provider<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DriverLocationDaoFactory create(Provider<JeenyDatabase> databaseProvider) {
    return new DriverLocationDaoFactory(databaseProvider);
  }

  public static GeoHashDao provideDriverLocationDao(JeenyDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeoHashDao(database));
  }

  @Override
  public GeoHashDao get() {
    return provideDriverLocationDao(databaseProvider.get());
  }
}
