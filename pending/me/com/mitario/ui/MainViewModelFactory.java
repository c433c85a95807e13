package me.com.mitario.ui;

import driver.GetDriverPropertiesUseCase;
import launch.AppVersionUpdateUseCase;

/**
 * Builds a new MainViewModel on every get; the covariant return type narrows the raw pi.a_2.
 */
public final class MainViewModelFactory implements pi.a_2 {
  /**
   * Go by type: sessionProvider yields GetDriverPropertiesUseCase, repositoryProvider yields
   * AppVersionUpdateUseCase.
   */
  private final pi.a_2<GetDriverPropertiesUseCase> sessionProvider;

  private final pi.a_2<AppVersionUpdateUseCase> repositoryProvider;

  public MainViewModelFactory(pi.a_2<GetDriverPropertiesUseCase> sessionProvider,
      pi.a_2<AppVersionUpdateUseCase> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MainViewModelFactory create(
      pi.a_2<GetDriverPropertiesUseCase> sessionProvider,
      pi.a_2<AppVersionUpdateUseCase> repositoryProvider) {
    return new MainViewModelFactory(sessionProvider, repositoryProvider);
  }

  /**
   * Takes the use cases directly, for callers that already hold them.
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
