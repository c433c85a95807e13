package me.com.mitario.ui.forgetpassword;

import pg.d_2;
import pi.a_2;

/**
 * Only one instance is shared, through ViewModelKeyHolder. get() and keyName() return the same
 * key.
 */
public final class ForgetPasswordViewModelKeyProvider implements a_2 {
  public static ForgetPasswordViewModelKeyProvider create() {
    return ViewModelKeyHolder.getInstance();
  }

  public static String keyName() {
    // Moving or renaming ForgetPasswordViewModel without updating className() changes this key.
    return d_2.d(ForgetPasswordViewModelModule.ViewModelClassName.className());
  }

  @Override
  public String get() {
    return keyName();
  }

  public static final class ViewModelKeyHolder {
    private static final ForgetPasswordViewModelKeyProvider INSTANCE = new ForgetPasswordViewModelKeyProvider();

    private ViewModelKeyHolder() {
    }

    public static ForgetPasswordViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
