/*
 * Builds AddCreditCardViewModel instances from three providers: an AppModule, the credit-card
 * top-up config use case and the DBManager. get asks each provider for a value only at call time,
 * so each view model receives whatever the providers hand out then. newInstance lets a caller skip
 * the providers and pass ready objects.
 */
package me.com.mitario.ui.wallettopup.creditcard;

import me.com.mitario.data.datasource.local.DBManager;

import app.login.CreditCardTopUpConfigUseCase;
import hyperpay.AppModule;
import javax.inject.Provider;

public final class AddCreditCardViewModel_Factory implements Provider {

  private final Provider<AppModule> repositoryProvider;
  private final Provider<CreditCardTopUpConfigUseCase> topUpConfigUseCaseProvider;
  private final Provider<DBManager> dbManagerProvider;

  public AddCreditCardViewModel_Factory(Provider<AppModule> repositoryProvider,
                                        Provider<CreditCardTopUpConfigUseCase> topUpConfigUseCaseProvider,
                                        Provider<DBManager> dbManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.topUpConfigUseCaseProvider = topUpConfigUseCaseProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  /**
   * Providers are asked in constructor-argument order: repository first, then the config use case,
   * then the database manager. That order matters only if a provider has side effects.
   */
  @Override
  public AddCreditCardViewModel get() {
    return newInstance(
        repositoryProvider.get(),
        topUpConfigUseCaseProvider.get(),
        dbManagerProvider.get()
    );
  }

  public static AddCreditCardViewModel_Factory create(
      Provider<AppModule> repositoryProvider,
      Provider<CreditCardTopUpConfigUseCase> topUpConfigUseCaseProvider,
      Provider<DBManager> dbManagerProvider) {
    return new AddCreditCardViewModel_Factory(repositoryProvider,
        topUpConfigUseCaseProvider, dbManagerProvider);
  }

  public static AddCreditCardViewModel newInstance(AppModule repository, CreditCardTopUpConfigUseCase topUpConfigUseCase, DBManager dbManager) {
    return new AddCreditCardViewModel(repository, topUpConfigUseCase, dbManager);
  }
}
