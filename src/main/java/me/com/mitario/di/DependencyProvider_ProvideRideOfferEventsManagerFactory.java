/*
 * Supplies a DriverOfferTracker built from a TimeProviderUseCase: get() resolves the use case from
 * the stored Provider and passes it to DependencyProvider.INSTANCE.provideRideOfferEventsManager,
 * caching nothing between calls.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.domain.manager.DriverOfferTracker;
import usecase.TimeProviderUseCase;

public final class DependencyProvider_ProvideRideOfferEventsManagerFactory implements Provider<DriverOfferTracker> {
  private final Provider<TimeProviderUseCase> provider;

  public DependencyProvider_ProvideRideOfferEventsManagerFactory(Provider<TimeProviderUseCase> provider) {
    this.provider = provider;
  }

  @Override
  public DriverOfferTracker get() {
    return provide(provider.get());
  }

  public static DependencyProvider_ProvideRideOfferEventsManagerFactory create(Provider<TimeProviderUseCase> provider) {
    return new DependencyProvider_ProvideRideOfferEventsManagerFactory(provider);
  }

  public static DriverOfferTracker provide(TimeProviderUseCase timeProviderUseCase) {
    // NullPointerException if the module returns null, so a DriverOfferTracker from this path is
    // never null.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideRideOfferEventsManager(timeProviderUseCase));
  }
}
