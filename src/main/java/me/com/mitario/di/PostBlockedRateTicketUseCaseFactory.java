/*
 * Builds a PostBlockedRateTicketUseCase from a RatingTicketService: get() asks the stored provider
 * for the service, DependencyProvider.INSTANCE creates the use case, and a null return becomes a
 * NullPointerException.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.RatingTicketService;
import support.PostBlockedRateTicketUseCase;

public final class PostBlockedRateTicketUseCaseFactory implements Provider<PostBlockedRateTicketUseCase> {
  /**
   * Kept as a provider so the service is obtained only when get() runs, once per call.
   */
  private final Provider<RatingTicketService> ratingTicketServiceProvider;

  public PostBlockedRateTicketUseCaseFactory(Provider<RatingTicketService> ratingTicketServiceProvider) {
    this.ratingTicketServiceProvider = ratingTicketServiceProvider;
  }

  public static PostBlockedRateTicketUseCaseFactory create(
      Provider<RatingTicketService> ratingTicketServiceProvider) {
    return new PostBlockedRateTicketUseCaseFactory(ratingTicketServiceProvider);
  }

  /**
   * Static entry for callers that already hold a RatingTicketService.
   */
  public static PostBlockedRateTicketUseCase providePostBlockedRateTicketUseCase(
      RatingTicketService ratingTicketService) {
    PostBlockedRateTicketUseCase result = DependencyProvider.INSTANCE.providePostBlockedRateTicketUseCase(ratingTicketService);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public PostBlockedRateTicketUseCase get() {
    return providePostBlockedRateTicketUseCase(ratingTicketServiceProvider.get());
  }
}
