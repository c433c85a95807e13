/*
 * Provides the descriptive view model's class-name string through one shared instance.
 */
package me.com.mitario.ui.helpcenter.descriptive;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DescriptiveViewModelKeyProvider implements Provider {
  public static DescriptiveViewModelKeyProvider create() {
    return ViewModelKeyHolder.getInstance();
  }

  public static String keyName() {
    // Null-checks the constant from ViewModelClassName before returning it.
    return Preconditions.checkNotNullFromProvides(DescriptiveViewModelModule.ViewModelClassName.className());
  }

  @Override
  public String get() {
    return keyName();
  }

  /**
   * INSTANCE is created when this holder class is first initialized, so create() always returns
   * that same object.
   */
  public static final class ViewModelKeyHolder {
    private static final DescriptiveViewModelKeyProvider INSTANCE = new DescriptiveViewModelKeyProvider();

    private ViewModelKeyHolder() {
    }

    public static DescriptiveViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
