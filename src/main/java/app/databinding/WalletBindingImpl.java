/*
 * Concrete binding for the e-wallet info layout. It maps thirteen slots to views, hands twelve of
 * them to its superclass and keeps the root ConstraintLayout in its own field. The static table
 * gives each id a slot from 1 to 12, mapBindings fills the array from the root using it, and the
 * private constructor casts each slot to its widget type. No variable or expression is bound:
 * invalidateAll raises a single dirty flag and requests a rebind, and executeBindings only clears
 * that flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WalletBindingImpl extends FragmentEWalletInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order here does not follow the superclass parameter order. For example, btnSave is slot
     * 8 but is the first view passed up.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.guidelineStart, 1);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineEnd, 2);
        sViewsWithIds.put(me.com.mitario.R.id.toolbar, 3);
        sViewsWithIds.put(me.com.mitario.R.id.txtChooseWallet, 4);
        sViewsWithIds.put(me.com.mitario.R.id.txtWalletType, 5);
        sViewsWithIds.put(me.com.mitario.R.id.txtEnterWalletNumber, 6);
        sViewsWithIds.put(me.com.mitario.R.id.txtWalletNumber, 7);
        sViewsWithIds.put(me.com.mitario.R.id.btnSave, 8);
        sViewsWithIds.put(me.com.mitario.R.id.divider, 9);
        sViewsWithIds.put(me.com.mitario.R.id.stc_title, 10);
        sViewsWithIds.put(me.com.mitario.R.id.stc_description, 11);
        sViewsWithIds.put(me.com.mitario.R.id.click_stc, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: indexes 1 to 12 from the table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (me.com.mitario.core.widgets.toolbarview.ToolBarView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The root is read from slot 0 and kept here, because the superclass receives only the
        // twelve child views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from that
        // view later.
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
            // True from construction until the first executeBindings, because the constructor
            // calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
