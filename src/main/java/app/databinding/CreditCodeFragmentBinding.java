/*
 * Concrete binding for the credit-code screen. Its constructor has mapBindings collect sixteen
 * views into an array, passes fifteen of them to the WalletTopUpBinding constructor, and keeps
 * slot 0, the ScrollView root, for itself. There are no binding variables or observed fields, so
 * setVariable and onFieldChange do no work. executeBindings only clears the dirty flags that
 * invalidateAll set as construction finished.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CreditCodeFragmentBinding extends WalletTopUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; the root has no entry here and sits
        // in slot 0. For example, the toolbar id maps to 3, so bindings[3] becomes the ToolBarView
        // argument of the super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.guidelineStart, 1);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineEnd, 2);
        sViewsWithIds.put(me.com.mitario.R.id.toolbar, 3);
        sViewsWithIds.put(me.com.mitario.R.id.txtHeader, 4);
        sViewsWithIds.put(me.com.mitario.R.id.cv_ride_codes, 5);
        sViewsWithIds.put(me.com.mitario.R.id.tv_invalid_code_head, 6);
        sViewsWithIds.put(me.com.mitario.R.id.tv_invalid_code_msg, 7);
        sViewsWithIds.put(me.com.mitario.R.id.txtCreditCode, 8);
        sViewsWithIds.put(me.com.mitario.R.id.tv_code_accepted_head, 9);
        sViewsWithIds.put(me.com.mitario.R.id.txtValidatedCode, 10);
        sViewsWithIds.put(me.com.mitario.R.id.btNext, 11);
        sViewsWithIds.put(me.com.mitario.R.id.tv_or_head, 12);
        sViewsWithIds.put(me.com.mitario.R.id.bt_top_up_mada_card, 13);
        sViewsWithIds.put(me.com.mitario.R.id.editCode, 14);
        sViewsWithIds.put(me.com.mitario.R.id.txtCreditValue, 15);
    }
    // Non-zero while bindings are pending.
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView scrollView0;

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingVariableId) {
        // No field is observed, so this never reports a change that would need a rebind.
        return false;
    }

    public CreditCodeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is one slot for the root plus the fifteen ids in the map; every index in the map must
        // stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CreditCodeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: bindings[11]
        // (btNext) lands in btnContinue and bindings[13] lands in btnTopUp. The 0 is the count of
        // observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (me.com.mitario.core.widgets.toolbarview.ToolBarView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.scrollView0 = (ScrollView) bindings[0];
        // Clears the root's tag, which mapBindings has already read, before setRootTag ties this
        // binding to the root view.
        this.scrollView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the flags hold 1 instead of -1 once
        // the constructor returns.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // There are no expressions to evaluate, so a pass only clears the flags, after
                // which hasPendingBindings returns false.
                mDirtyFlags = 0;
        }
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
        // True from the initial -1 until executeBindings() resets the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value, so callers always see true.
        return true;
    }
}
