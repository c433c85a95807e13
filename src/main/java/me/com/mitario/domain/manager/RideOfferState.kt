/*
 * Closed set of four stateless ride offer states: idle, loading, active and error.
 */
package me.com.mitario.domain.manager

sealed class RideOfferState {
    object Idle : RideOfferState()
    object Loading : RideOfferState()
    object Active : RideOfferState()
    object Error : RideOfferState()
}
