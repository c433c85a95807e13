/*
 * Callback that reports the passenger as having shown up, then logs one of two analytics events
 * depending on whether the fragment's current ride is an order.
 */
package me.com.mitario.ui.ride.boardquestion

import app.analytics.AnalyticsTracker

internal class PassengerShowedClickAction(fragment: BoardQuestionDialogFragment) : () -> Unit {
    private val receiver = fragment

    override fun invoke() {
        // The report is sent first, so it goes out even when there is no ride entity or analytics
        // tracker.
        receiver.sendPassengerShowedOf(true)
        val rideEntity = BoardQuestionDialogFragment.getRideEntity(receiver)
        // With no ride entity, nothing is logged.
        if (rideEntity != null) {
            if (rideEntity.isOrder) {
                val tracker = AnalyticsTracker.getInstance()
                if (tracker != null) {
                    tracker.cleverTapAction196()
                }
            } else {
                val tracker2 = AnalyticsTracker.getInstance()
                if (tracker2 != null) {
                    tracker2.cleverTapAction039()
                }
            }
        }
    }
}
