/*
 * Supplies the string key of BoardQuestionDialogViewModel, read from
 * BoardQuestionViewModelModule.ViewModelKey. One shared instance is held in InstanceHolder and
 * created when that holder class is first loaded.
 */
package me.com.mitario.ui.ride.boardquestion;


import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class BoardQuestionViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static BoardQuestionViewModelKeyProvider create() {
    return InstanceHolder.instance();
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws if provide() returns null.
    return Preconditions.checkNotNullFromProvides(BoardQuestionViewModelModule.ViewModelKey.provide());
  }

  public static final class InstanceHolder {
    private static final BoardQuestionViewModelKeyProvider INSTANCE = new BoardQuestionViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static BoardQuestionViewModelKeyProvider instance() {
      return INSTANCE;
    }
  }
}
