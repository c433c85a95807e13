/*
 * Concrete binding for a layout of five plain views inside a root ConstraintLayout, which it hands
 * to HelpCenterPlaceholderBinding2. With no variables or observed fields, rebinding only sets and
 * clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class RoundedCirclesBindingImpl extends HelpCenterPlaceholderBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Upper circle, upper rounded, lower circle, lower rounded and bottom take slots 1 to 5. Slot
    // 0 is the root, which gives six slots.
    sViewsWithIds.put(R.id.circleUpperView, 1);
    sViewsWithIds.put(R.id.roundedUpperView, 2);
    sViewsWithIds.put(R.id.circleLowerView, 3);
    sViewsWithIds.put(R.id.roundedLowerView, 4);
    sViewsWithIds.put(R.id.roundedBottom, 5);
  }
  // views
  private final ConstraintLayout mboundView0;

  public RoundedCirclesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RoundedCirclesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // All five arguments are plain View, so the casts cannot catch a wrong index. They follow the
    // superclass parameter order: lower circle (slot 3) first, then upper circle (1), bottom (5),
    // lower rounded (4) and upper rounded (2).
    super(bindingComponent, root, 0
      , (android.view.View) bindings[3]
      , (android.view.View) bindings[1]
      , (android.view.View) bindings[5]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[2]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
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
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is stored, and every id is answered with true.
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
