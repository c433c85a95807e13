/*
 * Produces a PostRateTicketUseCase from a RatingTicketService: get() resolves the service and
 * passes it to DependencyProvider.provideRatingTicketUseCase, then the result is null-checked.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.RatingTicketService;
import support.PostRateTicketUseCase;

public final class SettingsProviderFactory implements Provider<PostRateTicketUseCase> {

  private final Provider<RatingTicketService> provider;

  public SettingsProviderFactory(Provider<RatingTicketService> provider) {
    this.provider = provider;
  }

  public static SettingsProviderFactory create(Provider<RatingTicketService> provider) {
    return new SettingsProviderFactory(provider);
  }

  public static PostRateTicketUseCase provideSettingsValue(RatingTicketService value) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideRatingTicketUseCase(value));
  }

  @Override
  public PostRateTicketUseCase get() {
    // No caching: every call asks the provider for the service and builds through the module
    // again.
    return provideSettingsValue(provider.get());
  }
}
