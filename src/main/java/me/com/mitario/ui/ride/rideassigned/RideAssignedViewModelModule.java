/*
 * Groups the abstract view model binding declaration with the class name string read by
 * RideAssignedViewModelClassNameProvider. All three classes have private constructors, so none can
 * be instantiated from outside.
 */
package me.com.mitario.ui.ride.rideassigned;

import androidx.lifecycle.ViewModel;

public final class RideAssignedViewModelModule {

    public static abstract class ViewModelBindings {
        private ViewModelBindings() {
        }

        public abstract ViewModel bindViewModel(RideAssignedViewModel rideAssignedViewModel);
    }

    private RideAssignedViewModelModule() {
    }

    public static final class ViewModelClassNames {
        private ViewModelClassNames() {
        }

        public static String viewModelClassName() {
            return "me.com.mitario.ui.ride.rideassigned.RideAssignedViewModel";
        }
    }
}
