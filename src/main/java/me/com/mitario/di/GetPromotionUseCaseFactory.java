/*
 * Builds a GetPromotionUseCase whenever get() runs, taking a PromotionService from the stored
 * provider and letting DependencyProvider.INSTANCE create the use case, which must not be null.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.promotion.GetPromotionUseCase;
import ol.PromotionService;

public final class GetPromotionUseCaseFactory implements Provider<GetPromotionUseCase> {
  private final Provider<PromotionService> promotionServiceProvider;

  public GetPromotionUseCaseFactory(Provider<PromotionService> promotionServiceProvider) {
    this.promotionServiceProvider = promotionServiceProvider;
  }

  public static GetPromotionUseCaseFactory create(Provider<PromotionService> promotionServiceProvider) {
    return new GetPromotionUseCaseFactory(promotionServiceProvider);
  }

  /**
   * Usable without an instance when a PromotionService is already at hand.
   */
  public static GetPromotionUseCase provideGetPromotionUseCase(
      PromotionService promotionService) {
    GetPromotionUseCase result = DependencyProvider.INSTANCE.provideGetPromotionUseCase(promotionService);
    // A NullPointerException here signals that the module returned null.
    return Preconditions.checkNotNull(result);
  }

  @Override
  public GetPromotionUseCase get() {
    return provideGetPromotionUseCase(promotionServiceProvider.get());
  }
}
