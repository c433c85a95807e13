/*
 * Fills RideOfferDialogBinding's fields from the dialog's view tree. The static table puts eight
 * ids in slots 1 to 8, mapBindings fills a 9-slot array with slot 0 for the root layout, and the
 * private constructor casts the slots in superclass parameter order. There are no variables, so
 * mDirtyFlags only marks a pending rebind: invalidateAll sets it to 1, executeBindings clears it
 * and hasPendingBindings reads it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RideOfferDialogBindingImpl extends RideOfferDialogBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  static {
    sIncludes = null;
    // Slots must match the indexes read in the private constructor. For example,
    // btn_accept_ride_offer in slot 7 becomes acceptButton.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(me.com.mitario.R.id.iv_ic_person, 1);
    sViewsWithIds.put(me.com.mitario.R.id.tv_service_type_ride_offer, 2);
    sViewsWithIds.put(me.com.mitario.R.id.tv_time_km_rider_offer, 3);
    sViewsWithIds.put(me.com.mitario.R.id.tv_surge_multiplier_ride_offer, 4);
    sViewsWithIds.put(me.com.mitario.R.id.pb_count_ride_offer, 5);
    sViewsWithIds.put(me.com.mitario.R.id.tv_pickUp_address_ride_offer, 6);
    sViewsWithIds.put(me.com.mitario.R.id.btn_accept_ride_offer, 7);
    sViewsWithIds.put(me.com.mitario.R.id.btn_reject_ride_offer, 8);
  }

  public RideOfferDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is slot 0 plus the eight mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private RideOfferDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // rootLayout is slot 0. Its plain tag is cleared before setRootTag stores this binding on the
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Moves the flags from all ones to 1 and requests a rebind, so hasPendingBindings is true
    // until executeBindings runs.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is reported as set and the value is not kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the pending flag, since no values are bound.
      mDirtyFlags = 0;
    }
  }
}
