/*
 * Provides MainViewModel's class-name key as a String. create always returns the single instance
 * held in NameProviderHolder, and get returns MainViewModelMap.Keys.className after a not-null
 * check.
 */
package me.com.mitario.ui;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class MainViewModelNameProvider implements Provider<String> {
  public static MainViewModelNameProvider create() {
    return NameProviderHolder.getInstance();
  }

  public static String className() {
    // The check throws only on null, and the key is a constant string, so it always passes.
    return Preconditions.checkNotNullFromProvides(MainViewModelMap.Keys.className());
  }

  @Override
  public String get() {
    return className();
  }

  public static final class NameProviderHolder {
    private static final MainViewModelNameProvider INSTANCE =
        new MainViewModelNameProvider();

    private NameProviderHolder() {
    }

    public static MainViewModelNameProvider getInstance() {
      return INSTANCE;
    }
  }
}
