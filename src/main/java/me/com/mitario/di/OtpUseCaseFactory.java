/*
 * Supplies an OtpUseCase: get() requests an OtpSessionService from its provider, hands it to
 * DependencyProvider.INSTANCE.provideOtpUseCase and rejects a null result.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import otp.OtpUseCase;
import ol.OtpSessionService;

public final class OtpUseCaseFactory implements Provider<OtpUseCase> {
  /**
   * Resolved on each get() call; the factory caches neither the service nor the use case.
   */
  private final Provider<OtpSessionService> otpSessionServiceProvider;

  public OtpUseCaseFactory(Provider<OtpSessionService> otpSessionServiceProvider) {
    this.otpSessionServiceProvider = otpSessionServiceProvider;
  }

  public static OtpUseCaseFactory create(Provider<OtpSessionService> otpSessionServiceProvider) {
    return new OtpUseCaseFactory(otpSessionServiceProvider);
  }

  /**
   * Static path for callers already holding the session service.
   */
  public static OtpUseCase provideOtpUseCase(OtpSessionService otpSessionService) {
    OtpUseCase result = DependencyProvider.INSTANCE.provideOtpUseCase(otpSessionService);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public OtpUseCase get() {
    return provideOtpUseCase(otpSessionServiceProvider.get());
  }
}
