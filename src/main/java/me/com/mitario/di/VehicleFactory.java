/*
 * Supplies a GetHelpCenterUseCase by resolving a HelpCenterService from the stored provider and
 * passing it to DependencyProvider.INSTANCE.provideGetHelpCenterUseCase. The service is asked for
 * again on each get(), and a null use case throws NullPointerException.
 */
package me.com.mitario.di;

import support.GetHelpCenterUseCase;
import ol.HelpCenterService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class VehicleFactory implements Provider {
  private final Provider<HelpCenterService> modelProvider;

  public VehicleFactory(Provider<HelpCenterService> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static VehicleFactory create(Provider<HelpCenterService> modelProvider) {
    return new VehicleFactory(modelProvider);
  }

  public static GetHelpCenterUseCase provideVehicle(HelpCenterService model) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideGetHelpCenterUseCase(model));
  }

  @Override
  public GetHelpCenterUseCase get() {
    return provideVehicle(modelProvider.get());
  }
}
