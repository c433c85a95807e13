/*
 * Wraps another Context provider: get() takes its Context, routes it through
 * AppModule.INSTANCE.provideContext and null-checks the outcome.
 */
package me.com.mitario.di;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {
  /**
   * The incoming Context source; the value it yields is only passed through the module, never
   * stored here.
   */
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static Context provideContext(Context context) {
    Context result = AppModule.INSTANCE.provideContext(context);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public Context get() {
    return provideContext(contextProvider.get());
  }
}
