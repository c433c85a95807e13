/*
 * Stateless callback object whose invocation does nothing.
 */
package me.com.mitario.ui.ride.boardquestion

internal object RideCancelDialogNoopAction1 : () -> Unit {
    override fun invoke() {
    }
}
