/*
 * Binds the in-ride bottom sheet views into the fields of LayoutInRideBottomSheetBinding. A static
 * table assigns 28 view ids to slots 1 to 28, mapBindings fills a 29-slot array from the root, and
 * the private constructor casts the slots into the superclass in its parameter order. There are no
 * variables or observed fields, so the only state is dirtyFlags. invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it, all under the
 * instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NewRideBindingImpl extends LayoutInRideBottomSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static initializers run in textual order, so this table is created before the static block
     * below fills it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots run from 1 to 28, with 0 kept for the root-level view. Adding an id means using
        // slot 29, raising the 29 passed to mapBindings, and adding a matching superclass
        // argument.
        sViewsWithIds.put(me.com.mitario.R.id.containerTop, 1);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineStart, 2);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineEnd, 3);
        sViewsWithIds.put(me.com.mitario.R.id.taximeter, 4);
        sViewsWithIds.put(me.com.mitario.R.id.taximeter_label, 5);
        sViewsWithIds.put(me.com.mitario.R.id.taximeter_distance, 6);
        sViewsWithIds.put(me.com.mitario.R.id.taximeter_waiting_time, 7);
        sViewsWithIds.put(me.com.mitario.R.id.taximeter_time, 8);
        sViewsWithIds.put(me.com.mitario.R.id.touch_area_directions, 9);
        sViewsWithIds.put(me.com.mitario.R.id.swipeUp, 10);
        sViewsWithIds.put(me.com.mitario.R.id.newRidePickupLineOne, 11);
        sViewsWithIds.put(me.com.mitario.R.id.newRidePickupLineTwo, 12);
        sViewsWithIds.put(me.com.mitario.R.id.dividerTop, 13);
        sViewsWithIds.put(me.com.mitario.R.id.newRideDirection, 14);
        sViewsWithIds.put(me.com.mitario.R.id.newRideCall, 15);
        sViewsWithIds.put(me.com.mitario.R.id.newRideMessage, 16);
        sViewsWithIds.put(me.com.mitario.R.id.passenger_info, 17);
        sViewsWithIds.put(me.com.mitario.R.id.space, 18);
        sViewsWithIds.put(me.com.mitario.R.id.cl_contact_passenger, 19);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineMiddle, 20);
        sViewsWithIds.put(me.com.mitario.R.id.contact_section, 21);
        sViewsWithIds.put(me.com.mitario.R.id.dividerTwo, 22);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineStartContainer, 23);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineEndContainer, 24);
        sViewsWithIds.put(me.com.mitario.R.id.bt_charge_ride, 25);
        sViewsWithIds.put(me.com.mitario.R.id.divider2, 26);
        sViewsWithIds.put(me.com.mitario.R.id.callEmergency, 27);
        sViewsWithIds.put(me.com.mitario.R.id.tvEmergencyCallDescription, 28);
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variable values are applied, so this only marks the binding as up to date.
            dirtyFlags = 0;
        }
    }
    public NewRideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array length: slot 0 plus the 28 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private NewRideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so bindings[25] comes first and the
        // root-level bindings[0] second. A cast that disagrees with the inflated view type throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.compose.ui.platform.ComposeView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.legacy.widget.Space) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            );
        // Clears layoutInfo's plain tag before setRootTag stores this binding on the root.
        this.layoutInfo.setTag(null);
        setRootTag(root);
        // dirtyFlags is declared at the end of the class, but its all-ones initializer still runs
        // right after super returns. This call then replaces that value with 1.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run since the last executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist, so every call reports success and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change ever asks for a rebind.
        return false;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
