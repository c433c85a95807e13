/*
 * Starts the boarding request for a ride and passes every result of that request's flow to a
 * PassengerShowedCollector, whose showed flag decides between refreshing and cancelling the ride.
 */
package me.com.mitario.ui.ride.boardquestion

import me.com.mitario.data.datasource.remote.model.request.rideboard.RideBoardRequest

internal class PassengerShowedRoutine(
    fragment: BoardQuestionDialogFragment,
    rideId: String,
    rideBoardRequests: List<RideBoardRequest>,
    showed: Boolean,
) {
    private val fragment = fragment
    private val rideBoardRequests = rideBoardRequests
    private val rideId = rideId
    private val showed = showed

    /**
     * Suspends until the request flow completes, so it must be called from a coroutine.
     */
    suspend fun run() {
        val flow = BoardQuestionDialogFragment.getViewModelOf(fragment).putRideToBoardingState(rideId, rideBoardRequests)
        flow.collect(PassengerShowedCollector(fragment, rideId, showed))
    }
}
