/*
 * Binds the inflated bottom-sheet layout to the views its superclass exposes, for a layout with no
 * binding expressions. The public constructor walks the view tree once through mapBindings. The
 * private constructor casts each array slot into the superclass constructor and keeps the root,
 * then invalidateAll marks the binding dirty and asks for a rebind. executeBindings then only
 * clears mDirtyFlags, so hasPendingBindings goes from true to false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomSheetBinding extends BottomSheetImageSizeActionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is kept for the root, so the IDs
     * fill slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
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
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots hold the root plus the seven mapped IDs; a null sIncludes means no included
        // layouts are resolved.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[5]
        // (btmSheetMsg) goes before bindings[4] (btmSheetTitle).
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, where
        // the library looks it up later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses: setVariable stores nothing and
                // onFieldChange never reports a change.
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
            // There are no expressions to evaluate, so running the bindings only clears the dirty
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
