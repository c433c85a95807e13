/*
 * Creates a new RatePassengerViewModel on every get(), passing the Interactor its provider
 * supplies at that moment; create and newInstance are static shortcuts for the factory and the
 * view model.
 */
package me.com.mitario.ui.ratepassenger;

import rating.Interactor;
import javax.inject.Provider;

public final class RatePassengerViewModelFactory implements Provider {
  private final Provider<Interactor> repositoryProvider;

  public RatePassengerViewModelFactory(Provider<Interactor> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RatePassengerViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static RatePassengerViewModelFactory create(Provider<Interactor> repositoryProvider) {
    return new RatePassengerViewModelFactory(repositoryProvider);
  }

  public static RatePassengerViewModel newInstance(Interactor repository) {
    return new RatePassengerViewModel(repository);
  }
}
