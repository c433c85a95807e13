/*
 * Supplies a SubscribePromotionUseCase by taking a PromotionService from the stored provider and
 * passing it to DependencyProvider.INSTANCE.provideSubscribePromotionUseCase.
 */
package me.com.mitario.di;

import app.promotion.SubscribePromotionUseCase;
import ol.PromotionService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SubscribePromotionUseCaseFactory implements Provider<SubscribePromotionUseCase> {
  private final Provider<PromotionService> promotionServiceProvider;

  public SubscribePromotionUseCaseFactory(Provider<PromotionService> promotionServiceProvider) {
    this.promotionServiceProvider = promotionServiceProvider;
  }

  @Override
  public SubscribePromotionUseCase get() {
    // Each call asks the PromotionService provider again, so whether services are shared depends
    // on that provider's scope.
    return provideSubscribePromotionUseCase(promotionServiceProvider.get());
  }

  public static SubscribePromotionUseCaseFactory create(
      Provider<PromotionService> promotionServiceProvider) {
    return new SubscribePromotionUseCaseFactory(promotionServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideSubscribePromotionUseCase(PromotionService)}. */
  public static SubscribePromotionUseCase provideSubscribePromotionUseCase(
      PromotionService promotionService) {
    // NullPointerException is thrown if DependencyProvider returns null, so callers never get a
    // null use case.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideSubscribePromotionUseCase(promotionService));
  }
}
