/*
 * Supplies a GetDriverPropertiesUseCase by handing a DriverDataService to
 * DependencyProvider.provideGetDriverPropertiesUseCase; get() resolves the service and
 * provideReport calls the module.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import home.GetDriverPropertiesUseCase;
import javax.inject.Provider;
import ol.DriverDataService;

public final class ReportFactory implements Provider<GetDriverPropertiesUseCase> {
  private final Provider<DriverDataService> provider;

  public ReportFactory(Provider<DriverDataService> provider) {
    this.provider = provider;
  }

  @Override
  public GetDriverPropertiesUseCase get() {
    // A fresh provider lookup and a fresh module call happen on each get(); nothing is cached.
    return provideReport(provider.get());
  }

  public static ReportFactory create(Provider<DriverDataService> provider) {
    return new ReportFactory(provider);
  }

  public static GetDriverPropertiesUseCase provideReport(DriverDataService driverDataService) {
    // Rejects a null use case with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideGetDriverPropertiesUseCase(driverDataService));
  }
}
