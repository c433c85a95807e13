/*
 * Supplies a GetDriverDocumentsUseCase from a DocumentService through
 * DependencyProvider.provideGetDriverDocumentsUseCase; get() resolves the service and
 * provideRouteCache makes the module call.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import profile.GetDriverDocumentsUseCase;
import javax.inject.Provider;
import ol.DocumentService;

public final class RouteCacheFactory implements Provider<GetDriverDocumentsUseCase> {
  private final Provider<DocumentService> provider;

  public RouteCacheFactory(Provider<DocumentService> provider) {
    this.provider = provider;
  }

  @Override
  public GetDriverDocumentsUseCase get() {
    // Each call resolves the DocumentService again and repeats the module call.
    return provideRouteCache(provider.get());
  }

  public static RouteCacheFactory create(Provider<DocumentService> provider) {
    return new RouteCacheFactory(provider);
  }

  public static GetDriverDocumentsUseCase provideRouteCache(DocumentService documentService) {
    // A NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideGetDriverDocumentsUseCase(documentService));
  }
}
