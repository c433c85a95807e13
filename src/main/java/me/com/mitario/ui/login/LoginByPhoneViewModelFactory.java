/*
 * Builds LoginByPhoneViewModel instances from six providers of use cases and phone rules. The
 * providers are stored at construction and read only in get. get pulls one value from each and
 * passes them to newInstance, which can also be called directly with ready values. Nothing is
 * cached, so each get call yields a fresh view model.
 */
package me.com.mitario.ui.login;

import usecase.DriverUseCase;
import me.com.mitario.domain.rules.CountryPhoneRules;
import ride.GetActiveRideUseCase;
import app.login.CreateOtpSessionUseCase;
import app.login.CreditCardTopUpConfigUseCase;
import app.login.DriverSessionUseCase;
import javax.inject.Provider;

/**
 * Factory that knows how to construct a {@link LoginByPhoneViewModel} using
 * constructor-based dependency injection.
 */
public final class LoginByPhoneViewModelFactory implements Provider {
  /**
   * The field names do not match their types. The type parameter, not the name, shows which
   * constructor argument each provider feeds.
   */
  private final Provider<DriverSessionUseCase> useCaseProvider;

  private final Provider<CreditCardTopUpConfigUseCase> sessionProvider;

  private final Provider<GetActiveRideUseCase> authProvider;

  private final Provider<DriverUseCase> phoneProvider;

  private final Provider<CreateOtpSessionUseCase> configProvider;

  private final Provider<CountryPhoneRules> rulesProvider;

  public LoginByPhoneViewModelFactory(Provider<DriverSessionUseCase> useCaseProvider,
      Provider<CreditCardTopUpConfigUseCase> sessionProvider,
      Provider<GetActiveRideUseCase> authProvider, Provider<DriverUseCase> phoneProvider,
      Provider<CreateOtpSessionUseCase> configProvider,
      Provider<CountryPhoneRules> rulesProvider) {
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
    this.phoneProvider = phoneProvider;
    this.configProvider = configProvider;
    this.rulesProvider = rulesProvider;
  }

  /**
   * Creates a LoginByPhoneViewModel using constructor-based dependency injection.
   */
  @Override
  public LoginByPhoneViewModel get() {
    // The argument order follows the view model's constructor: session, top-up config, active
    // ride, driver, OTP session, then country phone rules. Java evaluates the arguments left to
    // right, so if one provider throws, the ones after it are never called.
    return newInstance(useCaseProvider.get(), sessionProvider.get(), authProvider.get(), phoneProvider.get(), configProvider.get(), rulesProvider.get());
  }

  public static LoginByPhoneViewModelFactory create(
      Provider<DriverSessionUseCase> useCaseProvider,
      Provider<CreditCardTopUpConfigUseCase> sessionProvider,
      Provider<GetActiveRideUseCase> authProvider, Provider<DriverUseCase> phoneProvider,
      Provider<CreateOtpSessionUseCase> configProvider,
      Provider<CountryPhoneRules> rulesProvider) {
    return new LoginByPhoneViewModelFactory(useCaseProvider, sessionProvider, authProvider, phoneProvider, configProvider, rulesProvider);
  }

  /**
   * Takes no providers, so a caller that already holds the six values can build the view model
   * without this factory.
   */
  public static LoginByPhoneViewModel newInstance(DriverSessionUseCase useCase,
      CreditCardTopUpConfigUseCase session, GetActiveRideUseCase auth, DriverUseCase phone,
      CreateOtpSessionUseCase config, CountryPhoneRules rules) {
    return new LoginByPhoneViewModel(useCase, session, auth, phone, config, rules);
  }
}
