/*
 * Binds a layout rooted in a ConstraintLayout to fifteen views its superclass exposes, with no
 * binding expressions. Two of those views are themselves ConstraintLayouts, waiting_layout (slot
 * 2) and failure_layout (slot 10). The public constructor maps the tree once, and the private
 * constructor casts the slots into the superclass and keeps slot 0 as rootLayout2. invalidateAll
 * then marks bit 0 dirty and requests a rebind; executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RemainingAmountBinding extends RemainingAmountWaitingFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs are numbered in declaration order from 1 to 15; tv_amount_remaining_amount comes last at
     * 15.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.toolbar, 1);
        sViewsWithIds.put(me.com.mitario.R.id.waiting_layout, 2);
        sViewsWithIds.put(me.com.mitario.R.id.cpb_remaining_amount, 3);
        sViewsWithIds.put(me.com.mitario.R.id.tv_title_remaining_amount, 4);
        sViewsWithIds.put(me.com.mitario.R.id.iv_icon_msg_remaining_amount, 5);
        sViewsWithIds.put(me.com.mitario.R.id.tv_message_remaining_amount, 6);
        sViewsWithIds.put(me.com.mitario.R.id.vv_divider_remaining_amount, 7);
        sViewsWithIds.put(me.com.mitario.R.id.iv_icon_support_remaining_amount, 8);
        sViewsWithIds.put(me.com.mitario.R.id.tv_contact_support_remaining_amount, 9);
        sViewsWithIds.put(me.com.mitario.R.id.failure_layout, 10);
        sViewsWithIds.put(me.com.mitario.R.id.iv_payment_failure_activity, 11);
        sViewsWithIds.put(me.com.mitario.R.id.tv_failure_remaining_amount, 12);
        sViewsWithIds.put(me.com.mitario.R.id.tv_message_remaining_amount_failure, 13);
        sViewsWithIds.put(me.com.mitario.R.id.btn_contact_remaining_amount_failure, 14);
        sViewsWithIds.put(me.com.mitario.R.id.tv_amount_remaining_amount, 15);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    /**
     * Maps the tree once; the private constructor below only reads the resulting array.
     */
    public RemainingAmountBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots are the root plus 15 ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RemainingAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order starts with the button from slot 14 and ends with slot 15. Between
        // them, slot 7 is cast to a plain View and slots 10 and 2 to ConstraintLayout, so a change
        // of view type in the layout makes these casts throw ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[14]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.widget.ImageView) bindings[11]
                , (me.com.mitario.core.widgets.toolbarview.ToolBarView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.view.View) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                );
        // Slot 0 is the root itself, kept here because it is not among the superclass arguments.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // setRootTag stores this binding on the root, so the library can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value makes hasPendingBindings true.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to evaluate, so a rebind only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
