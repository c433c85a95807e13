/*
 * Supplies a DBManager built by AppModule.INSTANCE from a JeenyDatabase that the stored provider
 * yields on each get() call.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.local.JeenyDatabase;

public final class DBManagerFactory implements Provider<DBManager> {
  private final Provider<JeenyDatabase> databaseProvider;

  public DBManagerFactory(Provider<JeenyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Returns a new factory on each call; no instance is shared, unlike the holder-based factories.
   */
  public static DBManagerFactory create(Provider<JeenyDatabase> databaseProvider) {
    return new DBManagerFactory(databaseProvider);
  }

  public static DBManager provideDBManager(JeenyDatabase database) {
    DBManager result = AppModule.INSTANCE.provideDBManager(database);
    // A null DBManager from the module fails here with NullPointerException rather than
    // propagating.
    return Preconditions.checkNotNull(result);
  }

  @Override
  public DBManager get() {
    return provideDBManager(databaseProvider.get());
  }
}
