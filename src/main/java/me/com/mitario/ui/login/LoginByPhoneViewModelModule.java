/*
 * Groups the binding of LoginByPhoneViewModel to the ViewModel type and the class name used as its
 * key. Private constructors stop instantiation of the outer and nested classes.
 */
package me.com.mitario.ui.login;

import androidx.lifecycle.ViewModel;

public final class LoginByPhoneViewModelModule {
  private LoginByPhoneViewModelModule() {
  }

  public abstract static class ViewModelBinding {
    private ViewModelBinding() {
    }

    public abstract ViewModel bind(LoginByPhoneViewModel viewModel);
  }

  public static final class ViewModelClassNames {
    private ViewModelClassNames() {
    }

    public static String className() {
      // Must equal the view model's fully qualified name; moving or renaming the class leaves this
      // string stale.
      return "me.com.mitario.ui.login.LoginByPhoneViewModel";
    }
  }
}
