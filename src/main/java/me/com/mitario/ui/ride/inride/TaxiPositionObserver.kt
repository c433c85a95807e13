/*
 * Feeds taxi position results into a TaxiPositionCollector bound to this fragment.
 */
package me.com.mitario.ui.ride.inride

suspend fun InRideFragment.observeTaxiPositions() {
    positionManager.taxiPositionFlow.collect(TaxiPositionCollector(this))
}
