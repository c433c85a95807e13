/*
 * Builds DashboardViewModel from six dependencies: a GetDashboardUseCase, a
 * GetDashboardCacheUseCase, a GetActivePromotionUseCase, a PromotionMapper, a TranslationHelper
 * and a CoroutineDispatcher. The constructor and create only store the providers. get() resolves
 * all six and passes them to newInstance, which calls the DashboardViewModel constructor directly.
 */
package me.com.mitario.ui.dashboard;

import usecase.GetDashboardUseCase;
import usecase.GetDashboardCacheUseCase;
import usecase.GetActivePromotionUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

import me.com.mitario.domain.mapper.PromotionMapper;
import me.com.mitario.utils.TranslationHelper;

import javax.inject.Provider;

public final class DashboardViewModelFactory implements Provider<DashboardViewModel> {
  private final Provider<GetDashboardUseCase> repositoryProvider;

  private final Provider<GetDashboardCacheUseCase> useCaseProvider;

  private final Provider<GetActivePromotionUseCase> sessionProvider;

  private final Provider<PromotionMapper> mapperProvider;

  private final Provider<TranslationHelper> preferencesProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DashboardViewModelFactory(Provider<GetDashboardUseCase> repositoryProvider,
      Provider<GetDashboardCacheUseCase> useCaseProvider, Provider<GetActivePromotionUseCase> sessionProvider,
      Provider<PromotionMapper> mapperProvider,
      Provider<TranslationHelper> preferencesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // The providers are stored as given; none is read until get() runs, so building the factory
    // resolves no dependency.
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
    this.mapperProvider = mapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DashboardViewModel get() {
    // The providers are read left to right and a fresh DashboardViewModel is returned on every
    // call. The argument order must match newInstance: GetDashboardUseCase,
    // GetDashboardCacheUseCase, GetActivePromotionUseCase, PromotionMapper, TranslationHelper,
    // then CoroutineDispatcher.
    return newInstance(repositoryProvider.get(), useCaseProvider.get(), sessionProvider.get(), mapperProvider.get(), preferencesProvider.get(), dispatcherProvider.get());
  }

  public static DashboardViewModelFactory create(Provider<GetDashboardUseCase> repositoryProvider,
      Provider<GetDashboardCacheUseCase> useCaseProvider, Provider<GetActivePromotionUseCase> sessionProvider,
      Provider<PromotionMapper> mapperProvider,
      Provider<TranslationHelper> preferencesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Equivalent to the constructor, with the same six providers in the same order.
    return new DashboardViewModelFactory(repositoryProvider, useCaseProvider, sessionProvider, mapperProvider, preferencesProvider, dispatcherProvider);
  }

  public static DashboardViewModel newInstance(GetDashboardUseCase repository,
      GetDashboardCacheUseCase useCase, GetActivePromotionUseCase sessionManager, PromotionMapper promotionMapper,
      TranslationHelper preferences, CoroutineDispatcher dispatcher) {
    // The dispatcher is an ordinary argument, so a direct caller of newInstance can pass any
    // CoroutineDispatcher.
    return new DashboardViewModel(repository, useCase, sessionManager, promotionMapper, preferences, dispatcher);
  }
}
