/*
 * Supplies a PaymentUseCase: get() fetches a PaymentService from the stored provider and passes it
 * to DependencyProvider.INSTANCE.providePaymentUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import payment.PaymentUseCase;
import ol.PaymentService;

public final class ConfigProviderFactory implements Provider<PaymentUseCase> {

  private final Provider<PaymentService> provider;

  public ConfigProviderFactory(Provider<PaymentService> provider) {
    this.provider = provider;
  }

  public static ConfigProviderFactory create(Provider<PaymentService> provider) {
    return new ConfigProviderFactory(provider);
  }

  public static PaymentUseCase provideConfigValue(PaymentService value) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null use case never escapes.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.providePaymentUseCase(value));
  }

  @Override
  public PaymentUseCase get() {
    return provideConfigValue(provider.get());
  }
}
