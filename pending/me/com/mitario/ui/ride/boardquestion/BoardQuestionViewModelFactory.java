package me.com.mitario.ui.ride.boardquestion;

import repository.RideRepository;
import state.RideState;
import usecase.BoardQuestionUseCase;
import usecase.GetActiveRideUseCase;

/**
 * Builds BoardQuestionDialogViewModel from four sources. Every get() asks all four again and
 * returns a new view model.
 */
public final class BoardQuestionViewModelFactory implements pi.a_2<BoardQuestionDialogViewModel> {
  private final pi.a_2<RideState> stateProvider;

  private final pi.a_2<RideRepository> repositoryProvider;

  private final pi.a_2<GetActiveRideUseCase> useCaseProvider;

  private final pi.a_2<BoardQuestionUseCase> secondUseCaseProvider;

  public BoardQuestionViewModelFactory(pi.a_2<RideState> stateProvider,
      pi.a_2<RideRepository> repositoryProvider, pi.a_2<GetActiveRideUseCase> useCaseProvider,
      pi.a_2<BoardQuestionUseCase> secondUseCaseProvider) {
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.secondUseCaseProvider = secondUseCaseProvider;
  }

  @Override
  public BoardQuestionDialogViewModel get() {
    return newInstance(stateProvider.get(), repositoryProvider.get(), useCaseProvider.get(), secondUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call. Factories are not shared.
   */
  public static BoardQuestionViewModelFactory create(pi.a_2<RideState> stateProvider,
      pi.a_2<RideRepository> repositoryProvider, pi.a_2<GetActiveRideUseCase> useCaseProvider,
      pi.a_2<BoardQuestionUseCase> secondUseCaseProvider) {
    return new BoardQuestionViewModelFactory(stateProvider, repositoryProvider, useCaseProvider, secondUseCaseProvider);
  }

  /**
   * Arguments pass straight to the view model constructor in this order: state, repository,
   * active-ride use case, board-question use case.
   */
  public static BoardQuestionDialogViewModel newInstance(RideState state,
      RideRepository repository, GetActiveRideUseCase useCase, BoardQuestionUseCase secondUseCase) {
    return new BoardQuestionDialogViewModel(state, repository, useCase, secondUseCase);
  }
}
