/*
 * Turns five holders into a new RatingTicketRepositoryImpl on every get(). The holders are
 * captured at construction, and each is asked for one value per call. newInstance passes those
 * values to the repository constructor, no instance is cached, and the factory holds only final
 * references.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.DeviceUtil;
import javax.inject.Provider;

/**
 * Builds RatingTicketRepositoryImpl from five held Provider values, DeviceUtil among them.
 */
public final class RatingTicketRepositoryFactory implements Provider<RatingTicketRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Yields the DeviceUtil value that newInstance receives as preferenceStore.
   */
  private final Provider<DeviceUtil> preferenceStoreProvider;

  private final Provider<HeaderProvider> contextProvider;

  /**
   * Yields PreferenceStore values; no AppConfig type is involved.
   */
  private final Provider<PreferenceStore> appConfigProvider;

  private final Provider<DBManager> dbManagerProvider;

  public RatingTicketRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> preferenceStoreProvider, Provider<HeaderProvider> contextProvider,
      Provider<PreferenceStore> appConfigProvider, Provider<DBManager> dbManagerProvider) {
    // Holders are stored as given, so a null one only fails once get() reaches it.
    this.apiServiceProvider = apiServiceProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public RatingTicketRepositoryImpl get() {
    // Arguments are evaluated left to right, so ApiService is resolved first and DBManager last.
    // Any exception stops the call before the constructor runs.
    return newInstance(apiServiceProvider.get(), preferenceStoreProvider.get(), contextProvider.get(), appConfigProvider.get(), dbManagerProvider.get());
  }

  /**
   * Returns a new factory, with the same result as the constructor.
   */
  public static RatingTicketRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> preferenceStoreProvider, Provider<HeaderProvider> contextProvider,
      Provider<PreferenceStore> appConfigProvider, Provider<DBManager> dbManagerProvider) {
    return new RatingTicketRepositoryFactory(apiServiceProvider, preferenceStoreProvider, contextProvider, appConfigProvider, dbManagerProvider);
  }

  /**
   * These parameters carry the holder field names but take resolved values, not Provider holders.
   */
  public static RatingTicketRepositoryImpl newInstance(ApiService apiService,
      DeviceUtil preferenceStore, HeaderProvider contextProvider, PreferenceStore appConfigProvider,
      DBManager dbManagerProvider) {
    return new RatingTicketRepositoryImpl(apiService, preferenceStore, contextProvider, appConfigProvider, dbManagerProvider);
  }
}
