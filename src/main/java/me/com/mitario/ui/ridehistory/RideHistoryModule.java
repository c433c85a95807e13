/*
 * Groups the ViewModel binding and the key for RideHistoryViewModel; private constructors keep the
 * module and both nested classes from being instantiated here.
 */
package me.com.mitario.ui.ridehistory;

import androidx.lifecycle.ViewModel;

public final class RideHistoryModule {
    private RideHistoryModule() {
    }

    public abstract static class RideHistoryViewModelBinding {
        private RideHistoryViewModelBinding() {
        }

        public abstract ViewModel bind(RideHistoryViewModel vm);
    }

    public static final class RideHistoryViewModelKey {
        private RideHistoryViewModelKey() {
        }

        /**
         * RideHistoryViewModelKeyProvider returns this string as its key.
         */
        public static String viewModelClassName() {
            return "me.com.mitario.ui.ridehistory.RideHistoryViewModel";
        }
    }
}
