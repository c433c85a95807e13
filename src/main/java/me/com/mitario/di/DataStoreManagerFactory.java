/*
 * Supplies a DataStoreManager: get() obtains a Context from the stored provider,
 * AppModule.INSTANCE builds the manager from it, and a null result is rejected.
 */
package me.com.mitario.di;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;

public final class DataStoreManagerFactory implements Provider<DataStoreManager> {
  /**
   * The Context is fetched on each get() call rather than captured at construction, so the factory
   * holds no Context reference itself.
   */
  private final Provider<Context> contextProvider;

  public DataStoreManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DataStoreManagerFactory create(Provider<Context> contextProvider) {
    return new DataStoreManagerFactory(contextProvider);
  }

  public static DataStoreManager provideDataStoreManager(Context context) {
    DataStoreManager result = AppModule.INSTANCE.provideDataStoreManager(context);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public DataStoreManager get() {
    return provideDataStoreManager(contextProvider.get());
  }
}
