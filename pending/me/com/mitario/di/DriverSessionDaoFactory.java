package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.AcceptedCreditCardsDao;

/**
 * Supplies AcceptedCreditCardsDao, which AppModule.getAcceptedCreditCardsDao takes from the
 * JeenyDatabase.
 */
public final class DriverSessionDaoFactory
    implements pi.a_2<AcceptedCreditCardsDao> {
  private final pi.a_2<JeenyDatabase> databaseProvider;

  public DriverSessionDaoFactory(pi.a_2<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AcceptedCreditCardsDao get() {
    // Resolves the database on every call before asking AppModule for the DAO.
    return provideDriverSessionDao(databaseProvider.get());
  }

  public static DriverSessionDaoFactory create(
      pi.a_2<JeenyDatabase> databaseProvider) {
    return new DriverSessionDaoFactory(databaseProvider);
  }

  /** Proxies {@link AppModule#getAcceptedCreditCardsDao(JeenyDatabase)}. */
  public static AcceptedCreditCardsDao provideDriverSessionDao(JeenyDatabase database) {
    return pg.d_2.d(AppModule.instance.getAcceptedCreditCardsDao(database));
  }
}
