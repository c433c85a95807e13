package me.com.mitario.ui.ride.boardquestion

/** Where the board question's request stands, as the dialog shows it. */
sealed class DialogState {
    object Idle : DialogState()
    object Loading : DialogState()
    object Success : DialogState()
    data class Error(val title: String?, val message: String?) : DialogState()
}
