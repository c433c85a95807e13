/*
 * Supplies the fully qualified class name of LoginByPhoneViewModel as a string key, through one
 * shared instance of this provider.
 */
package me.com.mitario.ui.login;


import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class LoginByPhoneViewModelKeyProvider implements Provider {
  /** Lazily holds the single shared instance. */
  public static final class InstanceHolder {
    private static final LoginByPhoneViewModelKeyProvider INSTANCE = new LoginByPhoneViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static LoginByPhoneViewModelKeyProvider instance() {
      return INSTANCE;
    }
  }

  @Override
  public String get() {
    return keyName();
  }

  public static LoginByPhoneViewModelKeyProvider create() {
    return InstanceHolder.instance();
  }

  public static String keyName() {
    // The check throws if the name is null, which cannot happen here because className returns a
    // constant.
    return Preconditions.checkNotNullFromProvides(LoginByPhoneViewModelModule.ViewModelClassNames.className());
  }
}
