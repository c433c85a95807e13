/*
 * Builds a ComplainListUseCase on demand: get() pulls a ContactUsService from the injected
 * provider and passes it to DependencyProvider.INSTANCE, whose result must be non-null.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.ContactUsService;
import support.ComplainListUseCase;

public final class ComplainListUseCaseFactory implements Provider<ComplainListUseCase> {
  private final Provider<ContactUsService> contactUsServiceProvider;

  public ComplainListUseCaseFactory(Provider<ContactUsService> contactUsServiceProvider) {
    this.contactUsServiceProvider = contactUsServiceProvider;
  }

  public static ComplainListUseCaseFactory create(
      Provider<ContactUsService> contactUsServiceProvider) {
    return new ComplainListUseCaseFactory(contactUsServiceProvider);
  }

  /**
   * Static path usable without a factory instance; get() delegates here with the service it just
   * obtained.
   */
  public static ComplainListUseCase provideComplainListUseCase(
      ContactUsService contactUsService) {
    ComplainListUseCase result = DependencyProvider.INSTANCE.provideComplainListUseCase(contactUsService);
    // Throws NullPointerException rather than hand out a null use case.
    return Preconditions.checkNotNull(result);
  }

  @Override
  public ComplainListUseCase get() {
    return provideComplainListUseCase(contactUsServiceProvider.get());
  }
}
