/*
 * Produces a DeewanAuthUseCase on top of the DeewanService type that
 * DeewanRepositoryProviderFactory supplies: get() resolves the service and passes it to
 * DependencyProvider.provideDeewanUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import app.login.DeewanAuthUseCase;
import javax.inject.Provider;
import ol.DeewanService;

public final class DeewanAuthProviderFactory implements Provider<DeewanAuthUseCase> {

  private final Provider<DeewanService> provider;

  public DeewanAuthProviderFactory(Provider<DeewanService> provider) {
    this.provider = provider;
  }

  public static DeewanAuthProviderFactory create(Provider<DeewanService> provider) {
    return new DeewanAuthProviderFactory(provider);
  }

  public static DeewanAuthUseCase provideDeewanAuthValue(DeewanService value) {
    // Throws NullPointerException instead of returning null if the module yields nothing.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideDeewanUseCase(value));
  }

  @Override
  public DeewanAuthUseCase get() {
    return provideDeewanAuthValue(provider.get());
  }
}
