/*
 * Binds a layout rooted in a ScrollView to seven views its superclass exposes, including the
 * custom OTPView and ToolBarView; the layout has no binding expressions. The public constructor
 * maps the tree once into eight slots. The private constructor casts slots 1 to 7 into the
 * superclass and keeps slot 0 as scrollView. invalidateAll then sets bit 0 of mDirtyFlags and
 * requests a rebind, which executeBindings answers by clearing the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OtpBinding extends OtpFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each ID gets the slot its view takes in the bindings array; slot 0 stays for the ScrollView
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.guidelineStart, 1);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineEnd, 2);
        sViewsWithIds.put(me.com.mitario.R.id.toolbar, 3);
        sViewsWithIds.put(me.com.mitario.R.id.txtDescription, 4);
        sViewsWithIds.put(me.com.mitario.R.id.otp_view, 5);
        sViewsWithIds.put(me.com.mitario.R.id.txtResendCodeCounter, 6);
        sViewsWithIds.put(me.com.mitario.R.id.btnContinue, 7);
    }
    // views
    private final android.widget.ScrollView scrollView;

    public OtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button from slot 7 leads the superclass parameter list, followed by the guidelines
        // (1, 2), the OTPView (5), the toolbar (3) and the two text views (4, 6).
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (me.com.mitario.ui.otp.OTPView) bindings[5]
                , (me.com.mitario.core.widgets.toolbarview.ToolBarView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Cleared before setRootTag, so the root holds this binding rather than the tag it was
        // inflated with.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value here makes hasPendingBindings return true until
                // executeBindings runs.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
