/*
 * Provides SplashViewModel's class-name key as a String. create always returns the single
 * NameProviderHolder instance, and get and className return SplashViewModelMap.Keys.className
 * after a not-null check that throws only on null.
 */
package me.com.mitario.ui;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SplashViewModelNameProvider implements Provider<String> {
  public static SplashViewModelNameProvider create() {
    return NameProviderHolder.getInstance();
  }

  public static String className() {
    return Preconditions.checkNotNullFromProvides(SplashViewModelMap.Keys.className());
  }

  @Override
  public String get() {
    return className();
  }

  public static final class NameProviderHolder {
    private static final SplashViewModelNameProvider INSTANCE =
        new SplashViewModelNameProvider();

    private NameProviderHolder() {
    }

    public static SplashViewModelNameProvider getInstance() {
      return INSTANCE;
    }
  }
}
