/*
 * Supplies a MessageCache produced by DependencyProvider.INSTANCE.provideMessagesRepository from
 * an ApiService, HeaderProvider, PreferenceStore and DBManager, each held as its own provider.
 * get() resolves the four on every call and passes them to the static provideMessageCache;
 * create() is a static route to the constructor.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.MessageCache;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class MessageCacheFactory implements Provider<MessageCache> {
  /**
   * Providers are stored instead of objects, so each dependency is created or looked up only when
   * get() runs.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> headerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<DBManager> dbManagerProvider;

  public MessageCacheFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<DBManager> dbManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.headerProvider = headerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public MessageCache get() {
    // Arguments are evaluated left to right, ApiService first and DBManager last; an exception
    // from one provider skips the rest and the DependencyProvider call.
    return
        provideMessageCache(
            apiServiceProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            dbManagerProvider.get());
  }

  public static MessageCacheFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<DBManager> dbManagerProvider) {
    // Returns a new factory; no dependency is resolved until its get() is called.
    return new MessageCacheFactory(
        apiServiceProvider, headerProvider, preferenceStoreProvider, dbManagerProvider);
  }

  /** Proxies {@link DependencyProvider#provideMessagesRepository(ApiService, HeaderProvider, PreferenceStore, DBManager)}. */
  public static MessageCache provideMessageCache(
      ApiService apiService,
      HeaderProvider headerProvider,
      PreferenceStore preferenceStore,
      DBManager dbManager) {
    // The instance comes from DependencyProvider.instance and then goes through Preconditions.checkNotNullFromProvides.
    return
        Preconditions.checkNotNullFromProvides(
            DependencyProvider.INSTANCE.provideMessagesRepository(
                apiService, headerProvider, preferenceStore, dbManager));
  }
}
