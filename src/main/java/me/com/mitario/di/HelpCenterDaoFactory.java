/*
 * Supplies the SupportInboxDao that AppModule.provideSupportInboxDao obtains from the database;
 * get() resolves the database and provideHelpCenterDao asks the module for the DAO.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.helpcenter.SupportInboxDao;

public final class HelpCenterDaoFactory implements Provider<SupportInboxDao> {
  private final Provider<JeenyDatabase> provider;

  public HelpCenterDaoFactory(Provider<JeenyDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public SupportInboxDao get() {
    return provideHelpCenterDao(provider.get());
  }

  public static HelpCenterDaoFactory create(Provider<JeenyDatabase> provider) {
    return new HelpCenterDaoFactory(provider);
  }

  public static SupportInboxDao provideHelpCenterDao(JeenyDatabase jabongDatabase) {
    // Throws NullPointerException if the module yields no DAO, instead of injecting null into
    // consumers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSupportInboxDao(jabongDatabase));
  }
}
