package me.com.mitario.ui.ratepassenger;

import rating.Interactor;

/**
 * Every get() builds a new RatePassengerViewModel from whatever Interactor the provider returns at
 * that moment.
 */
public final class RatePassengerViewModelFactory implements pi.a_2 {
  private final pi.a_2<Interactor> repositoryProvider;

  public RatePassengerViewModelFactory(pi.a_2<Interactor> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RatePassengerViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static RatePassengerViewModelFactory create(pi.a_2<Interactor> repositoryProvider) {
    return new RatePassengerViewModelFactory(repositoryProvider);
  }

  public static RatePassengerViewModel newInstance(Interactor repository) {
    return new RatePassengerViewModel(repository);
  }
}
