/*
 * Produces a GetUnreadSupportInboxUseCase from a SupportInboxService via
 * DependencyProvider.provideGetUnreadSupportInboxUseCase. TripProviderFactory takes the same
 * service type and produces GetSupportInboxUseCase, so the two use cases can sit on one service.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.SupportInboxService;
import support.GetUnreadSupportInboxUseCase;

public final class ProfileProviderFactory implements Provider<GetUnreadSupportInboxUseCase> {

  private final Provider<SupportInboxService> provider;

  public ProfileProviderFactory(Provider<SupportInboxService> provider) {
    this.provider = provider;
  }

  public static ProfileProviderFactory create(Provider<SupportInboxService> provider) {
    return new ProfileProviderFactory(provider);
  }

  public static GetUnreadSupportInboxUseCase provideProfileValue(SupportInboxService value) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideGetUnreadSupportInboxUseCase(value));
  }

  @Override
  public GetUnreadSupportInboxUseCase get() {
    // Resolves the service again on every call; nothing is cached.
    return provideProfileValue(provider.get());
  }
}
