package me.com.mitario.ui.ride.rideassigned;

/**
 * injectOnce casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface RideAssignedFragmentInjector {
    void inject(RideAssignedFragment rideAssignedFragment);
}
