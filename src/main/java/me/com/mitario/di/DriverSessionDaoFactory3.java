/*
 * Supplies a DriverSessionDao by resolving a JeenyDatabase from the stored provider on each get()
 * and passing it to AppModule.INSTANCE.provideDriverSessionDao. The static provideDriverSessionDao
 * does the same for a database already in hand. A null DAO throws NullPointerException.
 */
package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.DriverSessionDao;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DriverSessionDaoFactory3 implements Provider {
  private final Provider<JeenyDatabase> databaseProvider;

  public DriverSessionDaoFactory3(Provider<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DriverSessionDaoFactory3 create(Provider<JeenyDatabase> databaseProvider) {
    return new DriverSessionDaoFactory3(databaseProvider);
  }

  public static DriverSessionDao provideDriverSessionDao(JeenyDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDriverSessionDao(database));
  }

  @Override
  public DriverSessionDao get() {
    return provideDriverSessionDao(databaseProvider.get());
  }
}
