/*
 * Turns a DocumentService into a GetCarModelsUseCase via
 * DependencyProvider.INSTANCE.provideGetCarModelsUseCase; each get() fetches the service anew from
 * its Provider and calls the module again.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import profile.GetCarModelsUseCase;
import ol.DocumentService;

public final class DependencyProvider_ProvideGetCarModelsUseCaseFactory implements Provider<GetCarModelsUseCase> {
  private final Provider<DocumentService> provider;

  public DependencyProvider_ProvideGetCarModelsUseCaseFactory(Provider<DocumentService> provider) {
    this.provider = provider;
  }

  @Override
  public GetCarModelsUseCase get() {
    return provide(provider.get());
  }

  public static DependencyProvider_ProvideGetCarModelsUseCaseFactory create(Provider<DocumentService> provider) {
    return new DependencyProvider_ProvideGetCarModelsUseCaseFactory(provider);
  }

  /**
   * Follows the same null rule as the other factories: a null use case from the module becomes a
   * NullPointerException.
   */
  public static GetCarModelsUseCase provide(DocumentService documentService) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideGetCarModelsUseCase(documentService));
  }
}
