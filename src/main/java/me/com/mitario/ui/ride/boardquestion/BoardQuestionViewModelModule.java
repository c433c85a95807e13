/*
 * Holds the ViewModel binding declaration and the string key for BoardQuestionDialogViewModel. The
 * private constructors keep every class here from being instantiated.
 */
package me.com.mitario.ui.ride.boardquestion;

import androidx.lifecycle.ViewModel;

public final class BoardQuestionViewModelModule {
  private BoardQuestionViewModelModule() {
  }

  public abstract static class ViewModelBinding {
    private ViewModelBinding() {
    }

    public abstract ViewModel bind(BoardQuestionDialogViewModel BoardQuestionDialogViewModel);
  }

  public static final class ViewModelKey {
    private ViewModelKey() {
    }

    public static String provide() {
      // The key equals the ViewModel's fully qualified class name.
      return "me.com.mitario.ui.ride.boardquestion.BoardQuestionDialogViewModel";
    }
  }
}
