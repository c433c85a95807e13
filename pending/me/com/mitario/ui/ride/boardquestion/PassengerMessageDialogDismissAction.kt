/*
 * No-argument callback that clears the fragment's stored alert dialog by passing null to its
 * static setter.
 */
package me.com.mitario.ui.ride.boardquestion

internal class PassengerMessageDialogDismissAction(fragment: BoardQuestionDialogFragment) : () -> Unit {
    private val receiver = fragment

    override fun invoke() {
        BoardQuestionDialogFragment.setAlertDialog(receiver, null)
    }
}
