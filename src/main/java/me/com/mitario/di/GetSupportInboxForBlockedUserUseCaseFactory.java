/*
 * Creates a GetSupportInboxForBlockedUserUseCase from a SupportInboxService: get() resolves the
 * service via its provider, passes it to DependencyProvider.INSTANCE and null-checks the returned
 * use case.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.SupportInboxService;
import support.GetSupportInboxForBlockedUserUseCase;

public final class GetSupportInboxForBlockedUserUseCaseFactory implements Provider<GetSupportInboxForBlockedUserUseCase> {
  /**
   * Typed as Provider<SupportInboxService>, the same type DataRepositoryFactory implements, so
   * that factory can serve as this input.
   */
  private final Provider<SupportInboxService> supportInboxServiceProvider;

  public GetSupportInboxForBlockedUserUseCaseFactory(Provider<SupportInboxService> supportInboxServiceProvider) {
    this.supportInboxServiceProvider = supportInboxServiceProvider;
  }

  public static GetSupportInboxForBlockedUserUseCaseFactory create(
      Provider<SupportInboxService> supportInboxServiceProvider) {
    return new GetSupportInboxForBlockedUserUseCaseFactory(supportInboxServiceProvider);
  }

  public static GetSupportInboxForBlockedUserUseCase provideGetSupportInboxForBlockedUserUseCase(
      SupportInboxService supportInboxService) {
    GetSupportInboxForBlockedUserUseCase result = DependencyProvider.INSTANCE.provideGetSupportInboxForBlockedUserUseCase(supportInboxService);
    // Throws NullPointerException rather than returning null, so callers of get() can rely on a
    // non-null use case.
    return Preconditions.checkNotNull(result);
  }

  @Override
  public GetSupportInboxForBlockedUserUseCase get() {
    return provideGetSupportInboxForBlockedUserUseCase(supportInboxServiceProvider.get());
  }
}
