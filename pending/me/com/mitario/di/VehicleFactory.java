package me.com.mitario.di;

import helpcenter.GetHelpCenterUseCase;
import ol.HelpCenterService;

/**
 * Produces a GetHelpCenterUseCase from a HelpCenterService. Each get() call resolves the service
 * anew and rebuilds the use case.
 */
public final class VehicleFactory implements pi.a_2 {
  private final pi.a_2<HelpCenterService> modelProvider;

  public VehicleFactory(pi.a_2<HelpCenterService> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static VehicleFactory create(pi.a_2<HelpCenterService> modelProvider) {
    return new VehicleFactory(modelProvider);
  }

  public static GetHelpCenterUseCase provideVehicle(HelpCenterService model) {
    return pg.d_2.d(DependencyProvider.INSTANCE.provideHelpCenterUseCaseW(model));
  }

  @Override
  public GetHelpCenterUseCase get() {
    return provideVehicle(modelProvider.get());
  }
}
