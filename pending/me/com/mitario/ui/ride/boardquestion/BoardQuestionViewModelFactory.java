/*
 * Builds BoardQuestionDialogViewModel objects from four dependency providers held in fields. get()
 * resolves each provider at call time and passes the results to newInstance in constructor order:
 * state, repository, active-ride use case, then board-question use case. create is a static
 * wrapper around the constructor.
 */
package me.com.mitario.ui.ride.boardquestion;

import repository.RideRepository;
import state.RideState;
import usecase.BoardQuestionUseCase;
import ride.GetActiveRideUseCase;
import javax.inject.Provider;

public final class BoardQuestionViewModelFactory implements Provider<BoardQuestionDialogViewModel> {
  private final Provider<RideState> stateProvider;

  private final Provider<RideRepository> repositoryProvider;

  private final Provider<GetActiveRideUseCase> useCaseProvider;

  private final Provider<BoardQuestionUseCase> secondUseCaseProvider;

  public BoardQuestionViewModelFactory(Provider<RideState> stateProvider,
      Provider<RideRepository> repositoryProvider, Provider<GetActiveRideUseCase> useCaseProvider,
      Provider<BoardQuestionUseCase> secondUseCaseProvider) {
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.secondUseCaseProvider = secondUseCaseProvider;
  }

  @Override
  public BoardQuestionDialogViewModel get() {
    // Providers are read on every call, not at construction, so each ViewModel gets whatever the
    // providers return at that moment. Whether those objects are shared depends on how each
    // provider is scoped.
    return newInstance(stateProvider.get(), repositoryProvider.get(), useCaseProvider.get(), secondUseCaseProvider.get());
  }

  public static BoardQuestionViewModelFactory create(Provider<RideState> stateProvider,
      Provider<RideRepository> repositoryProvider, Provider<GetActiveRideUseCase> useCaseProvider,
      Provider<BoardQuestionUseCase> secondUseCaseProvider) {
    return new BoardQuestionViewModelFactory(stateProvider, repositoryProvider, useCaseProvider, secondUseCaseProvider);
  }

  public static BoardQuestionDialogViewModel newInstance(RideState state,
      RideRepository repository, GetActiveRideUseCase useCase, BoardQuestionUseCase secondUseCase) {
    // Can be called directly when the dependencies are already resolved.
    return new BoardQuestionDialogViewModel(state, repository, useCase, secondUseCase);
  }
}
