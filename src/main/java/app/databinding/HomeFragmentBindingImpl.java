/*
 * Binds the home screen layout to the typed view fields of FragmentHomeBinding. The static id
 * table assigns views to slots, the public constructor has mapBindings fill a 37-slot array from
 * the root, and the private constructor casts each slot into a superclass field. There are no
 * variables or observed fields, so mDirtyFlags only marks a pending rebind. invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, all under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HomeFragmentBindingImpl extends FragmentHomeBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  static {
    // The include table is null. The banner in slot 1 is instead wrapped by
    // NotificationBannerBinding.bind in the private constructor.
    sIncludes = null;
    // Each entry maps a view id to its slot. Slots run from 1 to 36, and slot 0 is left for the
    // root-level view, which is why 37 is passed to mapBindings. A new id needs slot 37, a size of
    // 38, and a matching superclass argument.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(me.com.mitario.R.id.elm_banner_home, 1);
    sViewsWithIds.put(me.com.mitario.R.id.map_container_home_fragment, 2);
    sViewsWithIds.put(me.com.mitario.R.id.drawerButton, 3);
    sViewsWithIds.put(me.com.mitario.R.id.viewGradientBanner, 4);
    sViewsWithIds.put(me.com.mitario.R.id.cl_creditView, 5);
    sViewsWithIds.put(me.com.mitario.R.id.cl_current_balance, 6);
    sViewsWithIds.put(me.com.mitario.R.id.textView2, 7);
    sViewsWithIds.put(me.com.mitario.R.id.tv_cash_lobby_fragment, 8);
    sViewsWithIds.put(me.com.mitario.R.id.tv_currency_lobby_fragment, 9);
    sViewsWithIds.put(me.com.mitario.R.id.view, 10);
    sViewsWithIds.put(me.com.mitario.R.id.imageViewTopUp, 11);
    sViewsWithIds.put(me.com.mitario.R.id.home_composable, 12);
    sViewsWithIds.put(me.com.mitario.R.id.verified_composable, 13);
    sViewsWithIds.put(me.com.mitario.R.id.viewGradientVelocimeter, 14);
    sViewsWithIds.put(me.com.mitario.R.id.toolTipContainer, 15);
    sViewsWithIds.put(me.com.mitario.R.id.blockTitle, 16);
    sViewsWithIds.put(me.com.mitario.R.id.blockDescription, 17);
    sViewsWithIds.put(me.com.mitario.R.id.blockCallSupport, 18);
    sViewsWithIds.put(me.com.mitario.R.id.btnHelpCenter, 19);
    sViewsWithIds.put(me.com.mitario.R.id.blockClickable, 20);
    sViewsWithIds.put(me.com.mitario.R.id.lay_btn_go, 21);
    sViewsWithIds.put(me.com.mitario.R.id.velocimeter, 22);
    sViewsWithIds.put(me.com.mitario.R.id.btn_go_lobby_fragment, 23);
    sViewsWithIds.put(me.com.mitario.R.id.btn_map_movement, 24);
    sViewsWithIds.put(me.com.mitario.R.id.connectivity_container, 25);
    sViewsWithIds.put(me.com.mitario.R.id.currentStatusTextLayout, 26);
    sViewsWithIds.put(me.com.mitario.R.id.currentStatus, 27);
    sViewsWithIds.put(me.com.mitario.R.id.ll_eta_pin, 28);
    sViewsWithIds.put(me.com.mitario.R.id.tv_eta_pin, 29);
    sViewsWithIds.put(me.com.mitario.R.id.tv_eta_pin_min_label, 30);
    sViewsWithIds.put(me.com.mitario.R.id.cv_pickup_home, 31);
    sViewsWithIds.put(me.com.mitario.R.id.tv_pickUp_address_home, 32);
    sViewsWithIds.put(me.com.mitario.R.id.cv_estimated_fare_distance_ride_offer, 33);
    sViewsWithIds.put(me.com.mitario.R.id.tv_estimated_fare, 34);
    sViewsWithIds.put(me.com.mitario.R.id.tv_trip_distance, 35);
    sViewsWithIds.put(me.com.mitario.R.id.fcv_ride_bottom_sheet, 36);
  }

  public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings stores each view whose id is in sViewsWithIds at that id's slot in the returned
    // array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }
  private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, and 0 is the count of
    // observed local fields. A cast that disagrees with the inflated view throws
    // ClassCastException. Slot 1 is wrapped rather than cast, and is null if that view is absent.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (androidx.appcompat.widget.AppCompatButton) bindings[19]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
        , (android.widget.RelativeLayout) bindings[26]
        , (androidx.cardview.widget.CardView) bindings[33]
        , (androidx.cardview.widget.CardView) bindings[31]
        , (android.widget.ImageView) bindings[3]
        , bindings[1] != null ? NotificationBannerBinding.bind((android.view.View) bindings[1]) : null
        , (androidx.fragment.app.FragmentContainerView) bindings[36]
        , (androidx.compose.ui.platform.ComposeView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.RelativeLayout) bindings[28]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
        , (me.com.mitario.core.widgets.arcanimation.VelocimeterView) bindings[22]
        , (androidx.compose.ui.platform.ComposeView) bindings[13]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[14]
        );
    // Clears layoutRideCard's plain tag before setRootTag stores this binding on the root view.
    this.layoutRideCard.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag value with the single bit 1 and requests a rebind.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // For example, just after construction the flags hold 1, so this returns true. After
      // executeBindings sets them to 0, it returns false until the next invalidateAll.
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
    // No variables are declared, so every id is reported as set and the value is not kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since there are no observed fields whose changes could ask for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No variable values are applied, so executing only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
}
