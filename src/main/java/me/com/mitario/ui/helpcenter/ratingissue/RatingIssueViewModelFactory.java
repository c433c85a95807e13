/*
 * Builds a new RatingIssueViewModel from two use cases on each get call, asking each provider
 * once. Go by type rather than name: savedStateHandleProvider supplies a PostRateTicketUseCase and
 * repositoryProvider a PostBlockedRateTicketUseCase.
 */
package me.com.mitario.ui.helpcenter.ratingissue;

import javax.inject.Provider;

import support.PostBlockedRateTicketUseCase;
import support.PostRateTicketUseCase;

public final class RatingIssueViewModelFactory implements Provider<RatingIssueViewModel> {
  private final Provider<PostRateTicketUseCase> savedStateHandleProvider;

  private final Provider<PostBlockedRateTicketUseCase> repositoryProvider;

  public RatingIssueViewModelFactory(Provider<PostRateTicketUseCase> savedStateHandleProvider,
      Provider<PostBlockedRateTicketUseCase> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RatingIssueViewModel get() {
    // Arguments are evaluated left to right, so the PostRateTicketUseCase provider is asked first;
    // if it throws, the second is never asked.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static RatingIssueViewModelFactory create(
      Provider<PostRateTicketUseCase> savedStateHandleProvider,
      Provider<PostBlockedRateTicketUseCase> repositoryProvider) {
    return new RatingIssueViewModelFactory(savedStateHandleProvider, repositoryProvider);
  }

  public static RatingIssueViewModel newInstance(PostRateTicketUseCase savedStateHandle,
      PostBlockedRateTicketUseCase repository) {
    // Both arguments reach the constructor in the order received, with no reordering.
    return new RatingIssueViewModel(savedStateHandle, repository);
  }
}
