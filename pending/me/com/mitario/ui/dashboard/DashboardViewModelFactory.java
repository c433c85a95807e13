package me.com.mitario.ui.dashboard;

import domain.DashboardRepository;
import dashboard.DashboardUseCase;
import domain.SessionManager;

import kotlinx.coroutines.CoroutineDispatcher;

import me.com.mitario.domain.mapper.PromotionMapper;
import me.com.mitario.utils.TranslationHelper;

import Provider;
import javax.inject.Provider;

/**
 * Each get() builds a new DashboardViewModel from the current value of each of the six providers.
 */
public final class DashboardViewModelFactory implements a_2<DashboardViewModel> {
  private final a_2<DashboardRepository> repositoryProvider;

  private final a_2<DashboardUseCase> useCaseProvider;

  private final a_2<SessionManager> sessionProvider;

  private final a_2<PromotionMapper> mapperProvider;

  private final a_2<TranslationHelper> preferencesProvider;

  private final a_2<CoroutineDispatcher> dispatcherProvider;

  public DashboardViewModelFactory(a_2<DashboardRepository> repositoryProvider,
      a_2<DashboardUseCase> useCaseProvider, a_2<SessionManager> sessionProvider,
      a_2<PromotionMapper> mapperProvider,
      a_2<TranslationHelper> preferencesProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
    this.mapperProvider = mapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DashboardViewModel get() {
    // The six argument types all differ, so passing them in the wrong order fails to compile
    // instead of miswiring.
    return newInstance(repositoryProvider.get(), useCaseProvider.get(), sessionProvider.get(), mapperProvider.get(), preferencesProvider.get(), dispatcherProvider.get());
  }

  public static DashboardViewModelFactory create(a_2<DashboardRepository> repositoryProvider,
      a_2<DashboardUseCase> useCaseProvider, a_2<SessionManager> sessionProvider,
      a_2<PromotionMapper> mapperProvider,
      a_2<TranslationHelper> preferencesProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    return new DashboardViewModelFactory(repositoryProvider, useCaseProvider, sessionProvider, mapperProvider, preferencesProvider, dispatcherProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved. The order must match the
   * DashboardViewModel constructor.
   */
  public static DashboardViewModel newInstance(DashboardRepository repository,
      DashboardUseCase useCase, SessionManager sessionManager, PromotionMapper promotionMapper,
      TranslationHelper preferences, CoroutineDispatcher dispatcher) {
    return new DashboardViewModel(repository, useCase, sessionManager, promotionMapper, preferences, dispatcher);
  }
}
