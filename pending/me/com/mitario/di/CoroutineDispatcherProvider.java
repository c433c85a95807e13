/*
 * Supplies a kotlinx CoroutineDispatcher taken from AppModule.createCoroutineDispatcher. The
 * provider needs no inputs, so one shared instance of it, kept in InstanceHolder, serves all
 * callers of create().
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherProvider implements Provider<CoroutineDispatcher> {

  public static CoroutineDispatcherProvider create() {
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher provideCoroutineDispatcher() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createCoroutineDispatcher());
  }

  @Override
  public CoroutineDispatcher get() {
    // Nothing is cached here: each get() calls the module method again, so whether callers share
    // one dispatcher depends on what that method returns.
    return provideCoroutineDispatcher();
  }

  public static final class InstanceHolder {
    private static final CoroutineDispatcherProvider INSTANCE = new CoroutineDispatcherProvider();

    private InstanceHolder() {}

    public static CoroutineDispatcherProvider getInstance() {
      return INSTANCE;
    }
  }
}
