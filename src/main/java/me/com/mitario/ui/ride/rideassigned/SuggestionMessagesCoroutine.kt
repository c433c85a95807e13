/*
 * Streams cached suggestions from dataStoreManager into SuggestionMessageCollector for sending.
 */
package me.com.mitario.ui.ride.rideassigned

internal suspend fun RideAssignedFragment.suggestionMessagesCoroutine() {
    dataStoreManager.getSuggestionsCache().collect(SuggestionMessageCollector(this))
}
