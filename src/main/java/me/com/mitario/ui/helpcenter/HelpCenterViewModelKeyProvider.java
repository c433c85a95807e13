/*
 * Returns the help-center view model's class-name string as a Provider, through one shared
 * instance.
 */
package me.com.mitario.ui.helpcenter;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class HelpCenterViewModelKeyProvider implements Provider {
  public static HelpCenterViewModelKeyProvider create() {
    return ViewModelKeyHolder.getInstance();
  }

  public static String keyName() {
    // Passes the constant from ViewModelClassName through a null check before returning it.
    return Preconditions.checkNotNullFromProvides(HelpCenterViewModelModule.ViewModelClassName.className());
  }

  @Override
  public String get() {
    return keyName();
  }

  /**
   * INSTANCE is built on the holder's first initialization, so every create() call returns that
   * one object.
   */
  public static final class ViewModelKeyHolder {
    private static final HelpCenterViewModelKeyProvider INSTANCE = new HelpCenterViewModelKeyProvider();

    private ViewModelKeyHolder() {
    }

    public static HelpCenterViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
