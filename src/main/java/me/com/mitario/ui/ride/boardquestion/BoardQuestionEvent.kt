/*
 * Sealed events for the board question screen: a timer tick carrying text, or nothing.
 */
package me.com.mitario.ui.ride.boardquestion

internal sealed class BoardQuestionEvent {

  internal data class TickEvent(var time: String) : BoardQuestionEvent()

  internal object EmptyEvent : BoardQuestionEvent()
}
