package me.com.mitario.ui.login;

/**
 * Stateless provider of the LoginViewModel class name. A single shared instance is enough.
 */
public final class LoginViewModelClassNameProvider implements pi.a_2 {
  @Override
  public String get() {
    return provideViewModelClassName();
  }

  public static LoginViewModelClassNameProvider create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Every call returns the name from LoginViewModelModule, passed through pg.d_2.d.
   */
  public static String provideViewModelClassName() {
    return pg.d_2.d(LoginViewModelModule.LoginViewModelClassNames.getViewModelClassName());
  }

  /**
   * The instance is created when this holder class is first loaded, on the first create().
   */
  public static final class InstanceHolder {
    private static final LoginViewModelClassNameProvider INSTANCE = new LoginViewModelClassNameProvider();

    private InstanceHolder() {
    }

    public static LoginViewModelClassNameProvider getInstance() {
      return INSTANCE;
    }
  }
}
