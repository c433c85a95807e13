/*
 * Builds PromotionViewModel instances from seven injected providers. get() takes one value from
 * every provider and passes them to newInstance, which calls the view model constructor; create is
 * a static alternative to the constructor. Each get() call returns a new view model.
 */
package me.com.mitario.ui.promotions;

import android.content.Context;

import app.promotion.GetPromotionUseCase;
import app.promotion.SubscribePromotionUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

import me.com.mitario.domain.mapper.PromotionMapper;

import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;

public final class PromotionViewModelFactory implements Provider {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the GetPromotionUseCase that newInstance receives as its repository argument.
   */
  private final Provider<GetPromotionUseCase> repositoryProvider;

  private final Provider<SubscribePromotionUseCase> useCaseProvider;

  private final Provider<PromotionMapper> mapperProvider;

  /**
   * Supplies the TranslationHelper that newInstance receives as its preferences argument.
   */
  private final Provider<TranslationHelper> preferencesProvider;

  /**
   * The two dispatcher providers have the same type and differ only by position: the io one is the
   * sixth argument and the default one the seventh, so swapping them still compiles.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public PromotionViewModelFactory(Provider<Context> contextProvider,
      Provider<GetPromotionUseCase> repositoryProvider,
      Provider<SubscribePromotionUseCase> useCaseProvider,
      Provider<PromotionMapper> mapperProvider,
      Provider<TranslationHelper> preferencesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.mapperProvider = mapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public PromotionViewModel get() {
    // Every call fetches fresh values from the providers, left to right in constructor-argument
    // order, so the result depends on what each provider returns at that moment.
    return newInstance(contextProvider.get(), repositoryProvider.get(), useCaseProvider.get(), mapperProvider.get(), preferencesProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  public static PromotionViewModelFactory create(
      Provider<Context> contextProvider,
      Provider<GetPromotionUseCase> repositoryProvider,
      Provider<SubscribePromotionUseCase> useCaseProvider,
      Provider<PromotionMapper> mapperProvider,
      Provider<TranslationHelper> preferencesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new PromotionViewModelFactory(contextProvider, repositoryProvider, useCaseProvider, mapperProvider, preferencesProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static PromotionViewModel newInstance(Context context, GetPromotionUseCase repository,
      SubscribePromotionUseCase useCase, PromotionMapper mapper, TranslationHelper preferences,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher) {
    // Calls the constructor directly without any providers, so callers can build a view model from
    // values they already hold.
    return new PromotionViewModel(context, repository, useCase, mapper, preferences, ioDispatcher, defaultDispatcher);
  }
}
