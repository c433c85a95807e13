/*
 * Creates STCRepositoryImpl objects from three holders for ApiService, HeaderProvider and
 * AppConfig. Each get() resolves them and calls newInstance, which builds a new repository; no
 * DBManager is involved.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.AppConfig;
import javax.inject.Provider;

public final class STCRepositoryFactory implements a_2<STCRepositoryImpl> {
  private final a_2<ApiService> apiServiceProvider;

  private final a_2<HeaderProvider> contextProvider;

  private final a_2<AppConfig> appConfigProvider;

  public STCRepositoryFactory(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider) {
    // Stored unchecked, so a null holder fails only when get() runs.
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public STCRepositoryImpl get() {
    // Holders are resolved in argument order, ApiService first. If one throws, no
    // STCRepositoryImpl is created.
    return newInstance(apiServiceProvider.get(), contextProvider.get(), appConfigProvider.get());
  }

  public static STCRepositoryFactory create(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider) {
    return new STCRepositoryFactory(apiServiceProvider, contextProvider, appConfigProvider);
  }

  public static STCRepositoryImpl newInstance(ApiService apiService, HeaderProvider context,
      AppConfig appConfig) {
    return new STCRepositoryImpl(apiService, context, appConfig);
  }
}
