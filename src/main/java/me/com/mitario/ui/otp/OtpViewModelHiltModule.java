/*
 * Binds OtpViewModel to the ViewModel type and names the class used as its key; private
 * constructors stop instantiation.
 */
package me.com.mitario.ui.otp;

import androidx.lifecycle.ViewModel;

public final class OtpViewModelHiltModule {
  private OtpViewModelHiltModule() {
  }

  public abstract static class ViewModelBinding {
    private ViewModelBinding() {
    }

    public abstract ViewModel bind(OtpViewModel viewModel);
  }

  public static final class ViewModelClassNames {
    private ViewModelClassNames() {
    }

    public static String className() {
      // Must match OtpViewModel's fully qualified name, or the key goes stale.
      return "me.com.mitario.ui.otp.OtpViewModel";
    }
  }
}
