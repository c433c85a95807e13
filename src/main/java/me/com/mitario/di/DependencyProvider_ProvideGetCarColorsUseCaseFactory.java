/*
 * Supplies a GetCarColorsUseCase from a DocumentService, resolving the service at each get()
 * rather than once, then delegating to DependencyProvider.INSTANCE.provideGetCarColorsUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import profile.GetCarColorsUseCase;
import ol.DocumentService;

public final class DependencyProvider_ProvideGetCarColorsUseCaseFactory implements Provider<GetCarColorsUseCase> {
  private final Provider<DocumentService> provider;

  /**
   * Only stores the Provider; no DocumentService is requested until get().
   */
  public DependencyProvider_ProvideGetCarColorsUseCaseFactory(Provider<DocumentService> provider) {
    this.provider = provider;
  }

  @Override
  public GetCarColorsUseCase get() {
    return provide(provider.get());
  }

  public static DependencyProvider_ProvideGetCarColorsUseCaseFactory create(Provider<DocumentService> provider) {
    return new DependencyProvider_ProvideGetCarColorsUseCaseFactory(provider);
  }

  public static GetCarColorsUseCase provide(DocumentService documentService) {
    // NullPointerException if the module yields null, so this path never hands out a null use
    // case.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideGetCarColorsUseCase(documentService));
  }
}
