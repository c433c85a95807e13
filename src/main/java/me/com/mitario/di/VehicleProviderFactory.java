/*
 * Produces an UpdateDocumentUseCase from the DocumentService type that
 * DatabaseRepositoryProviderFactory supplies, by passing it to
 * DependencyProvider.provideUpdateDocumentUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import profile.UpdateDocumentUseCase;
import javax.inject.Provider;
import ol.DocumentService;

public final class VehicleProviderFactory implements Provider<UpdateDocumentUseCase> {

  private final Provider<DocumentService> provider;

  public VehicleProviderFactory(Provider<DocumentService> provider) {
    this.provider = provider;
  }

  public static VehicleProviderFactory create(Provider<DocumentService> provider) {
    return new VehicleProviderFactory(provider);
  }

  public static UpdateDocumentUseCase provideVehicleValue(DocumentService value) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideUpdateDocumentUseCase(value));
  }

  @Override
  public UpdateDocumentUseCase get() {
    // The DocumentService is resolved at call time, so if a DatabaseRepositoryProviderFactory sits
    // behind this provider, it resolves its six inputs again on every get().
    return provideVehicleValue(provider.get());
  }
}
