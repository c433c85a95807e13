/*
 * Builds STCPayEnterMobileViewModel instances from two providers. get pulls one
 * GetDailyTransactionUseCase and one DriverUseCase and passes both to newInstance, which calls the
 * ViewModel constructor. The constructor and create only store the providers.
 */
package me.com.mitario.ui.stcpay.entermobile;

import usecase.GetDailyTransactionUseCase;


import usecase.DriverUseCase;
import javax.inject.Provider;

public final class STCPayEnterMobileViewModelFactory implements Provider {
  /**
   * Supplies the GetDailyTransactionUseCase passed as the first constructor argument.
   */
  private final Provider<GetDailyTransactionUseCase> repositoryProvider;

  private final Provider<DriverUseCase> driverUseCaseProvider;

  public STCPayEnterMobileViewModelFactory(Provider<GetDailyTransactionUseCase> repositoryProvider,
      Provider<DriverUseCase> driverUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.driverUseCaseProvider = driverUseCaseProvider;
  }

  @Override
  public STCPayEnterMobileViewModel get() {
    // Each call yields a new ViewModel and fetches a value from both providers.
    return newInstance(repositoryProvider.get(), driverUseCaseProvider.get());
  }

  public static STCPayEnterMobileViewModelFactory create(Provider<GetDailyTransactionUseCase> repositoryProvider,
      Provider<DriverUseCase> driverUseCaseProvider) {
    return new STCPayEnterMobileViewModelFactory(repositoryProvider, driverUseCaseProvider);
  }

  public static STCPayEnterMobileViewModel newInstance(GetDailyTransactionUseCase repository, DriverUseCase driverUseCase) {
    // Argument order matches the constructor: the daily-transaction use case first, then the
    // driver use case.
    return new STCPayEnterMobileViewModel(repository, driverUseCase);
  }
}
