/*
 * Holds two parts for RideOfferBottomSheetViewModel: BindsModule exposes the view model under the
 * ViewModel type, and KeyModule returns its key, which matches the view model's fully qualified
 * class name.
 */
package me.com.mitario.ui.ride.rideofferbottomsheet;

import androidx.lifecycle.ViewModel;

/**
 * Binding and key holders for {@link RideOfferBottomSheetViewModel}.
 */
public final class RideOfferBottomSheetViewModelModules {
  private RideOfferBottomSheetViewModelModules() {
  }

  abstract public static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel bind(RideOfferBottomSheetViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String keyName() {
       return "me.com.mitario.ui.ride.rideofferbottomsheet.RideOfferBottomSheetViewModel";
    }
  }
}
