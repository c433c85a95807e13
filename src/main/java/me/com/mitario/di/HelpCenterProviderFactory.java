/*
 * Wraps a HelpCenterService into a HelpCenterForBlockedUserUseCase: get() resolves the service
 * from its provider and passes it to DependencyProvider.provideHelpCenterForBlockedUserUseCase,
 * whose result must be non-null.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.HelpCenterService;
import support.HelpCenterForBlockedUserUseCase;

public final class HelpCenterProviderFactory implements Provider<HelpCenterForBlockedUserUseCase> {

  private final Provider<HelpCenterService> provider;

  public HelpCenterProviderFactory(Provider<HelpCenterService> provider) {
    this.provider = provider;
  }

  public static HelpCenterProviderFactory create(Provider<HelpCenterService> provider) {
    return new HelpCenterProviderFactory(provider);
  }

  public static HelpCenterForBlockedUserUseCase provideHelpCenterValue(HelpCenterService value) {
    // Dagger's check throws NullPointerException on a null result, so injection fails at this
    // point rather than later at first use.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideHelpCenterForBlockedUserUseCase(value));
  }

  @Override
  public HelpCenterForBlockedUserUseCase get() {
    return provideHelpCenterValue(provider.get());
  }
}
