/*
 * Obtains an OfferTierDao by resolving the database from the stored Provider on each get() and
 * passing it to AppModule.INSTANCE.provideOfferTierDao.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.OfferTierDao;

public final class AppModule_ProvideOfferTierDaoFactory implements Provider<OfferTierDao> {
  private final Provider<JeenyDatabase> provider;

  public AppModule_ProvideOfferTierDaoFactory(Provider<JeenyDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public OfferTierDao get() {
    return provide(provider.get());
  }

  public static AppModule_ProvideOfferTierDaoFactory create(Provider<JeenyDatabase> provider) {
    return new AppModule_ProvideOfferTierDaoFactory(provider);
  }

  /**
   * Usable without a Provider when the caller already has the database; it still rejects a null
   * DAO with NullPointerException.
   */
  public static OfferTierDao provide(JeenyDatabase jeenyDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOfferTierDao(jeenyDatabase));
  }
}
