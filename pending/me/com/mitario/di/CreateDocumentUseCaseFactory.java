package me.com.mitario.di;

import profile.CreateDocumentUseCase;
import ol.DocumentService;

/**
 * Supplies the CreateDocumentUseCase that DependencyProvider builds from a DocumentService.
 */
public final class CreateDocumentUseCaseFactory implements pi.a_2<CreateDocumentUseCase> {
  private final pi.a_2<DocumentService> documentServiceProvider;

  public CreateDocumentUseCaseFactory(pi.a_2<DocumentService> documentServiceProvider) {
    this.documentServiceProvider = documentServiceProvider;
  }

  @Override
  public CreateDocumentUseCase get() {
    // Looks up the DocumentService once per get(); the factory stores no result.
    return provideCreateDocumentUseCase(documentServiceProvider.get());
  }

  public static CreateDocumentUseCaseFactory create(
      pi.a_2<DocumentService> documentServiceProvider) {
    return new CreateDocumentUseCaseFactory(documentServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideCreateDocumentUseCase(DocumentService)}. */
  public static CreateDocumentUseCase provideCreateDocumentUseCase(
      DocumentService documentService) {
    return pg.d_2.d(DependencyProvider.instance.provideCreateDocumentUseCase(documentService));
  }
}
