/*
 * Holds the name-based key and the ViewModel binding declaration for STCPayEnterMobileViewModel.
 * The private constructors stop either holder from being instantiated.
 */
package me.com.mitario.ui.stcpay.entermobile;

import androidx.lifecycle.ViewModel;

public final class STCPayEnterMobileViewModelModule {
  private STCPayEnterMobileViewModelModule() {
  }

  public static final class ViewModelClassNameHolder {
    private ViewModelClassNameHolder() {
    }

    public static String viewModelClassName() {
      // Must equal the fully qualified name of STCPayEnterMobileViewModel. Renaming or moving that
      // class without updating this string breaks the key.
      return "me.com.mitario.ui.stcpay.entermobile.STCPayEnterMobileViewModel";
    }
  }

  public abstract static class ViewProvidersModule {
    private ViewProvidersModule() {
    }

    /**
     * Declares STCPayEnterMobileViewModel as a ViewModel binding; it has no body.
     */
    public abstract ViewModel bind(STCPayEnterMobileViewModel viewModel);
  }
}
