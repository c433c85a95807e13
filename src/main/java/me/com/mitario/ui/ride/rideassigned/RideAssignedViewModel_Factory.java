/*
 * Creates RideAssignedViewModel objects for Dagger from two providers, one per use case, and
 * fetches fresh values from both on every get().
 */
package me.com.mitario.ui.ride.rideassigned;

import usecase.CancelRideFromDBUseCase;
import usecase.CancelRideUseCase;
import javax.inject.Provider;

public final class RideAssignedViewModel_Factory implements Provider {
    private final Provider<CancelRideFromDBUseCase> firstProvider;
    private final Provider<CancelRideUseCase> secondProvider;

    public RideAssignedViewModel_Factory(Provider<CancelRideFromDBUseCase> provider, Provider<CancelRideUseCase> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static RideAssignedViewModel_Factory create(Provider<CancelRideFromDBUseCase> provider, Provider<CancelRideUseCase> provider2) {
        return new RideAssignedViewModel_Factory(provider, provider2);
    }

    public static RideAssignedViewModel newInstance(CancelRideFromDBUseCase cancelRideFromDBUseCase, CancelRideUseCase cancelRideUseCase) {
        // The constructor takes the use cases in the opposite order to this method's parameters:
        // CancelRideUseCase first, then CancelRideFromDBUseCase.
        return new RideAssignedViewModel(cancelRideUseCase, cancelRideFromDBUseCase);
    }

    @Override
    public RideAssignedViewModel get() {
        // firstProvider supplies the DB use case, which newInstance then moves to the
        // constructor's second argument.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
