/*
 * Holds the class-name key and the ViewModel binding declaration for STCPayOTViewModel. Neither
 * holder can be instantiated.
 */
package me.com.mitario.ui.stcpay.otp;

import androidx.lifecycle.ViewModel;

public final class STCPayOTViewModelModule {
  private STCPayOTViewModelModule() {
  }

  public static final class ViewModelClassNameHolder {
    private ViewModelClassNameHolder() {
    }

    public static String viewModelClassName() {
      // Has to match the fully qualified name of STCPayOTViewModel, so renaming or moving that
      // class requires updating this string.
      return "me.com.mitario.ui.stcpay.otp.STCPayOTViewModel";
    }
  }

  public abstract static class ViewProvidersModule {
    private ViewProvidersModule() {
    }

    public abstract ViewModel bind(STCPayOTViewModel viewModel);
  }
}
