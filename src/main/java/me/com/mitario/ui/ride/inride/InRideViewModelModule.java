/*
 * Declares the ViewModel binding and string key for InRideViewModel. Private constructors keep
 * these classes from being instantiated.
 */
package me.com.mitario.ui.ride.inride;

import androidx.lifecycle.ViewModel;

public final class InRideViewModelModule {
  private InRideViewModelModule() {
  }

  public abstract static class ViewModelBinding {
    private ViewModelBinding() {
    }

    public abstract ViewModel bind(InRideViewModel InRideViewModel);
  }

  public static final class ViewModelKey {
    private ViewModelKey() {
    }

    public static String provide() {
      // The key matches InRideViewModel's fully qualified class name.
      return "me.com.mitario.ui.ride.inride.InRideViewModel";
    }
  }
}
