/*
 * No-argument callback that forwards each invocation to the fragment's message-button handler.
 */
package me.com.mitario.ui.ride.boardquestion

internal class MessageButtonAction(fragment: BoardQuestionDialogFragment) : () -> Unit {
    private val receiver = fragment

    override fun invoke() {
        receiver.messageButtonClicked()
    }
}
