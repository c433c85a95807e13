/*
 * Concrete data binding for a status layout with a logo, title, body text and OK button placed
 * between two guidelines, built on ContactUsBottomSheetBinding. mapBindings scans the root once
 * into a seven-slot array, using the ID table below to place each view. The private constructor
 * then hands those slots to the superclass. No variables or observed fields are bound, so a
 * binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class StatusBindingImpl extends ContactUsBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is left for the root, so there
     * are seven slots in all, which is the count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guidelineStart, 1);
        sViewsWithIds.put(R.id.guidelineEnd, 2);
        sViewsWithIds.put(R.id.imgStatusLogo, 3);
        sViewsWithIds.put(R.id.txtTitle, 4);
        sViewsWithIds.put(R.id.txtBody, 5);
        sViewsWithIds.put(R.id.btnOk, 6);
    }

    /**
     * A nonzero value means a rebind is pending. It starts at -1, so a fresh binding reports
     * pending work before its first executeBindings.
     */
    private long dirtyFlags = -1;

    public StatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        // Every read and write of dirtyFlags after construction happens under this lock.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks work as pending. requestRebind then schedules
            // executeBindings, which resets the flag to zero.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag. Nothing is bound from variables, so there is no view update to
            // perform.
            this.dirtyFlags = 0;
        }
    }

    private StatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so there is nothing observable to watch. The slot indices must match
        // the table above: the OK button is slot 6, guidelineEnd slot 2 and guidelineStart slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view. setRootTag then stores this binding on root, so it can
        // be found again from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
}
