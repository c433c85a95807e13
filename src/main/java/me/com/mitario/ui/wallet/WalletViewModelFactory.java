/*
 * Builds WalletViewModel instances from a daily-transaction use case and a monthly-transaction use
 * case. The get method pulls one value from each provider and passes both to newInstance, so each
 * call makes a new view model. The static create and newInstance methods let callers build the
 * factory or the view model directly.
 */
package me.com.mitario.ui.wallet;

import javax.inject.Provider;
import usecase.GetDailyTransactionUseCase;
import usecase.GetMonthlyTransactionUseCase;

public final class WalletViewModelFactory implements Provider {
  private final Provider<GetDailyTransactionUseCase> repositoryProvider;

  private final Provider<GetMonthlyTransactionUseCase> stateHandleProvider;

  public WalletViewModelFactory(Provider<GetDailyTransactionUseCase> repositoryProvider,
      Provider<GetMonthlyTransactionUseCase> stateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stateHandleProvider = stateHandleProvider;
  }

  @Override
  public WalletViewModel get() {
    return newInstance(repositoryProvider.get(), stateHandleProvider.get());
  }

  public static WalletViewModelFactory create(Provider<GetDailyTransactionUseCase> repositoryProvider,
      Provider<GetMonthlyTransactionUseCase> stateHandleProvider) {
    return new WalletViewModelFactory(repositoryProvider, stateHandleProvider);
  }

  /**
   * The daily use case goes first and the monthly one second, in the same order as the
   * WalletViewModel constructor call below.
   */
  public static WalletViewModel newInstance(GetDailyTransactionUseCase repository,
      GetMonthlyTransactionUseCase stateHandle) {
    return new WalletViewModel(repository, stateHandle);
  }
}
