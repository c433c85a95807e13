/*
 * Concrete binding for the support inbox screen. mapBindings finds eight id-tagged views,
 * including the guidelines, toolbar, heading, list, progress indicator and two empty-state texts,
 * and they are passed to the superclass; only the root is kept here. The layout has no includes,
 * variables or observed fields, so its binding cycle only sets and clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public class SupportInboxBindingImpl extends SupportInboxFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // Maps each view id to its slot in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStart, 1);
        sViewsWithIds.put(R.id.guidelineEnd, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.txtHeading, 4);
        sViewsWithIds.put(R.id.rvSupportInbox, 5);
        sViewsWithIds.put(R.id.progressView, 6);
        sViewsWithIds.put(R.id.txtEmptyList, 7);
        sViewsWithIds.put(R.id.txtEmptyLongDescription, 8);
    }
    // views
    private final ConstraintLayout mboundView0;

    public SupportInboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 9 covers root slot 0 plus the eight id slots 1 to 8 declared above. A new
        // id entry needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SupportInboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index from the map above; for example, slot 2 holds the guidelineEnd
        // view and is the first view argument, and slot 1 is the second. Changing the slot numbers
        // above without updating these indices breaks the casts.
        super(bindingComponent, root, 0
            , (Guideline) bindings[2]
            , (Guideline) bindings[1]
            , (ProgressBar) bindings[6]
            , (RecyclerView) bindings[5]
            , (ToolBarView) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (TextView) bindings[8]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after capture, and setRootTag then records this binding on the
        // root so the binding can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the initializer's all-ones flag with 0x1 and requests the first bind.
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
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
