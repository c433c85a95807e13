/*
 * Supplies a GetHelpCenterCacheUseCase built from a HelpCenterService. The service is looked up
 * through the stored Provider whenever get() is called and passed to
 * DependencyProvider.INSTANCE.provideGetHelpCenterCacheUseCase, so this class holds no cache of
 * either object.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import support.GetHelpCenterCacheUseCase;
import javax.inject.Provider;
import ol.HelpCenterService;

public final class DependencyProvider_ProvideGetHelpCenterCacheUseCaseFactory implements Provider<GetHelpCenterCacheUseCase> {
  private final Provider<HelpCenterService> provider;

  public DependencyProvider_ProvideGetHelpCenterCacheUseCaseFactory(Provider<HelpCenterService> provider) {
    this.provider = provider;
  }

  @Override
  public GetHelpCenterCacheUseCase get() {
    return provide(provider.get());
  }

  public static DependencyProvider_ProvideGetHelpCenterCacheUseCaseFactory create(Provider<HelpCenterService> provider) {
    return new DependencyProvider_ProvideGetHelpCenterCacheUseCaseFactory(provider);
  }

  public static GetHelpCenterCacheUseCase provide(HelpCenterService helpCenterService) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideGetHelpCenterCacheUseCase(helpCenterService));
  }
}
