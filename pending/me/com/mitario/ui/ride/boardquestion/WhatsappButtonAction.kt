/*
 * No-argument callback that forwards each invocation to the fragment's WhatsApp-button handler.
 */
package me.com.mitario.ui.ride.boardquestion

internal class WhatsappButtonAction(fragment: BoardQuestionDialogFragment) : () -> Unit {
    private val receiver = fragment

    override fun invoke() {
        receiver.whatsappButtonClicked()
    }
}
