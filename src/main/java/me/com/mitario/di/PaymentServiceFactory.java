/*
 * Supplies a PaymentService produced by DependencyProvider.INSTANCE.providePaymentRepository from
 * an ApiService, HeaderProvider, PreferenceStore and DBManager, each kept as its own provider.
 * get() resolves the four on every call and forwards them to the static providePaymentService,
 * which callers already holding the four objects can call directly.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.PaymentService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PaymentServiceFactory implements Provider<PaymentService> {
  /**
   * Only providers are held, so no dependency is created until get() runs.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> headerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<DBManager> dbManagerProvider;

  public PaymentServiceFactory(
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
  public PaymentService get() {
    // Java evaluates these left to right, so ApiService is fetched first and DBManager last; if a
    // provider throws, the later ones and the DependencyProvider call never run.
    return
        providePaymentService(
            apiServiceProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            dbManagerProvider.get());
  }

  public static PaymentServiceFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<DBManager> dbManagerProvider) {
    // A fresh factory each call; the providers are stored, not invoked.
    return new PaymentServiceFactory(
        apiServiceProvider, headerProvider, preferenceStoreProvider, dbManagerProvider);
  }

  /** Proxies {@link DependencyProvider#providePaymentRepository(ApiService, HeaderProvider, PreferenceStore, DBManager)}. */
  public static PaymentService providePaymentService(
      ApiService apiService,
      HeaderProvider headerProvider,
      PreferenceStore preferenceStore,
      DBManager dbManager) {
    // The returned object goes through Preconditions.checkNotNullFromProvides, as with every DependencyProvider delegation here.
    return
        Preconditions.checkNotNullFromProvides(
            DependencyProvider.INSTANCE.providePaymentRepository(
                apiService, headerProvider, preferenceStore, dbManager));
  }
}
