/*
 * Supplies a CountDownHelper from DependencyProvider.INSTANCE.provideCountDown, rejecting null,
 * through one shared factory instance, since the factory has no inputs to vary.
 */
package me.com.mitario.di;

import me.com.mitario.utils.CountDownHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CountDownHelperFactory implements Provider<CountDownHelper> {
  @Override
  public CountDownHelper get() {
    return provideCountDownHelper();
  }

  public static CountDownHelperFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /** Proxies {@link DependencyProvider#provideCountDown()}. */
  public static CountDownHelper provideCountDownHelper() {
    // Called on every get(); whether each call makes a new helper is decided inside
    // DependencyProvider.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideCountDown());
  }

  public static final class InstanceHolder {
    private static final CountDownHelperFactory instance = new CountDownHelperFactory();

    private InstanceHolder() {}

    public static CountDownHelperFactory getInstance() {
      return instance;
    }
  }
}
