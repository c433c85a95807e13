/*
 * Produces an EWalletUseCase from a WalletTypeService, the same input type FeatureProviderFactory
 * takes, via DependencyProvider.provideEWalletUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.WalletTypeService;
import wallet.EWalletUseCase;

public final class PaymentProviderFactory implements Provider<EWalletUseCase> {

  private final Provider<WalletTypeService> provider;

  public PaymentProviderFactory(Provider<WalletTypeService> provider) {
    this.provider = provider;
  }

  public static PaymentProviderFactory create(Provider<WalletTypeService> provider) {
    return new PaymentProviderFactory(provider);
  }

  public static EWalletUseCase providePaymentValue(WalletTypeService value) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideEWalletUseCase(value));
  }

  @Override
  public EWalletUseCase get() {
    // The service is fetched from the provider at call time, not at construction, so building this
    // factory does not build the service.
    return providePaymentValue(provider.get());
  }
}
