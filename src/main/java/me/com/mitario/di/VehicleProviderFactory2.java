/*
 * Supplies a MarkAsReadInboxItemUseCase by passing a SupportInboxService to
 * DependencyProvider.provideMarkAsReadInboxItemUseCase; get() resolves the service and
 * provideVehicle makes the call.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import support.MarkAsReadInboxItemUseCase;
import javax.inject.Provider;
import ol.SupportInboxService;

public final class VehicleProviderFactory2 implements Provider<MarkAsReadInboxItemUseCase> {
  private final Provider<SupportInboxService> provider;

  public VehicleProviderFactory2(Provider<SupportInboxService> provider) {
    this.provider = provider;
  }

  @Override
  public MarkAsReadInboxItemUseCase get() {
    // There is no caching: the service provider and the module method run again on every call.
    return provideVehicle(provider.get());
  }

  public static VehicleProviderFactory2 create(Provider<SupportInboxService> provider) {
    return new VehicleProviderFactory2(provider);
  }

  public static MarkAsReadInboxItemUseCase provideVehicle(SupportInboxService supportInboxService) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideMarkAsReadInboxItemUseCase(supportInboxService));
  }
}
