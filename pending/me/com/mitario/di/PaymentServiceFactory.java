package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.PaymentService;

/**
 * Supplies PaymentService through DependencyProvider.providePaymentRepository.
 * PaymentUseCaseFactory consumes this type.
 */
public final class PaymentServiceFactory implements pi.a_2<PaymentService> {
  private final pi.a_2<ApiService> apiServiceProvider;

  private final pi.a_2<HeaderProvider> headerProvider;

  private final pi.a_2<PreferenceStore> preferenceStoreProvider;

  private final pi.a_2<DBManager> dbManagerProvider;

  /**
   * The four sources have distinct types and are stored without being resolved. Passing them in
   * the wrong order fails to compile.
   */
  public PaymentServiceFactory(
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
  public PaymentService get() {
    // Each call resolves the sources left to right, then delegates to DependencyProvider.
    return
        providePaymentService(
            apiServiceProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            dbManagerProvider.get());
  }

  public static PaymentServiceFactory create(
      pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> headerProvider,
      pi.a_2<PreferenceStore> preferenceStoreProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    return new PaymentServiceFactory(
        apiServiceProvider, headerProvider, preferenceStoreProvider, dbManagerProvider);
  }

  /** Proxies {@link DependencyProvider#providePaymentRepository(ApiService, HeaderProvider, PreferenceStore, DBManager)}. */
  public static PaymentService providePaymentService(
      ApiService apiService,
      HeaderProvider headerProvider,
      PreferenceStore preferenceStore,
      DBManager dbManager) {
    // The returned object goes through pg.d_2.d, as with every DependencyProvider delegation here.
    return
        pg.d_2.d(
            DependencyProvider.instance.providePaymentRepository(
                apiService, headerProvider, preferenceStore, dbManager));
  }
}
