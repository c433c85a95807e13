package me.com.mitario.ui.stcpay.entermobile;

import nm.STCPayRepository;

import Provider;

import usecase.DriverUseCase;
import javax.inject.Provider;

/**
 * Builds the enter-mobile view model. Both providers are resolved again on every get().
 */
public final class STCPayEnterMobileViewModelFactory implements a_2 {
  private final a_2<STCPayRepository> repositoryProvider;

  private final a_2<DriverUseCase> driverUseCaseProvider;

  public STCPayEnterMobileViewModelFactory(a_2<STCPayRepository> repositoryProvider,
      a_2<DriverUseCase> driverUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.driverUseCaseProvider = driverUseCaseProvider;
  }

  @Override
  public STCPayEnterMobileViewModel get() {
    // Each call returns a new view model. The repository comes first, then the driver use case,
    // matching the constructor.
    return newInstance(repositoryProvider.get(), driverUseCaseProvider.get());
  }

  public static STCPayEnterMobileViewModelFactory create(a_2<STCPayRepository> repositoryProvider,
      a_2<DriverUseCase> driverUseCaseProvider) {
    return new STCPayEnterMobileViewModelFactory(repositoryProvider, driverUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can build one without providers.
   */
  public static STCPayEnterMobileViewModel newInstance(STCPayRepository repository, DriverUseCase driverUseCase) {
    return new STCPayEnterMobileViewModel(repository, driverUseCase);
  }
}
