package me.com.mitario.di;

import app.promotion.SubscribePromotionUseCase;
import ol.PromotionService;

/**
 * Supplies the SubscribePromotionUseCase that DependencyProvider builds from a PromotionService.
 */
public final class SubscribePromotionUseCaseFactory implements pi.a_2<SubscribePromotionUseCase> {
  private final pi.a_2<PromotionService> promotionServiceProvider;

  public SubscribePromotionUseCaseFactory(pi.a_2<PromotionService> promotionServiceProvider) {
    this.promotionServiceProvider = promotionServiceProvider;
  }

  @Override
  public SubscribePromotionUseCase get() {
    // The PromotionService source is queried on each call before DependencyProvider is reached, so
    // its failures surface from get().
    return provideSubscribePromotionUseCase(promotionServiceProvider.get());
  }

  public static SubscribePromotionUseCaseFactory create(
      pi.a_2<PromotionService> promotionServiceProvider) {
    return new SubscribePromotionUseCaseFactory(promotionServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideSubscribePromotionUseCase(PromotionService)}. */
  public static SubscribePromotionUseCase provideSubscribePromotionUseCase(
      PromotionService promotionService) {
    return pg.d_2.d(DependencyProvider.instance.provideSubscribePromotionUseCase(promotionService));
  }
}
