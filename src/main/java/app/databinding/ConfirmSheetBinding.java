/*
 * Concrete binding for the confirm bottom sheet. It collects the sheet's views by id into an
 * array, passes them to its superclass constructor, and keeps the root ConstraintLayout itself.
 * The layout has no bound expressions, so the dirty flag only records whether a rebind was
 * requested. invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ConfirmSheetBinding extends BottomSheetConfirmBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is taken by
        // the root, so the ids use slots 1 to 7, and the array size passed below is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.guidelineStart, 1);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineEnd, 2);
        sViewsWithIds.put(me.com.mitario.R.id.closeSheet, 3);
        sViewsWithIds.put(me.com.mitario.R.id.btmSheetTitle, 4);
        sViewsWithIds.put(me.com.mitario.R.id.btmSheetMsg, 5);
        sViewsWithIds.put(me.com.mitario.R.id.btnNoThanks, 6);
        sViewsWithIds.put(me.com.mitario.R.id.btnYes, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 has every bit set, so a new binding reports pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;
    public ConfirmSheetBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id btmSheetTitle lands in slot 4, which the private
        // constructor casts to AppCompatTextView and passes as the second view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ConfirmSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared and then replaced by setRootTag, which tags the root
        // with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so a rebind never sees a half-built binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means pending: -1 before the first pass, 1 after invalidateAll, 0
            // after executeBindings.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered, and no change can mark the
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted but stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }
}
