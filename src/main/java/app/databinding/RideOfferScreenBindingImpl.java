/*
 * Concrete binding for a screen whose root CoordinatorLayout wraps one included
 * ride_offer_bottomsheet layout. The include's RideOfferBottomSheetBinding2 lands in slot 1, and
 * the superclass stores it as includedLayout. This binding then acts as its container, passing
 * invalidation, pending checks, execution and the lifecycle owner on to it. A report from local
 * field 0 with fieldId 0 sets the low dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class RideOfferScreenBindingImpl extends RideOfferBottomSheetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // Index 0 is the view that holds the include, which is the root. The string is the include's
    // tag, and slot 1 receives its binding.
    sIncludes.setIncludes(0, 
        new String[] {"ride_offer_bottomsheet"},
        new int[] {1},
        new int[] {R.layout.ride_offer_bottomsheet});
    sViewsWithIds = null;
  }
  // views
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public RideOfferScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private RideOfferScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (RideOfferBottomSheetBinding2) bindings[1]
      );
    setContainedBinding(this.includedLayout);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is assignment, not OR: any pending include bit is replaced by the full-invalidation
        // bit before the include itself is invalidated.
        mDirtyFlags = 0x2L;
    }
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includedLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includedLayout);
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
        return onIncludedChanged((RideOfferBottomSheetBinding2) object, fieldId);
    }
    return false;
  }
  /**
   * The parameter shadows the includedLayout field and is never read. Only fieldId decides, and
   * only 0 marks this binding dirty.
   */
  private boolean onIncludedChanged(RideOfferBottomSheetBinding2 includedLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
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
    this.includedLayout.setLifecycleOwner(lifecycleOwner);
  }

  // dirty flag: bit 0 marks a change in the included layout, bit 1 a full invalidation
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
