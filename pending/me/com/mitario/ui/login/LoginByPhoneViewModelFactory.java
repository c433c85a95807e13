package me.com.mitario.ui.login;

import driver.DriverUseCase;
import me.com.mitario.domain.rules.CountryPhoneRules;
import ride.GetActiveRideUseCase;
import app.login.CreateOtpSessionUseCase;
import app.login.CreditCardTopUpConfigUseCase;
import app.login.DriverSessionUseCase;

/**
 * Factory that knows how to construct a {@link LoginByPhoneViewModel} using
 * constructor-based dependency injection.
 */
public final class LoginByPhoneViewModelFactory implements pi.a_2 {
  /**
   * Provider names do not match their types. sessionProvider gives the top-up config use case,
   * authProvider the active-ride one, phoneProvider the driver one and configProvider the
   * OTP-session one.
   */
  private final pi.a_2<DriverSessionUseCase> useCaseProvider;

  private final pi.a_2<CreditCardTopUpConfigUseCase> sessionProvider;

  private final pi.a_2<GetActiveRideUseCase> authProvider;

  private final pi.a_2<DriverUseCase> phoneProvider;

  private final pi.a_2<CreateOtpSessionUseCase> configProvider;

  private final pi.a_2<CountryPhoneRules> rulesProvider;

  public LoginByPhoneViewModelFactory(pi.a_2<DriverSessionUseCase> useCaseProvider,
      pi.a_2<CreditCardTopUpConfigUseCase> sessionProvider,
      pi.a_2<GetActiveRideUseCase> authProvider, pi.a_2<DriverUseCase> phoneProvider,
      pi.a_2<CreateOtpSessionUseCase> configProvider,
      pi.a_2<CountryPhoneRules> rulesProvider) {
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
    // Every call builds a new view model and reads each provider once.
    return newInstance(useCaseProvider.get(), sessionProvider.get(), authProvider.get(), phoneProvider.get(), configProvider.get(), rulesProvider.get());
  }

  public static LoginByPhoneViewModelFactory create(
      pi.a_2<DriverSessionUseCase> useCaseProvider,
      pi.a_2<CreditCardTopUpConfigUseCase> sessionProvider,
      pi.a_2<GetActiveRideUseCase> authProvider, pi.a_2<DriverUseCase> phoneProvider,
      pi.a_2<CreateOtpSessionUseCase> configProvider,
      pi.a_2<CountryPhoneRules> rulesProvider) {
    return new LoginByPhoneViewModelFactory(useCaseProvider, sessionProvider, authProvider, phoneProvider, configProvider, rulesProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a view model can be built without any
   * providers.
   */
  public static LoginByPhoneViewModel newInstance(DriverSessionUseCase useCase,
      CreditCardTopUpConfigUseCase session, GetActiveRideUseCase auth, DriverUseCase phone,
      CreateOtpSessionUseCase config, CountryPhoneRules rules) {
    // Order follows the LoginByPhoneViewModel constructor. All six types differ, so a reordered
    // call fails to compile.
    return new LoginByPhoneViewModel(useCase, session, auth, phone, config, rules);
  }
}
