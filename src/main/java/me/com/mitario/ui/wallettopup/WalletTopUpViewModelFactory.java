/*
 * Builds WalletTopUpViewModel instances from a CreditCardTopUpConfigUseCase and an AppModule. The
 * get method pulls one value from each provider and passes both to newInstance, so each call makes
 * a new view model. The static create and newInstance methods let callers build the factory or the
 * view model directly.
 */
package me.com.mitario.ui.wallettopup;

import app.login.CreditCardTopUpConfigUseCase;
import provider.AppModule;
import javax.inject.Provider;

public final class WalletTopUpViewModelFactory implements Provider {
  private final Provider<CreditCardTopUpConfigUseCase> paramsProvider;

  private final Provider<AppModule> repositoryProvider;

  public WalletTopUpViewModelFactory(Provider<CreditCardTopUpConfigUseCase> paramsProvider,
      Provider<AppModule> repositoryProvider) {
    this.paramsProvider = paramsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WalletTopUpViewModel get() {
    return newInstance(paramsProvider.get(), repositoryProvider.get());
  }

  public static WalletTopUpViewModelFactory create(
      Provider<CreditCardTopUpConfigUseCase> paramsProvider,
      Provider<AppModule> repositoryProvider) {
    return new WalletTopUpViewModelFactory(paramsProvider, repositoryProvider);
  }

  /**
   * The use case goes first and the AppModule second, in the same order as the
   * WalletTopUpViewModel constructor call below.
   */
  public static WalletTopUpViewModel newInstance(CreditCardTopUpConfigUseCase params,
      AppModule repository) {
    return new WalletTopUpViewModel(params, repository);
  }
}
