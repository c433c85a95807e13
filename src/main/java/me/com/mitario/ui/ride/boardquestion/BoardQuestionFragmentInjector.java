/*
 * Lets the fragment's component inject a BoardQuestionDialogFragment's fields on its first attach.
 */
package me.com.mitario.ui.ride.boardquestion;

public interface BoardQuestionFragmentInjector {
  void inject(BoardQuestionDialogFragment fragment);
}
