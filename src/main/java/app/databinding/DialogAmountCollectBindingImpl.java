/*
 * Concrete binding for the amount-collection dialog. It finds the six id-tagged views in an
 * inflated tree, hands them to DialogAmountCollectBinding and keeps a single dirty bit. The layout
 * has no variables or observed fields, so rebinding only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class DialogAmountCollectBindingImpl extends DialogAmountCollectBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is left for the root
    // ConstraintLayout, which is why mapBindings below is asked for seven slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvCollectFromUser, 1);
    sViewsWithIds.put(R.id.edtChargeAmount, 2);
    sViewsWithIds.put(R.id.tvCurrencySymbol, 3);
    sViewsWithIds.put(R.id.view1, 4);
    sViewsWithIds.put(R.id.tvChargeDescription, 5);
    sViewsWithIds.put(R.id.btnDone, 6);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogAmountCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogAmountCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are cast from their slots in the superclass parameter order, with zero observed
    // local fields. For example, btnDone lives in slot 6 but is passed first.
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[6]
      , (android.widget.EditText) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.view.View) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that the mapping step matched on. setRootTag then attaches this binding to
    // the root view, so it can be found again from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so a run only resets the dirty state, and hasPendingBindings
        // turns false.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
