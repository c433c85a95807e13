/*
 * Concrete binding for the ride-assigned layout. It finds fourteen id-tagged views plus the root
 * in one pass and hands all fifteen to RideAssignedBottomSheetBinding2. There are no variables or
 * observed fields, so its dirty state is a single bit, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RideAssignedBindingImpl extends RideAssignedBottomSheetBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 14 follow the order of these puts. Slot 0 is the root ConstraintLayout, so
    // mapBindings below asks for fifteen slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(me.com.mitario.R.id.mcv_main_ride_assigned, 1);
    sViewsWithIds.put(me.com.mitario.R.id.startGuideline, 2);
    sViewsWithIds.put(me.com.mitario.R.id.endGuideline, 3);
    sViewsWithIds.put(me.com.mitario.R.id.tvPassengerName, 4);
    sViewsWithIds.put(me.com.mitario.R.id.dividerOneHorizontal, 5);
    sViewsWithIds.put(me.com.mitario.R.id.contact_composable, 6);
    sViewsWithIds.put(me.com.mitario.R.id.dividerTwoHorizontal, 7);
    sViewsWithIds.put(me.com.mitario.R.id.tvCompleteAddress, 8);
    sViewsWithIds.put(me.com.mitario.R.id.btnArrived, 9);
    sViewsWithIds.put(me.com.mitario.R.id.btnCancel, 10);
    sViewsWithIds.put(me.com.mitario.R.id.divider1, 11);
    sViewsWithIds.put(me.com.mitario.R.id.callEmergency, 12);
    sViewsWithIds.put(me.com.mitario.R.id.tvEmergencyCallDescription, 13);
    sViewsWithIds.put(me.com.mitario.R.id.btn_area_directions, 14);
  }

  public RideAssignedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private RideAssignedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are cast from their slots in the superclass parameter order, not in slot order:
    // the directions button from slot 14 comes first, then arrived (9) and cancel (10). Several
    // types repeat: two Guidelines, three plain View dividers and four AppCompatTextViews. A
    // swapped index among these still compiles but binds the wrong view.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatButton) bindings[14]
      , (androidx.appcompat.widget.AppCompatButton) bindings[9]
      , (androidx.appcompat.widget.AppCompatButton) bindings[10]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
      , (androidx.compose.ui.platform.ComposeView) bindings[6]
      , (android.view.View) bindings[11]
      , (android.view.View) bindings[5]
      , (android.view.View) bindings[7]
      , (androidx.constraintlayout.widget.Guideline) bindings[2]
      , (com.google.android.material.card.MaterialCardView) bindings[1]
      , (androidx.constraintlayout.widget.Guideline) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      );
    // This class keeps no separate root field, so the root is reached through the rootLayout field
    // the superclass got from slot 0. Its mapping tag is cleared, then the binding is attached to
    // the root view.
    this.rootLayout.setTag(null);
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
