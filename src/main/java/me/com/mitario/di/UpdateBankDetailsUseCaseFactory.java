/*
 * Supplies an UpdateBankDetailsUseCase: each get() call fetches a DocumentService from its
 * provider and has DependencyProvider.INSTANCE build the use case, failing fast on a null result.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import profile.UpdateBankDetailsUseCase;
import ol.DocumentService;

public final class UpdateBankDetailsUseCaseFactory implements Provider<UpdateBankDetailsUseCase> {
  /**
   * Same DocumentService provider type that UpdateCarDataUseCaseFactory takes, so one provider can
   * feed both.
   */
  private final Provider<DocumentService> documentServiceProvider;

  public UpdateBankDetailsUseCaseFactory(Provider<DocumentService> documentServiceProvider) {
    this.documentServiceProvider = documentServiceProvider;
  }

  public static UpdateBankDetailsUseCaseFactory create(Provider<DocumentService> documentServiceProvider) {
    return new UpdateBankDetailsUseCaseFactory(documentServiceProvider);
  }

  /**
   * Static path when a DocumentService is already available.
   */
  public static UpdateBankDetailsUseCase provideUpdateBankDetailsUseCase(
      DocumentService documentService) {
    UpdateBankDetailsUseCase result = DependencyProvider.INSTANCE.provideUpdateBankDetailsUseCase(documentService);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public UpdateBankDetailsUseCase get() {
    return provideUpdateBankDetailsUseCase(documentServiceProvider.get());
  }
}
