/*
 * Builds PaymentChargeViewModel instances for dependency injection. The instance method get reads
 * one SessionUseCase, one ChargeSessionUseCase and one ReportsUseCase from its three providers. It
 * passes them, in that order, to the static newInstance, which calls the view model constructor.
 */
package me.com.mitario.ui.ride.ridecharge;

import paymentcharge.ChargeSessionUseCase;
import paymentcharge.ReportsUseCase;
import paymentcharge.SessionUseCase;

import javax.inject.Provider;

public final class PaymentChargeViewModel_Factory implements Provider<PaymentChargeViewModel> {
  private final Provider<SessionUseCase> firstProvider;

  private final Provider<ChargeSessionUseCase> secondProvider;

  private final Provider<ReportsUseCase> thirdProvider;

  public PaymentChargeViewModel_Factory(Provider<SessionUseCase> firstProvider,
      Provider<ChargeSessionUseCase> secondProvider, Provider<ReportsUseCase> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public PaymentChargeViewModel get() {
    // Each call asks every provider again, so each get returns a new view model; whether the use
    // cases are shared depends on how the providers are scoped.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static PaymentChargeViewModel_Factory create(Provider<SessionUseCase> firstProvider,
      Provider<ChargeSessionUseCase> secondProvider, Provider<ReportsUseCase> thirdProvider) {
    return new PaymentChargeViewModel_Factory(firstProvider, secondProvider, thirdProvider);
  }

  public static PaymentChargeViewModel newInstance(SessionUseCase sessionUseCase,
      ChargeSessionUseCase chargeSessionUseCase, ReportsUseCase reportsUseCase) {
    return new PaymentChargeViewModel(sessionUseCase, chargeSessionUseCase, reportsUseCase);
  }
}
