/*
 * Turns a WalletTypeService into a WalletTypeUseCase: get() pulls the service from the injected
 * provider and hands it to DependencyProvider.provideWalletTypeUseCase, and a null result is
 * rejected.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.WalletTypeService;
import wallet.WalletTypeUseCase;

public final class FeatureProviderFactory implements Provider<WalletTypeUseCase> {

  private final Provider<WalletTypeService> provider;

  public FeatureProviderFactory(Provider<WalletTypeService> provider) {
    this.provider = provider;
  }

  public static FeatureProviderFactory create(Provider<WalletTypeService> provider) {
    return new FeatureProviderFactory(provider);
  }

  /**
   * Static entry point for a caller that already holds the service and has no provider instance.
   */
  public static WalletTypeUseCase provideFeatureValue(WalletTypeService value) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideWalletTypeUseCase(value));
  }

  @Override
  public WalletTypeUseCase get() {
    return provideFeatureValue(provider.get());
  }
}
