/*
 * Builds OtpViewModel instances from three use-case providers. get reads each provider once and
 * passes the values to newInstance, so every call yields a new view model.
 */
package me.com.mitario.ui.otp;

import device.UpdateDeviceUseCase;
import ride.GetActiveRideUseCase;
import app.login.DeewanAuthUseCase;
import javax.inject.Provider;

/**
 * Factory that knows how to construct a {@link OtpViewModel} using
 * constructor-based dependency injection.
 */
public final class OtpViewModelFactory implements Provider {
  /**
   * Supplies the UpdateDeviceUseCase, which is the view model's first constructor argument.
   */
  private final Provider<UpdateDeviceUseCase> useCaseProvider;

  /**
   * Supplies the GetActiveRideUseCase, not a session object.
   */
  private final Provider<GetActiveRideUseCase> sessionProvider;

  /**
   * Supplies the authentication use case, which is passed as the third argument.
   */
  private final Provider<DeewanAuthUseCase> authProvider;

  public OtpViewModelFactory(Provider<UpdateDeviceUseCase> useCaseProvider,
      Provider<GetActiveRideUseCase> sessionProvider, Provider<DeewanAuthUseCase> authProvider) {
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
  }

  /**
   * Creates a OtpViewModel using constructor-based dependency injection.
   */
  @Override
  public OtpViewModel get() {
    return newInstance(useCaseProvider.get(), sessionProvider.get(), authProvider.get());
  }

  public static OtpViewModelFactory create(Provider<UpdateDeviceUseCase> useCaseProvider,
      Provider<GetActiveRideUseCase> sessionProvider, Provider<DeewanAuthUseCase> authProvider) {
    return new OtpViewModelFactory(useCaseProvider, sessionProvider, authProvider);
  }

  public static OtpViewModel newInstance(UpdateDeviceUseCase useCase, GetActiveRideUseCase session,
      DeewanAuthUseCase auth) {
    // The argument order is device update, active ride, then authentication, matching the view
    // model's constructor.
    return new OtpViewModel(useCase, session, auth);
  }
}
