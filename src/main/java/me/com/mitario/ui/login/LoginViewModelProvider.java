/*
 * Builds LoginViewModel instances from three use-case providers. get fetches one driver-session,
 * one top-up-config and one active-ride use case and hands them to provideLoginViewModel, which
 * calls the constructor. The static method lets a caller that already holds the use cases build
 * the model without this provider.
 */
package me.com.mitario.ui.login;

import ride.GetActiveRideUseCase;
import app.login.CreditCardTopUpConfigUseCase;
import app.login.DriverSessionUseCase;
import javax.inject.Provider;

public final class LoginViewModelProvider implements Provider {
  private final Provider<DriverSessionUseCase> driverSessionUseCaseProvider;

  private final Provider<CreditCardTopUpConfigUseCase> creditCardTopUpConfigUseCaseProvider;

  private final Provider<GetActiveRideUseCase> getActiveRideUseCaseProvider;

  /**
   * Keeps the providers; no use case is fetched until get is called.
   */
  public LoginViewModelProvider(Provider<DriverSessionUseCase> driverSessionUseCaseProvider,
      Provider<CreditCardTopUpConfigUseCase> creditCardTopUpConfigUseCaseProvider,
      Provider<GetActiveRideUseCase> getActiveRideUseCaseProvider) {
    this.driverSessionUseCaseProvider = driverSessionUseCaseProvider;
    this.creditCardTopUpConfigUseCaseProvider = creditCardTopUpConfigUseCaseProvider;
    this.getActiveRideUseCaseProvider = getActiveRideUseCaseProvider;
  }

  public static LoginViewModelProvider create(
      Provider<DriverSessionUseCase> driverSessionUseCaseProvider,
      Provider<CreditCardTopUpConfigUseCase> creditCardTopUpConfigUseCaseProvider,
      Provider<GetActiveRideUseCase> getActiveRideUseCaseProvider) {
    return new LoginViewModelProvider(driverSessionUseCaseProvider, creditCardTopUpConfigUseCaseProvider, getActiveRideUseCaseProvider);
  }

  public static LoginViewModel provideLoginViewModel(DriverSessionUseCase driverSessionUseCase,
      CreditCardTopUpConfigUseCase creditCardTopUpConfigUseCase,
      GetActiveRideUseCase getActiveRideUseCase) {
    // The argument order must match LoginViewModel's constructor: session, top-up config, then
    // active ride.
    return new LoginViewModel(driverSessionUseCase, creditCardTopUpConfigUseCase, getActiveRideUseCase);
  }

  @Override
  public LoginViewModel get() {
    // Every call creates a new LoginViewModel; any sharing of use cases between calls comes from
    // their providers, not from this class.
    return provideLoginViewModel(driverSessionUseCaseProvider.get(), creditCardTopUpConfigUseCaseProvider.get(), getActiveRideUseCaseProvider.get());
  }
}
