/*
 * Supplies, as a Provider<String>, the class-name string from
 * ForgetPasswordViewModelModule.ViewModelClassName, and hands out one shared instance.
 */
package me.com.mitario.ui.forgetpassword;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ForgetPasswordViewModelKeyProvider implements Provider<String> {
  public static ForgetPasswordViewModelKeyProvider create() {
    return ViewModelKeyHolder.getInstance();
  }

  public static String keyName() {
    // checkNotNullFromProvides rejects a null result; className here returns a constant literal.
    return Preconditions.checkNotNullFromProvides(ForgetPasswordViewModelModule.ViewModelClassName.className());
  }

  @Override
  public String get() {
    return keyName();
  }

  /**
   * INSTANCE is created when this holder class is first initialized, so create() returns the same
   * object on every call.
   */
  public static final class ViewModelKeyHolder {
    private static final ForgetPasswordViewModelKeyProvider INSTANCE = new ForgetPasswordViewModelKeyProvider();

    private ViewModelKeyHolder() {
    }

    public static ForgetPasswordViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
