/*
 * Concrete binding for the driver-loyalty KPI screen. The static table gives ten child views,
 * including a WebView, slots 1 to 10 in the array that mapBindings builds from the inflated tree.
 * The private constructor casts each slot and passes the views to
 * FragmentDriverKpisLoyaltyBinding's constructor, then keeps the NestedScrollView root. The layout
 * has no variables or observed fields, so the rebind cycle only sets and clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DriverKpisLoyaltyBindingImpl extends FragmentDriverKpisLoyaltyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide which array entry each view occupies. Changing one without
        // changing the matching cast in the private constructor would hand a view to the wrong
        // parameter, or throw ClassCastException.
        sViewsWithIds.put(me.com.mitario.R.id.guidelineStart, 1);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineEnd, 2);
        sViewsWithIds.put(me.com.mitario.R.id.ivKPIDriverStar, 3);
        sViewsWithIds.put(me.com.mitario.R.id.tvKPIDriverTier, 4);
        sViewsWithIds.put(me.com.mitario.R.id.viewKPIDriverDivider, 5);
        sViewsWithIds.put(me.com.mitario.R.id.tvKPIDriverLoyaltyMean, 6);
        sViewsWithIds.put(me.com.mitario.R.id.tvKPIDriverLoyaltyMeanDesc, 7);
        sViewsWithIds.put(me.com.mitario.R.id.tvKPIDriverLoyaltyImprove, 8);
        sViewsWithIds.put(me.com.mitario.R.id.tvKPIDriverLoyaltyImproveMean, 9);
        sViewsWithIds.put(me.com.mitario.R.id.wvKPILoyalty, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    private long mDirtyFlags = -1L;
    public DriverKpisLoyaltyBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: slot 0 for the root and slots 1 to 10 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DriverKpisLoyaltyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the view with id wvKPILoyalty sits in slot 10 and is cast to WebView as the
        // last argument. tvKPIDriverLoyaltyImprove sits in slot 8 and is passed fourth among the
        // views, as an AppCompatTextView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.webkit.WebView) bindings[10]
            );
        // Slot 0 is the root itself, so this cast needs the layout's top view to be a
        // NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind once all views are in place.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock so that a concurrent invalidateAll or executeBindings never
            // leaves a torn long visible.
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
            // Nothing is copied into the views, because no expressions exist. Only the pending
            // state is reset.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind. This matches the 0 passed
        // as the local field count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
