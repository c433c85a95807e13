/*
 * Lets the base fragment inject a RideHistoryFragment through its component.
 */
package me.com.mitario.ui.ridehistory;

public interface RideHistoryFragmentInjector {
    void inject(RideHistoryFragment fragment);
}
