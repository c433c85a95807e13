/*
 * Groups the abstract view model binding declaration with the class name string read by
 * RemainingAmountViewModelClassNameProvider. All three classes have private constructors, so none
 * of them can be instantiated from outside.
 */
package me.com.mitario.ui.ride.remaingamount;

import androidx.lifecycle.ViewModel;

public final class RemainingAmountViewModelModule {

    public static abstract class ViewModelBindings {
        private ViewModelBindings() {
        }

        public abstract ViewModel bindViewModel(RemainingAmountViewModel remainingAmountViewModel);
    }

    private RemainingAmountViewModelModule() {
    }

    public static final class ViewModelClassNames {
        private ViewModelClassNames() {
        }

        public static String viewModelClassName() {
            // Equals the fully qualified name of RemainingAmountViewModel in this package.
            return "me.com.mitario.ui.ride.remaingamount.RemainingAmountViewModel";
        }
    }
}
