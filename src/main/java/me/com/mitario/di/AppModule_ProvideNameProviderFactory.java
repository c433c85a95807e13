/*
 * Supplies a NameProvider from AppModule.INSTANCE.provideNameProvider, which takes no inputs,
 * through a single shared factory instance.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import converter.NameProvider;

public final class AppModule_ProvideNameProviderFactory implements Provider<NameProvider> {
  @Override
  public NameProvider get() {
    return provide();
  }

  public static AppModule_ProvideNameProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NameProvider provide() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNameProvider());
  }

  /**
   * Loaded on the first create() call, so the shared factory is created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideNameProviderFactory INSTANCE = new AppModule_ProvideNameProviderFactory();
  }
}
