/*
 * Supplies a CreateDocumentUseCase by fetching a DocumentService from the stored provider and
 * passing it to DependencyProvider.INSTANCE.
 */
package me.com.mitario.di;

import profile.CreateDocumentUseCase;
import ol.DocumentService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CreateDocumentUseCaseFactory implements Provider<CreateDocumentUseCase> {
  private final Provider<DocumentService> documentServiceProvider;

  public CreateDocumentUseCaseFactory(Provider<DocumentService> documentServiceProvider) {
    this.documentServiceProvider = documentServiceProvider;
  }

  @Override
  public CreateDocumentUseCase get() {
    // The DocumentService is requested anew each call; no use case is cached in this factory.
    return provideCreateDocumentUseCase(documentServiceProvider.get());
  }

  public static CreateDocumentUseCaseFactory create(
      Provider<DocumentService> documentServiceProvider) {
    return new CreateDocumentUseCaseFactory(documentServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideCreateDocumentUseCase(DocumentService)}. */
  public static CreateDocumentUseCase provideCreateDocumentUseCase(
      DocumentService documentService) {
    // If DependencyProvider returns null, a NullPointerException is thrown instead of null
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideCreateDocumentUseCase(documentService));
  }
}
