/*
 * Supplies an UpdateCarDataUseCase: get() obtains a DocumentService from the stored provider,
 * passes it to DependencyProvider.INSTANCE.provideUpdateCarDataUseCase and rejects a null return.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import profile.UpdateCarDataUseCase;
import ol.DocumentService;

public final class UpdateCarDataUseCaseFactory implements Provider<UpdateCarDataUseCase> {
  /**
   * Not called until get(); each call asks the provider again, so no service is held between
   * calls.
   */
  private final Provider<DocumentService> documentServiceProvider;

  public UpdateCarDataUseCaseFactory(Provider<DocumentService> documentServiceProvider) {
    this.documentServiceProvider = documentServiceProvider;
  }

  public static UpdateCarDataUseCaseFactory create(Provider<DocumentService> documentServiceProvider) {
    return new UpdateCarDataUseCaseFactory(documentServiceProvider);
  }

  public static UpdateCarDataUseCase provideUpdateCarDataUseCase(
      DocumentService documentService) {
    UpdateCarDataUseCase result = DependencyProvider.INSTANCE.provideUpdateCarDataUseCase(documentService);
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNull(result);
  }

  @Override
  public UpdateCarDataUseCase get() {
    return provideUpdateCarDataUseCase(documentServiceProvider.get());
  }
}
