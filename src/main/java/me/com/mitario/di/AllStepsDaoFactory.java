/*
 * Supplies an AllStepsDao by taking a JeenyDatabase from the stored provider and asking
 * AppModule.INSTANCE.provideAllStepsDao for the DAO.
 */
package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.AllStepsDao;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AllStepsDaoFactory implements Provider<AllStepsDao> {
  private final Provider<JeenyDatabase> databaseProvider;

  public AllStepsDaoFactory(Provider<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AllStepsDao get() {
    // The database provider is consulted on each call; whether the same database comes back
    // depends on that provider.
    return provideAllStepsDao(databaseProvider.get());
  }

  public static AllStepsDaoFactory create(Provider<JeenyDatabase> databaseProvider) {
    return new AllStepsDaoFactory(databaseProvider);
  }

  /** Proxies {@link AppModule#getAllStepsDao(JeenyDatabase)}. */
  public static AllStepsDao provideAllStepsDao(JeenyDatabase database) {
    // A null DAO from AppModule throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAllStepsDao(database));
  }
}
