/*
 * Concrete dashboard binding that finds seven views by id in an inflated tree and hands them to
 * FragmentDashboardBinding; it has no variables or expressions to evaluate. mapBindings fills a
 * seven-slot array in which slot 0 is the root and slots 1 to 6 are the ids listed in the static
 * block. The private constructor casts each slot to its widget type. The dirty flag only records
 * whether a rebind was requested: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import me.com.mitario.R;

public class DashboardBinding extends FragmentDashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so the binding counts as dirty before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    // Maps view ids to their slot in the bindings array.
    static {
        sViewsWithIds.put(R.id.ivBackDashboard, 1);
        sViewsWithIds.put(R.id.tvKPIDashboard, 2);
        sViewsWithIds.put(R.id.guidelineStart, 3);
        sViewsWithIds.put(R.id.guidelineEnd, 4);
        sViewsWithIds.put(R.id.tlDashboard, 5);
        sViewsWithIds.put(R.id.vpDashboard, 6);
    }

    public DashboardBinding(DataBindingComponent bindingComponent, View v) {
        this(bindingComponent, v,
        ViewDataBinding.mapBindings(bindingComponent, v, 7, sIncludes, sViewsWithIds));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View v, Object[] varArgs) {
        // Slots are passed in argument order, not slot order. Slot 4 comes before slot 3, so
        // swapping entries in the static block changes which Guideline lands in which parameter.
        super(bindingComponent,
                v,
                0,
                (ConstraintLayout) varArgs[0],
                (Guideline) varArgs[4],
                (Guideline) varArgs[3],
                (AppCompatImageView) varArgs[1],
                (TabLayout) varArgs[5],
                (AppCompatTextView) varArgs[2],
                (ViewPager2) varArgs[6]
        );
        // Clears the tag on rootLayout, which mapBindings reads when locating bound views.
        // setRootTag then links this binding to v.
        this.rootLayout.setTag(null);
        setRootTag(v);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;

            return false;

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings rather than
        // running it here.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, since this binding declares no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
