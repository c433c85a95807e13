/*
 * Concrete binding for the account-deletion screen. The constructor has mapBindings gather
 * fourteen views and passes all of them, including the root LinearLayoutCompat in slot 0, to the
 * FragmentDeleteAccountBinding constructor. It then registers itself on the root and marks itself
 * dirty. Because there are no variables or observed fields, the rebind it triggers only resets the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DeleteAccountBinding extends FragmentDeleteAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot in the array mapBindings fills. For example, btnDelete maps to
        // 12, so bindings[12] becomes the second MaterialButton argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.toolbar, 1);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineStart, 2);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineEnd, 3);
        sViewsWithIds.put(me.com.mitario.R.id.txtHeading, 4);
        sViewsWithIds.put(me.com.mitario.R.id.deleteAccountImg, 5);
        sViewsWithIds.put(me.com.mitario.R.id.txtDescription, 6);
        sViewsWithIds.put(me.com.mitario.R.id.bullet1, 7);
        sViewsWithIds.put(me.com.mitario.R.id.conditionsTxt1, 8);
        sViewsWithIds.put(me.com.mitario.R.id.bullet2, 9);
        sViewsWithIds.put(me.com.mitario.R.id.conditionsTxt2, 10);
        sViewsWithIds.put(me.com.mitario.R.id.btnCancel, 11);
        sViewsWithIds.put(me.com.mitario.R.id.btnDelete, 12);
        sViewsWithIds.put(me.com.mitario.R.id.viewProgress, 13);
    }
    // Non-zero while bindings are pending.
    private long mDirtyFlags = -1L;

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingVariableId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    public DeleteAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 14 covers slot 0 for the root plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor's parameters: the two buttons come first, and
        // the root LinearLayoutCompat from bindings[0] is passed among the views rather than kept
        // here.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (me.com.mitario.core.widgets.toolbarview.ToolBarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[13]
            );
        // Clears the tag on the inherited contentLayout view after mapBindings has used the tags,
        // then setRootTag links this binding to root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // There is nothing to bind, so running the pass only marks the binding clean.
                mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, after the flag update is visible to
        // hasPendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending while any bit is set. This includes the initial -1, until executeBindings() has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and discards the value.
        return true;
    }
}
