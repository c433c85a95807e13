/*
 * Concrete binding for the profile fragment layout. mapBindings places the nine views with ids in
 * slots 1 to 9 and the root ConstraintLayout in slot 0. The constructor passes the nine views to
 * ProfileFragmentBinding and keeps the root. No variables are bound, so the dirty flag only
 * records a rebind request: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileBindingImpl extends ProfileFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings slots, with slot 0 kept for the root. That is why the array size
     * given to mapBindings is 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.toolbar, 1);
        sViewsWithIds.put(me.com.mitario.R.id.driver_name, 2);
        sViewsWithIds.put(me.com.mitario.R.id.driver_car_and_plate, 3);
        sViewsWithIds.put(me.com.mitario.R.id.driver_email, 4);
        sViewsWithIds.put(me.com.mitario.R.id.separator, 5);
        sViewsWithIds.put(me.com.mitario.R.id.bt_edit_email, 6);
        sViewsWithIds.put(me.com.mitario.R.id.bt_documents, 7);
        sViewsWithIds.put(me.com.mitario.R.id.bt_car_data, 8);
        sViewsWithIds.put(me.com.mitario.R.id.bt_bank_details, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots means the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the four buttons go first in slot
        // order 9, 8, 7, 6. The three texts come next as 3, 4, 2, then the separator in slot 5 and
        // the toolbar in slot 1 last.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[5]
            , (me.com.mitario.core.widgets.toolbarview.ToolBarView) bindings[1]
            );
        // The layout root must be a ConstraintLayout for this cast to succeed.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Starting from all bits set, this leaves only bit 1 dirty and schedules the first rebind.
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
        // The check runs under the lock on this, matching the writes in invalidateAll and
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is written to views. Clearing the flag completes the rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
