package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.AllStepsDao;

/**
 * Supplies AllStepsDao, which AppModule takes from the JeenyDatabase the source yields on each
 * call.
 */
public final class AllStepsDaoFactory implements pi.a_2<AllStepsDao> {
  private final pi.a_2<JeenyDatabase> databaseProvider;

  public AllStepsDaoFactory(pi.a_2<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AllStepsDao get() {
    return provideAllStepsDao(databaseProvider.get());
  }

  public static AllStepsDaoFactory create(pi.a_2<JeenyDatabase> databaseProvider) {
    return new AllStepsDaoFactory(databaseProvider);
  }

  /** Proxies {@link AppModule#getAllStepsDao(JeenyDatabase)}. */
  public static AllStepsDao provideAllStepsDao(JeenyDatabase database) {
    return pg.d_2.d(AppModule.instance.getAllStepsDao(database));
  }
}
