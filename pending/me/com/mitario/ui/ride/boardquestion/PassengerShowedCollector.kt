/*
 * Collects each result of a boarding request and updates the dialog from it. A loading result logs
 * the boarding and shows the progress dialog, and a success or failure dismisses that dialog. On a
 * 200 success, a passenger who showed up triggers a ride refresh whose results go to
 * PassengerShowedResultHandler. A no-show instead cancels the ride, clears the session's current
 * ride, closes the question and refreshes home. A failure toasts the server message, or a generic
 * error when that message is null or empty.
 */
package me.com.mitario.ui.ride.boardquestion

import app.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.RideBoardResponse
import me.com.mitario.utils.ToastUtils

// Handles the board request result: on success either refreshes the ride or cancels it.
internal class PassengerShowedCollector(
    fragment: BoardQuestionDialogFragment,
    rideId: String,
    showed: Boolean,
) : FlowCollector<Result<RideBoardResponse>> {
    private val showed = showed
    private val fragment = fragment
    private val rideId = rideId

    override suspend fun emit(result: Result<RideBoardResponse>) {
        when (result) {
            is Result.Loading<RideBoardResponse> -> {
                val tracker = AnalyticsTracker.getInstance()
                if (tracker != null) {
                    tracker.logRideBoarded(rideId)
                }
                fragment.showProgressDialog()
            }
            is Result.Success<RideBoardResponse> -> {
                fragment.dismissSafely(fragment.progressDialog)
                // A success with any other response code only dismisses the progress dialog and
                // leaves the overtime flag and the ride unchanged.
                if (result.responseCode == 200) {
                    BoardQuestionDialogFragment.setOvertimeActive(fragment, false)
                    if (showed) {
                        val updatedRideFlow = BoardQuestionDialogFragment.getViewModelOf(fragment).updateRide()
                        // Collecting here suspends this emit until the refreshed-ride flow
                        // completes.
                        updatedRideFlow.collect(PassengerShowedResultHandler(fragment, this.rideId, result))
                    } else {
                        val tracker2 = AnalyticsTracker.getInstance()
                        if (tracker2 != null) {
                            tracker2.cleverTapAction217()
                        }
                        val rideEntity = BoardQuestionDialogFragment.getRideEntity(fragment)
                        if (rideEntity != null) {
                            val rideId2 = rideEntity.rideId
                            // The current ride is cleared only when there was a ride id to cancel,
                            // but closing the question and refreshing home run either way.
                            if (rideId2 != null) {
                                BoardQuestionDialogFragment.getViewModelOf(fragment).cancelRideFromPassenger(rideId2)
                                DriverSessionState.currentRide = null
                            }
                        }
                        BoardQuestionDialogFragment.closeQuestion(fragment)
                        BoardQuestionDialogFragment.refreshHomeOf(fragment)
                    }
                }
            }
            is Result.Failure<RideBoardResponse> -> {
                fragment.dismissSafely(fragment.progressDialog)
                val message = result.message
                val ctx = fragment.requireContext()
                // A null or empty message falls through to the generic error string below.
                if (message != null){
                    if (message.isNotEmpty()) {
                        ToastUtils.showLongToast(ctx, result.message)
                        // Returning here skips the generic error toast.
                        return
                    }
                }
                val errorMsg = fragment.resources.getString(R.string.generic_server_error) as String
                ToastUtils.showLongToast(ctx, errorMsg)
            }
        }
    }
}
