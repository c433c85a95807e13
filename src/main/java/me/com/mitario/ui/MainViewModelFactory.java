/*
 * Supplies MainViewModel objects. get resolves sessionProvider's GetDriverPropertiesUseCase and
 * repositoryProvider's AppVersionUpdateUseCase and passes them to newInstance in that order.
 */
package me.com.mitario.ui;

import home.GetDriverPropertiesUseCase;
import splash.AppVersionUpdateUseCase;
import javax.inject.Provider;

/**
 * Builds a new MainViewModel on every get; the covariant return type narrows the raw Provider.
 */
public final class MainViewModelFactory implements Provider {
  private final Provider<GetDriverPropertiesUseCase> sessionProvider;

  private final Provider<AppVersionUpdateUseCase> repositoryProvider;

  public MainViewModelFactory(Provider<GetDriverPropertiesUseCase> sessionProvider,
      Provider<AppVersionUpdateUseCase> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Same as the constructor: both only keep the providers, which are not called until get runs.
   */
  public static MainViewModelFactory create(
      Provider<GetDriverPropertiesUseCase> sessionProvider,
      Provider<AppVersionUpdateUseCase> repositoryProvider) {
    return new MainViewModelFactory(sessionProvider, repositoryProvider);
  }

  /**
   * Builds the view model from values already in hand, with no providers involved and no null
   * checks.
   */
  public static MainViewModel newInstance(GetDriverPropertiesUseCase session,
      AppVersionUpdateUseCase repository) {
    return new MainViewModel(session, repository);
  }

  @Override
  public MainViewModel get() {
    return newInstance(sessionProvider.get(), repositoryProvider.get());
  }
}
