/*
 * Supplies the string key that names HomeViewModel, read from HomeViewModelModule, through one
 * shared instance.
 */
package me.com.mitario.ui.home;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return providesKey();
  }

  public static HomeViewModelKeyProvider of() {
    return InstanceHolder.getInstance();
  }

  public static String providesKey() {
    // checkNotNullFromProvides throws NullPointerException on null, which cannot occur here
    // because className returns a literal.
    return Preconditions.checkNotNullFromProvides(HomeViewModelModule.LazyClassKeyProvider.className());
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used; JVM class initialisation makes this thread-safe
     * without locking.
     */
    private static final HomeViewModelKeyProvider instance = new HomeViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static HomeViewModelKeyProvider getInstance() {
      return instance;
    }
  }
}
