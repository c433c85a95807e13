/*
 * Obtains a DriverKpisSettingsDao from a JeenyDatabase by calling
 * AppModule.provideDriverKpisSettingsDao. The database is pulled from its provider on every get(),
 * and the DAO the module returns is null-checked before it is handed out.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.DriverKpisSettingsDao;

public final class DriverSessionDaoProvider implements Provider<DriverKpisSettingsDao> {

  private final Provider<JeenyDatabase> databaseProvider;

  public DriverSessionDaoProvider(Provider<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DriverSessionDaoProvider create(Provider<JeenyDatabase> databaseProvider) {
    return new DriverSessionDaoProvider(databaseProvider);
  }

  public static DriverKpisSettingsDao provideDriverSessionDao(JeenyDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDriverKpisSettingsDao(database));
  }

  @Override
  public DriverKpisSettingsDao get() {
    // If the database provider throws, the module is never called.
    return provideDriverSessionDao(databaseProvider.get());
  }
}
