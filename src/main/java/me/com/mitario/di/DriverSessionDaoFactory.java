/*
 * Supplies an AreaDao by taking a JeenyDatabase from the stored provider and asking
 * AppModule.INSTANCE.provideAreaDao for it.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.AreaDao;

public final class DriverSessionDaoFactory implements Provider<AreaDao> {
  private final Provider<JeenyDatabase> databaseProvider;

  public DriverSessionDaoFactory(Provider<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DriverSessionDaoFactory create(Provider<JeenyDatabase> databaseProvider) {
    return new DriverSessionDaoFactory(databaseProvider);
  }

  public static AreaDao provideDriverSessionDao(JeenyDatabase database) {
    // Preconditions.checkNotNull on the next line throws NullPointerException when this is null,
    // so get() never returns null.
    AreaDao result = AppModule.INSTANCE.provideAreaDao(database);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public AreaDao get() {
    // The database is fetched from its provider on every call.
    return provideDriverSessionDao(databaseProvider.get());
  }
}
