/*
 * Keeps an abstract binding declaration for RatePassengerViewModel and its class-name key; private
 * constructors block instantiation outside this class.
 */
package me.com.mitario.ui.ratepassenger;

import androidx.lifecycle.ViewModel;

public final class RatePassengerViewModelModule {
  private RatePassengerViewModelModule() {
  }

  public abstract static class Binder {
    private Binder() {
    }

    public abstract ViewModel bind(RatePassengerViewModel viewModel);
  }

  public static final class RatePassengerViewModelKey {
    private RatePassengerViewModelKey() {
    }

    public static String className() {
      // Has to match RatePassengerViewModel's fully qualified name.
      return "me.com.mitario.ui.ratepassenger.RatePassengerViewModel";
    }
  }
}
