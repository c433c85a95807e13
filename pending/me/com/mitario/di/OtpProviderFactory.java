/*
 * Produces a ConnectOtpUseCase by pulling an OtpSessionService from its provider on each get() and
 * passing it to DependencyProvider.provideConnectOtpUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import otp.ConnectOtpUseCase;
import ol.OtpSessionService;

public final class OtpProviderFactory implements Provider<ConnectOtpUseCase> {

  private final Provider<OtpSessionService> provider;

  public OtpProviderFactory(Provider<OtpSessionService> provider) {
    this.provider = provider;
  }

  public static OtpProviderFactory create(Provider<OtpSessionService> provider) {
    return new OtpProviderFactory(provider);
  }

  public static ConnectOtpUseCase provideOtpValue(OtpSessionService value) {
    // Throws NullPointerException if the module returns null, so a null use case never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideConnectOtpUseCase(value));
  }

  @Override
  public ConnectOtpUseCase get() {
    return provideOtpValue(provider.get());
  }
}
