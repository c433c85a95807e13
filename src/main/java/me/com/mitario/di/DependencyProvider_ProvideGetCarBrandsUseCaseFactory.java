/*
 * Supplies a GetCarBrandsUseCase backed by a DocumentService: the service comes from the stored
 * Provider when get() runs and is passed to
 * DependencyProvider.INSTANCE.provideGetCarBrandsUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import profile.GetCarBrandsUseCase;
import ol.DocumentService;

public final class DependencyProvider_ProvideGetCarBrandsUseCaseFactory implements Provider<GetCarBrandsUseCase> {
  private final Provider<DocumentService> provider;

  public DependencyProvider_ProvideGetCarBrandsUseCaseFactory(Provider<DocumentService> provider) {
    this.provider = provider;
  }

  @Override
  public GetCarBrandsUseCase get() {
    return provide(provider.get());
  }

  public static DependencyProvider_ProvideGetCarBrandsUseCaseFactory create(Provider<DocumentService> provider) {
    return new DependencyProvider_ProvideGetCarBrandsUseCaseFactory(provider);
  }

  /**
   * Direct path for callers holding a DocumentService; a null return from the module throws
   * NullPointerException.
   */
  public static GetCarBrandsUseCase provide(DocumentService documentService) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideGetCarBrandsUseCase(documentService));
  }
}
