package me.com.mitario.ui.wallettopup.creditcard;

import me.com.mitario.data.datasource.local.DBManager;

import app.login.e_2;

/**
 * Builds AddCreditCardViewModel from three providers. Nothing is cached, so every get() returns a
 * new view model.
 */
public final class AddCreditCardViewModel_Factory implements pi.a_2 {

  private final pi.a_2<xl.a_2> repositoryProvider;
  private final pi.a_2<e_2> topUpConfigUseCaseProvider;
  private final pi.a_2<DBManager> dbManagerProvider;

  public AddCreditCardViewModel_Factory(pi.a_2<xl.a_2> repositoryProvider,
                                        pi.a_2<e_2> topUpConfigUseCaseProvider,
                                        pi.a_2<DBManager> dbManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.topUpConfigUseCaseProvider = topUpConfigUseCaseProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public AddCreditCardViewModel get() {
    return newInstance(
        repositoryProvider.get(),
        topUpConfigUseCaseProvider.get(),
        dbManagerProvider.get()
    );
  }

  public static AddCreditCardViewModel_Factory create(
      pi.a_2<xl.a_2> repositoryProvider,
      pi.a_2<e_2> topUpConfigUseCaseProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    return new AddCreditCardViewModel_Factory(repositoryProvider,
        topUpConfigUseCaseProvider, dbManagerProvider);
  }

  /**
   * Argument order must match the view model constructor: repository, then top-up config use case,
   * then database manager.
   */
  public static AddCreditCardViewModel newInstance(xl.a_2 repository, e_2 topUpConfigUseCase, DBManager dbManager) {
    return new AddCreditCardViewModel(repository, topUpConfigUseCase, dbManager);
  }
}
