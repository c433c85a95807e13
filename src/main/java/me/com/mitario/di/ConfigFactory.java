/*
 * Supplies an AppVersionUpdateUseCase by handing a DriverDataService to
 * DependencyProvider.provideAppVersionUpdateUseCase; get() resolves the service and provideConfig
 * makes the call.
 */
package me.com.mitario.di;

import splash.AppVersionUpdateUseCase;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.DriverDataService;

public final class ConfigFactory implements Provider<AppVersionUpdateUseCase> {
  private final Provider<DriverDataService> provider;

  public ConfigFactory(Provider<DriverDataService> provider) {
    this.provider = provider;
  }

  @Override
  public AppVersionUpdateUseCase get() {
    // The service provider is queried again on each call; this class holds no cached result.
    return provideConfig(provider.get());
  }

  public static ConfigFactory create(Provider<DriverDataService> provider) {
    return new ConfigFactory(provider);
  }

  public static AppVersionUpdateUseCase provideConfig(DriverDataService driverDataService) {
    // Null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideAppVersionUpdateUseCase(driverDataService));
  }
}
