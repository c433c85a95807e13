/*
 * Wires two Deewan API services, DeviceUtil, HeaderProvider, PreferenceStore and TranslationHelper
 * into JeenyConnectOTPRepositoryImpl. Factories come from either the constructor or the static
 * create(), and both only store the six holders. get() later resolves those holders and delegates
 * to newInstance, so construction of the repository happens in exactly one place.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.deewan.DeewanApiService;
import me.com.mitario.data.datasource.remote.deewan.DeewanApiServiceV2;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;

/**
 * Implements Provider for JeenyConnectOTPRepositoryImpl. It holds one Provider per constructor argument and
 * builds a fresh repository on every get().
 */
public final class JeenyConnectOTPRepositoryFactory implements Provider<JeenyConnectOTPRepositoryImpl> {
  private final Provider<DeewanApiService> deewanApiServiceProvider;

  /**
   * DeewanApiServiceV2 is a separate type from DeewanApiService, so both holders are needed, and
   * the compiler keeps their argument positions apart.
   */
  private final Provider<DeewanApiServiceV2> deewanApiServiceV2Provider;

  private final Provider<DeviceUtil> preferenceStoreProvider;

  private final Provider<HeaderProvider> contextProvider;

  /**
   * This holder yields PreferenceStore, not AppConfig, despite its name.
   */
  private final Provider<PreferenceStore> appConfigProvider;

  /**
   * Supplies the TranslationHelper value, the last constructor argument.
   */
  private final Provider<TranslationHelper> resourceProvider;

  public JeenyConnectOTPRepositoryFactory(Provider<DeewanApiService> deewanApiServiceProvider,
      Provider<DeewanApiServiceV2> deewanApiServiceV2Provider,
      Provider<DeviceUtil> preferenceStoreProvider, Provider<HeaderProvider> contextProvider,
      Provider<PreferenceStore> appConfigProvider, Provider<TranslationHelper> resourceProvider) {
    // Holders are stored without checks, so a null one throws a NullPointerException only once
    // get() calls it.
    this.deewanApiServiceProvider = deewanApiServiceProvider;
    this.deewanApiServiceV2Provider = deewanApiServiceV2Provider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public JeenyConnectOTPRepositoryImpl get() {
    // Each holder's get() runs once per call, left to right from the DeewanApiService holder to
    // the TranslationHelper holder. An exception from any of them propagates, and no repository is
    // built.
    return newInstance(deewanApiServiceProvider.get(), deewanApiServiceV2Provider.get(), preferenceStoreProvider.get(), contextProvider.get(), appConfigProvider.get(), resourceProvider.get());
  }

  public static JeenyConnectOTPRepositoryFactory create(
      Provider<DeewanApiService> deewanApiServiceProvider,
      Provider<DeewanApiServiceV2> deewanApiServiceV2Provider,
      Provider<DeviceUtil> preferenceStoreProvider, Provider<HeaderProvider> contextProvider,
      Provider<PreferenceStore> appConfigProvider, Provider<TranslationHelper> resourceProvider) {
    return new JeenyConnectOTPRepositoryFactory(deewanApiServiceProvider, deewanApiServiceV2Provider, preferenceStoreProvider, contextProvider, appConfigProvider, resourceProvider);
  }

  /**
   * Builds the repository directly from ready values, without the Provider holders. Each call yields a
   * new object.
   */
  public static JeenyConnectOTPRepositoryImpl newInstance(DeewanApiService deewanApiService,
      DeewanApiServiceV2 deewanApiServiceV2, DeviceUtil preferenceStore,
      HeaderProvider context, PreferenceStore appConfig, TranslationHelper resource) {
    return new JeenyConnectOTPRepositoryImpl(deewanApiService, deewanApiServiceV2, preferenceStore, context, appConfig, resource);
  }
}
