/*
 * Groups two holders for PaymentChargeViewModel: BindsModule declares the view model as a
 * ViewModel binding, and KeyModule returns its string key, which is the view model's fully
 * qualified class name.
 */
package me.com.mitario.ui.ride.ridecharge;

import androidx.lifecycle.ViewModel;

/**
 * Binding and key holders for {@link PaymentChargeViewModel}.
 */
public final class PaymentChargeViewModelModules {
  private PaymentChargeViewModelModules() {
  }

  abstract public static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel bind(PaymentChargeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String keyName() {
       return "me.com.mitario.ui.ride.ridecharge.PaymentChargeViewModel";
    }
  }
}
