/*
 * Stateless callback object with an empty invoke body.
 */
package me.com.mitario.ui.ride.boardquestion

internal object RideCancelDialogNoopAction2 : () -> Unit {
    override fun invoke() {
    }
}
