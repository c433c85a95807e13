/*
 * Concrete data binding extending DriverKpisItemBinding for the layout whose views carry the
 * tvKPIDriverPerformanceDetails ids. It collects the root LinearLayout and five AppCompatTextViews
 * into a six-slot array and hands them to the superclass constructor. There are no variables or
 * observed fields, so mDirtyFlags only tracks whether a rebind is pending. invalidateAll sets the
 * flag and executeBindings clears it without updating views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class DriverPerformanceDetailsBindingImpl extends DriverKpisItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers for the five tagged views; slot 0 is the root, which gives the count of 6
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvKPIDriverPerformanceDetailsDate, 1);
        sViewsWithIds.put(R.id.tvKPIDriverPerformanceDetailsEarnings, 2);
        sViewsWithIds.put(R.id.tvKPIDriverPerformanceDetailsRides, 3);
        sViewsWithIds.put(R.id.tvKPIDriverPerformanceDetailsRate, 4);
        sViewsWithIds.put(R.id.tvKPIDriverPerformanceDetailsHours, 5);
    }

    public DriverPerformanceDetailsBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DriverPerformanceDetailsBindingImpl(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: after the root and the date come
        // earnings, then hours from slot 5, rate from slot 4 and rides from slot 3.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        // The root is held only through the root field, so its tag is cleared through that field.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, then the constructor's invalidateAll call lowers it to 0x1, since
     * field initializers run before the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
