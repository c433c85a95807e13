/*
 * Fills FragmentInRideBinding from a layout with a root ConstraintLayout, a CoordinatorLayout
 * holding an included bottom sheet, and eleven views mapped by id. mapBindings walks the root into
 * a fourteen-slot array, creating the included layout_in_ride_bottom_sheet as its own
 * LayoutInRideBottomSheetBinding in slot 2. That nested binding, statusIncluded, is registered as
 * contained and observed as local field 0. Invalidation, pending checks, lifecycle owner and
 * executeBindings are all forwarded to it. Bit 1 of the dirty flags marks a full rebind, and bit 0
 * a change reported by the included binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RideTaximeterBinding extends FragmentInRideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // 14 matches the slot count handed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        // The include sits in the view at slot 1, and its binding goes to slot 2; the three arrays
        // are parallel, one entry per include.
        includedLayouts.setIncludes(1
            , new String[] {"layout_in_ride_bottom_sheet"}
            , new int[] {2}
            , new int[] {me.com.mitario.R.layout.layout_in_ride_bottom_sheet});
        viewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 3 because slot 0 is the root, slot 1 the include's parent and slot 2
        // the included binding.
        viewsWithIds.put(me.com.mitario.R.id.taximeter, 3);
        viewsWithIds.put(me.com.mitario.R.id.testAccuracyBtn, 4);
        viewsWithIds.put(me.com.mitario.R.id.taximeter_label, 5);
        viewsWithIds.put(me.com.mitario.R.id.taximeter_distance, 6);
        viewsWithIds.put(me.com.mitario.R.id.taximeter_waiting_time, 7);
        viewsWithIds.put(me.com.mitario.R.id.taximeter_time, 8);
        viewsWithIds.put(me.com.mitario.R.id.callSupportGroup, 9);
        viewsWithIds.put(me.com.mitario.R.id.toolTip, 10);
        viewsWithIds.put(me.com.mitario.R.id.closeToolTip, 11);
        viewsWithIds.put(me.com.mitario.R.id.btnCallSupport, 12);
        viewsWithIds.put(me.com.mitario.R.id.btnAreaDirections, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RideTaximeterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }
    private RideTaximeterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included binding, handled in
        // onFieldChange as field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (LayoutInRideBottomSheetBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // coordinatorRoot is the superclass field filled from slot 1.
        this.coordinatorRoot.setTag(null);
        // Ties the included binding to this one as its container, before invalidateAll runs.
        setContainedBinding(this.statusIncluded);
        // Slot 0 is the root ConstraintLayout, kept only here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit and drops any earlier bit 0.
                mDirtyFlags = 0x2L;
        }
        // Without this the bottom sheet's own bindings would not be redone on a full invalidation.
        statusIncluded.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bottom sheet counts as pending here even when this binding's flags
        // are clear.
        if (statusIncluded.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        statusIncluded.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is statusIncluded, the only observed field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusIncluded((LayoutInRideBottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusIncluded(LayoutInRideBottomSheetBinding StatusIncluded, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting bit 0 and returning true makes the library schedule a rebind; other
                    // field ids leave the flags unchanged.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Both bits are cleared together, since no expression in this binding reads them.
            mDirtyFlags = 0;
        }
        // Runs the bottom sheet's pending bindings after this binding's flags are cleared.
        executeBindingsOn(statusIncluded);
    }
    // dirty flag; bit 0: included bottom sheet changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
