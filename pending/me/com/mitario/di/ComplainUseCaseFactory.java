/*
 * Builds a ComplainUseCase each time get() runs, feeding a ContactUsService fetched from the
 * stored provider into DependencyProvider.INSTANCE and null-checking what comes back.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.ContactUsService;
import support.ComplainUseCase;

public final class ComplainUseCaseFactory implements Provider<ComplainUseCase> {
  private final Provider<ContactUsService> contactUsServiceProvider;

  public ComplainUseCaseFactory(Provider<ContactUsService> contactUsServiceProvider) {
    this.contactUsServiceProvider = contactUsServiceProvider;
  }

  public static ComplainUseCaseFactory create(
      Provider<ContactUsService> contactUsServiceProvider) {
    return new ComplainUseCaseFactory(contactUsServiceProvider);
  }

  public static ComplainUseCase provideComplainUseCase(
      ContactUsService contactUsService) {
    ComplainUseCase result = DependencyProvider.INSTANCE.provideComplainUseCase(contactUsService);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public ComplainUseCase get() {
    // Resolves the service lazily, at get() time rather than at construction, so the provider is
    // consulted once per call.
    return provideComplainUseCase(contactUsServiceProvider.get());
  }
}
