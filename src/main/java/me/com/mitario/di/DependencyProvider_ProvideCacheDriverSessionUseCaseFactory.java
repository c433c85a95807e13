/*
 * Creates a CacheDriverSessionUseCase around a DriverRideService. get() resolves the service from
 * its Provider each time and passes it to
 * DependencyProvider.INSTANCE.provideCacheDriverSessionUseCase, keeping no result.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.CacheDriverSessionUseCase;
import ol.DriverRideService;

public final class DependencyProvider_ProvideCacheDriverSessionUseCaseFactory implements Provider<CacheDriverSessionUseCase> {
  private final Provider<DriverRideService> provider;

  public DependencyProvider_ProvideCacheDriverSessionUseCaseFactory(Provider<DriverRideService> provider) {
    this.provider = provider;
  }

  @Override
  public CacheDriverSessionUseCase get() {
    return provide(provider.get());
  }

  /**
   * Static alternative to the constructor; neither one resolves the Provider.
   */
  public static DependencyProvider_ProvideCacheDriverSessionUseCaseFactory create(Provider<DriverRideService> provider) {
    return new DependencyProvider_ProvideCacheDriverSessionUseCaseFactory(provider);
  }

  public static CacheDriverSessionUseCase provide(DriverRideService driverRideService) {
    // A null from the module triggers NullPointerException rather than yielding a null use case.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideCacheDriverSessionUseCase(driverRideService));
  }
}
