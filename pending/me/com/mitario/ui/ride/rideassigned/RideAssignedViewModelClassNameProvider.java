package me.com.mitario.ui.ride.rideassigned;

/**
 * Holds no state, so every create() call returns the same shared INSTANCE.
 */
public final class RideAssignedViewModelClassNameProvider implements pi.a_2 {
    public static RideAssignedViewModelClassNameProvider create() {
        return InstanceHolder.getInstance();
    }

    public static String provideViewModelClassName() {
        return pg.d_2.d(RideAssignedViewModelModule.ViewModelClassNames.viewModelClassName());
    }

    @Override
    public String get() {
        // Returns the same class-name string on every call.
        return provideViewModelClassName();
    }

    /**
     * Holder class, so INSTANCE is built only when getInstance is first called.
     */
    public static final class InstanceHolder {
        private static final RideAssignedViewModelClassNameProvider INSTANCE = new RideAssignedViewModelClassNameProvider();

        private InstanceHolder() {
        }

        public static RideAssignedViewModelClassNameProvider getInstance() {
            return INSTANCE;
        }
    }
}
