/*
 * No-argument callback that forwards each invocation to the fragment's call-button handler.
 */
package me.com.mitario.ui.ride.boardquestion

internal class CallButtonAction(fragment: BoardQuestionDialogFragment) : () -> Unit {
    private val receiver = fragment

    override fun invoke() {
        receiver.callButtonAction()
    }
}
