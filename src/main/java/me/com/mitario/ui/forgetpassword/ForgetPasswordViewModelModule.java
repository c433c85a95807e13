/*
 * Holds two classes that cannot be instantiated: one returns the view model's fully qualified
 * class name, the other declares a method that types ForgetPasswordViewModel as a ViewModel.
 */
package me.com.mitario.ui.forgetpassword;

import androidx.lifecycle.ViewModel;

public final class ForgetPasswordViewModelModule {
  private ForgetPasswordViewModelModule() {
  }

  public static final class ViewModelClassName {
    private ViewModelClassName() {
    }

    public static String className() {
      return "me.com.mitario.ui.forgetpassword.ForgetPasswordViewModel";
    }
  }

  public static abstract class ViewModelBinding {
    private ViewModelBinding() {
    }

    public abstract ViewModel bindViewModel(ForgetPasswordViewModel viewModel);
  }
}
