/*
 * Concrete binding for the board-question fragment, whose only bound content is an included dialog
 * layout. The constructor maps the root and the include into a two-slot array and makes itself the
 * include's container before it invalidates. After that, invalidation, pending checks, execution
 * and the lifecycle owner all pass from this binding on to questionDialog. A change report from
 * the include sets the low dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class FragmentBoardQuestionBindingImpl extends FragmentBoardQuestionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // The include sits inside the view at slot 0, which is the root. It is tagged
    // fragment_board_question_dialog, and its binding lands in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"fragment_board_question_dialog"},
        new int[] {1},
        new int[] {R.layout.fragment_board_question_dialog});
    sViewsWithIds = null;
  }
  // views
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public FragmentBoardQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentBoardQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared, id 0, which onFieldChange treats as the included binding.
    super(bindingComponent, root, 1
      , (BoardQuestionDialogBinding) bindings[1]
      );
    setContainedBinding(this.questionDialog);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is plain assignment rather than OR, so a pending included-change bit is dropped
        // here. The child is invalidated right after.
        mDirtyFlags = 0x2L;
    }
    questionDialog.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (questionDialog.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(questionDialog);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIncludedChanged((BoardQuestionDialogBinding) object, fieldId);
    }
    return false;
  }
  private boolean onIncludedChanged(BoardQuestionDialogBinding includedLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Example: flags at 0 after executeBindings become 0x1 here, so hasPendingBindings
            // returns true until the next run. Any fieldId other than 0 is ignored and reported as
            // false.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.questionDialog.setLifecycleOwner(lifecycleOwner);
  }

  // dirty flag: bit 0 marks a change in the included layout, bit 1 a full invalidation
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
