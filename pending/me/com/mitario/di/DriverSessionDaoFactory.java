/*
 * Wraps a JeenyDatabase provider so that each get() yields the accepted-credit-cards DAO, while
 * the static method serves callers that already hold a database.
 */
package me.com.mitario.di;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.AcceptedCreditCardsDao;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies AcceptedCreditCardsDao, which AppModule.getAcceptedCreditCardsDao takes from the
 * JeenyDatabase.
 */
public final class DriverSessionDaoFactory
    implements Provider<AcceptedCreditCardsDao> {
  /**
   * Held unresolved, so building this factory never touches the database; only get() asks the
   * provider.
   */
  private final Provider<JeenyDatabase> databaseProvider;

  public DriverSessionDaoFactory(Provider<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AcceptedCreditCardsDao get() {
    // Resolves the database on every call before asking AppModule for the DAO.
    return provideDriverSessionDao(databaseProvider.get());
  }

  public static DriverSessionDaoFactory create(
      Provider<JeenyDatabase> databaseProvider) {
    return new DriverSessionDaoFactory(databaseProvider);
  }

  /** Proxies {@link AppModule#getAcceptedCreditCardsDao(JeenyDatabase)}. */
  public static AcceptedCreditCardsDao provideDriverSessionDao(JeenyDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if AppModule returns null, so neither
    // get() nor direct callers receive a null DAO.
    return Preconditions.checkNotNullFromProvides(AppModule.instance.getAcceptedCreditCardsDao(database));
  }
}
