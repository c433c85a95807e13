package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.MessageCache;

/**
 * Supplies the MessageCache that DependencyProvider.provideMessagesRepository returns.
 */
public final class MessageCacheFactory implements pi.a_2<MessageCache> {
  private final pi.a_2<ApiService> apiServiceProvider;

  private final pi.a_2<HeaderProvider> headerProvider;

  private final pi.a_2<PreferenceStore> preferenceStoreProvider;

  private final pi.a_2<DBManager> dbManagerProvider;

  /**
   * The four sources are stored as given and only resolved inside get().
   */
  public MessageCacheFactory(
      pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> headerProvider,
      pi.a_2<PreferenceStore> preferenceStoreProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.headerProvider = headerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public MessageCache get() {
    // Calls get() once on each source per call, in the order apiService, headerProvider,
    // preferenceStore, dbManager.
    return
        provideMessageCache(
            apiServiceProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            dbManagerProvider.get());
  }

  public static MessageCacheFactory create(
      pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> headerProvider,
      pi.a_2<PreferenceStore> preferenceStoreProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    return new MessageCacheFactory(
        apiServiceProvider, headerProvider, preferenceStoreProvider, dbManagerProvider);
  }

  /** Proxies {@link DependencyProvider#provideMessagesRepository(ApiService, HeaderProvider, PreferenceStore, DBManager)}. */
  public static MessageCache provideMessageCache(
      ApiService apiService,
      HeaderProvider headerProvider,
      PreferenceStore preferenceStore,
      DBManager dbManager) {
    // The instance comes from DependencyProvider.instance and then goes through pg.d_2.d.
    return
        pg.d_2.d(
            DependencyProvider.instance.provideMessagesRepository(
                apiService, headerProvider, preferenceStore, dbManager));
  }
}
