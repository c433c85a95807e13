/*
 * Produces a GetSupportInboxUseCase from a SupportInboxService via
 * DependencyProvider.provideGetSupportInboxUseCase, the counterpart of ProfileProviderFactory,
 * which builds the unread variant from the same service type.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.SupportInboxService;
import support.GetSupportInboxUseCase;

public final class TripProviderFactory implements Provider<GetSupportInboxUseCase> {

  private final Provider<SupportInboxService> provider;

  public TripProviderFactory(Provider<SupportInboxService> provider) {
    this.provider = provider;
  }

  public static TripProviderFactory create(Provider<SupportInboxService> provider) {
    return new TripProviderFactory(provider);
  }

  public static GetSupportInboxUseCase provideTripValue(SupportInboxService value) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideGetSupportInboxUseCase(value));
  }

  @Override
  public GetSupportInboxUseCase get() {
    return provideTripValue(provider.get());
  }
}
