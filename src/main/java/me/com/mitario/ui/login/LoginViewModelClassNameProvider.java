/*
 * Supplies the LoginViewModel class name as a String through a single shared instance; get
 * delegates to the static provideViewModelClassName.
 */
package me.com.mitario.ui.login;


import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class LoginViewModelClassNameProvider implements Provider {
  @Override
  public String get() {
    return provideViewModelClassName();
  }

  public static LoginViewModelClassNameProvider create() {
    // Each call returns the same instance held by InstanceHolder.
    return InstanceHolder.getInstance();
  }

  /**
   * Every call returns the name from LoginViewModelModule, passed through Preconditions.checkNotNullFromProvides.
   */
  public static String provideViewModelClassName() {
    // The module returns a fixed literal, so the null check never fails here.
    return Preconditions.checkNotNullFromProvides(LoginViewModelModule.LoginViewModelClassNames.getViewModelClassName());
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which is on the first getInstance call, with
     * no explicit locking.
     */
    private static final LoginViewModelClassNameProvider INSTANCE = new LoginViewModelClassNameProvider();

    private InstanceHolder() {
    }

    public static LoginViewModelClassNameProvider getInstance() {
      return INSTANCE;
    }
  }
}
