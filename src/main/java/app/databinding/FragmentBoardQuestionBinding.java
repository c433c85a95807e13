/*
 * Exposes the included question-dialog binding of the board-question fragment layout and offers
 * static bind and inflate factories. Overloads that lack a component fall back to
 * DataBindingUtil.getDefaultComponent(). They then reach ViewDataBinding.bind or inflateInternal
 * with R.layout.fragment_board_question.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class FragmentBoardQuestionBinding extends ViewDataBinding {
  /**
   * This is the nested binding of the included layout, not a plain view, so callers reach the
   * dialog's views through it.
   */
  public final BoardQuestionDialogBinding questionDialog;

  public FragmentBoardQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoardQuestionDialogBinding questionDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionDialog = questionDialog;
  }

  public static FragmentBoardQuestionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBoardQuestionBinding bind(View view,
      Object component) {
    // Three arguments select the inherited ViewDataBinding.bind, not the two-argument overload.
    return (FragmentBoardQuestionBinding)bind(component, view, R.layout.fragment_board_question);
  }

  public static FragmentBoardQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBoardQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBoardQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentBoardQuestionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_board_question, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentBoardQuestionBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and unattached, and the result is cast to this type.
    return (FragmentBoardQuestionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_board_question, null, false, component);
  }
}
