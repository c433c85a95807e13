/*
 * Feeds the position manager's ride-offer events into HomeFragmentRideOfferCollector while
 * collection lasts.
 */
package me.com.mitario.ui.home

suspend fun collectRideOfferEvents(fragment: HomeFragment) {
    fragment.positionManager.rideOfferEvents.collect(HomeFragmentRideOfferCollector(fragment))
}
