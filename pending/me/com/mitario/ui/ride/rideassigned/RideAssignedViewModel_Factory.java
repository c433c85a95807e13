package me.com.mitario.ui.ride.rideassigned;

import cancellation.CancelRideFromDBUseCase;
import cancellation.CancelRideUseCase;

/**
 * Creates a new RideAssignedViewModel on every get() and holds no instance.
 */
public final class RideAssignedViewModel_Factory implements pi.a_2 {
    private final pi.a_2<CancelRideFromDBUseCase> firstProvider;
    private final pi.a_2<CancelRideUseCase> secondProvider;

    public RideAssignedViewModel_Factory(pi.a_2<CancelRideFromDBUseCase> provider, pi.a_2<CancelRideUseCase> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static RideAssignedViewModel_Factory create(pi.a_2<CancelRideFromDBUseCase> provider, pi.a_2<CancelRideUseCase> provider2) {
        return new RideAssignedViewModel_Factory(provider, provider2);
    }

    /**
     * Lets callers with ready use cases build the view model without going through providers.
     */
    public static RideAssignedViewModel newInstance(CancelRideFromDBUseCase cancelRideFromDBUseCase, CancelRideUseCase cancelRideUseCase) {
        return new RideAssignedViewModel(cancelRideFromDBUseCase, cancelRideUseCase);
    }

    @Override
    public RideAssignedViewModel get() {
        // Providers are read in constructor order: the database cancellation use case first, then
        // the ride cancellation use case.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
