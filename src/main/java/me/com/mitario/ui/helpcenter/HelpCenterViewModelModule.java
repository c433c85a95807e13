/*
 * Holds two classes that cannot be instantiated: one gives the HelpCenterViewModel class name, and
 * the other declares a method that types it as a ViewModel.
 */
package me.com.mitario.ui.helpcenter;

import androidx.lifecycle.ViewModel;

public final class HelpCenterViewModelModule {
  private HelpCenterViewModelModule() {
  }

  public static final class ViewModelClassName {
    private ViewModelClassName() {
    }

    public static String className() {
      return "me.com.mitario.ui.helpcenter.HelpCenterViewModel";
    }
  }

  public static abstract class ViewModelBinding {
    private ViewModelBinding() {
    }

    public abstract ViewModel bindViewModel(HelpCenterViewModel viewModel);
  }
}
