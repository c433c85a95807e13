/*
 * Concrete binding for the rating screen layout that hands twelve view references, the root
 * included, to its superclass and binds no data. The static table gives each child id a slot from
 * 1 to 11, mapBindings fills a 12-slot array from the root, and the private constructor passes
 * each slot cast to its widget type. invalidateAll sets a single dirty flag and requests a rebind,
 * executeBindings only clears that flag, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RatingBindingImpl extends RatingIssueFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is not listed because it holds the root, which is a LinearLayout in this layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.toolbar, 1);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineStart, 2);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineEnd, 3);
        sViewsWithIds.put(me.com.mitario.R.id.txtHeading, 4);
        sViewsWithIds.put(me.com.mitario.R.id.contentText, 5);
        sViewsWithIds.put(me.com.mitario.R.id.divider, 6);
        sViewsWithIds.put(me.com.mitario.R.id.txtRatingTitle, 7);
        sViewsWithIds.put(me.com.mitario.R.id.ratingBar, 8);
        sViewsWithIds.put(me.com.mitario.R.id.txtTapStars, 9);
        sViewsWithIds.put(me.com.mitario.R.id.btnSubmit, 10);
        sViewsWithIds.put(me.com.mitario.R.id.progressBar, 11);
    }

    public RatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the table's highest index, 11, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout at bindings[0] goes to the superclass as one of its views rather
        // than into a field of this class. As another example, ratingBar sits at slot 8 and is
        // cast to RatingBar.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RatingBar) bindings[8]
            , (me.com.mitario.core.widgets.toolbarview.ToolBarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // layout is the superclass field that received bindings[0], the root, so its tag is
        // cleared here once it has been mapped.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind leads to executeBindings, which for this layout only clears the flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
