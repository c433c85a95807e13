/*
 * Creates the concrete binding for the refer screen and feeds its views to
 * FragmentReferDriverBinding. The static block maps each view id to a slot in the array that
 * mapBindings fills. The public constructor fills that array and the private one casts each slot
 * to its view type. The layout declares no variables, so the binding lifecycle only sets and
 * clears a dirty-flag word guarded by synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public class ReferFragmentBinding extends FragmentReferDriverBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Slot 0 is left for the root, so the ids are numbered 1 to 11. The 12 passed to mapBindings
     * is those 11 slots plus the root.
     */
    private static final SparseIntArray viewIds;
    /**
     * Nonzero means a rebind is pending. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(me.com.mitario.R.id.guidelineStart, 1);
        sparseIntArray.put(me.com.mitario.R.id.guidelineEnd, 2);
        sparseIntArray.put(me.com.mitario.R.id.toolbar, 3);
        sparseIntArray.put(me.com.mitario.R.id.referTitle, 4);
        sparseIntArray.put(me.com.mitario.R.id.bannerImage, 5);
        sparseIntArray.put(me.com.mitario.R.id.referMessage, 6);
        sparseIntArray.put(me.com.mitario.R.id.linkLable, 7);
        sparseIntArray.put(me.com.mitario.R.id.ref_text_box, 8);
        sparseIntArray.put(me.com.mitario.R.id.referText, 9);
        sparseIntArray.put(me.com.mitario.R.id.copy_button, 10);
        sparseIntArray.put(me.com.mitario.R.id.shareButton, 11);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit this class uses, then schedules a rebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observable fields, so a field change never triggers a
        // rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, executing only clears the pending state, so hasPendingBindings
            // becomes false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as accepted while storing nothing.
        return true;
    }

    public ReferFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private ReferFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are handed over by the superclass's parameter order, not by slot number. For
        // example, bindings[5] (bannerImage) and bindings[10] (copy_button) are the two image
        // views, and bindings[2] is passed before bindings[1].
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[10], (Guideline) bindings[2], (Guideline) bindings[1], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[8], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[4], (AppCompatButton) bindings[11], (ToolBarView) bindings[3]);
        // All bits start set, so the binding counts as dirty until invalidateAll and
        // executeBindings run.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clearing the root layout's tag and then calling setRootTag records this binding on root.
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
