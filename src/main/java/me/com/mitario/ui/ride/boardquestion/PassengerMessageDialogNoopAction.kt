/*
 * Stateless callback object that performs no action when invoked.
 */
package me.com.mitario.ui.ride.boardquestion

internal object PassengerMessageDialogNoopAction : () -> Unit {
    override fun invoke() {
    }
}
