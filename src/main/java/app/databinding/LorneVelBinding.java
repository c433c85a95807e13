/*
 * Binds a layout rooted in a NestedScrollView to the 34 views its superclass exposes, with no
 * binding expressions involved. The public constructor walks the tree once through mapBindings
 * into a 34-slot array. The private constructor casts every slot, root included, into the
 * superclass constructor, clears the root's tag and stores this binding on it. From there
 * invalidateAll, hasPendingBindings and executeBindings share only mDirtyFlags: the first sets bit
 * 0 and requests a rebind, the second reports any set bit, and the third clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LorneVelBinding extends DriverKpisPerformanceFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 33 follow declaration order. The layout mixes cards (4, 8, 13, 17, 32), their
     * value, label and icon views, barriers (3, 12, 21, 23, 28), groups (27, 31) and a ComposeView
     * (26).
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.spinnerKPIDriver, 1);
        sViewsWithIds.put(me.com.mitario.R.id.tvKPIDriverRating, 2);
        sViewsWithIds.put(me.com.mitario.R.id.barrierOne, 3);
        sViewsWithIds.put(me.com.mitario.R.id.cvKPIDriverEarnings, 4);
        sViewsWithIds.put(me.com.mitario.R.id.tvValueKPIDriverEarnings, 5);
        sViewsWithIds.put(me.com.mitario.R.id.tvLabelKPIDriverEarnings, 6);
        sViewsWithIds.put(me.com.mitario.R.id.ivKPIDriverEarnings, 7);
        sViewsWithIds.put(me.com.mitario.R.id.cvKPIDriverRide, 8);
        sViewsWithIds.put(me.com.mitario.R.id.tvValueKPIDriverRides, 9);
        sViewsWithIds.put(me.com.mitario.R.id.tvLabelKPIDriverRides, 10);
        sViewsWithIds.put(me.com.mitario.R.id.ivKPIDriverRides, 11);
        sViewsWithIds.put(me.com.mitario.R.id.barrierTwo, 12);
        sViewsWithIds.put(me.com.mitario.R.id.cvKPIDriverRate, 13);
        sViewsWithIds.put(me.com.mitario.R.id.tvValueKPIDriverRate, 14);
        sViewsWithIds.put(me.com.mitario.R.id.tvLabelKPIDriverRate, 15);
        sViewsWithIds.put(me.com.mitario.R.id.ivKPIDriverRate, 16);
        sViewsWithIds.put(me.com.mitario.R.id.cvKPIDriverHours, 17);
        sViewsWithIds.put(me.com.mitario.R.id.tvValueKPIDriverHours, 18);
        sViewsWithIds.put(me.com.mitario.R.id.tvLabelKPIDriverHours, 19);
        sViewsWithIds.put(me.com.mitario.R.id.ivKPIDriverHours, 20);
        sViewsWithIds.put(me.com.mitario.R.id.barrierThree, 21);
        sViewsWithIds.put(me.com.mitario.R.id.tvKPIDriverDetails, 22);
        sViewsWithIds.put(me.com.mitario.R.id.barrierFour, 23);
        sViewsWithIds.put(me.com.mitario.R.id.tvKPIPromotions, 24);
        sViewsWithIds.put(me.com.mitario.R.id.ivLineKPIPromotions, 25);
        sViewsWithIds.put(me.com.mitario.R.id.composeView, 26);
        sViewsWithIds.put(me.com.mitario.R.id.groupKPIPromotions, 27);
        sViewsWithIds.put(me.com.mitario.R.id.barrierFive, 28);
        sViewsWithIds.put(me.com.mitario.R.id.tvKPIPartnerships, 29);
        sViewsWithIds.put(me.com.mitario.R.id.ivLineKPIPartnerships, 30);
        sViewsWithIds.put(me.com.mitario.R.id.groupKPIPartnerships, 31);
        sViewsWithIds.put(me.com.mitario.R.id.cvKPIDriverBanner, 32);
        sViewsWithIds.put(me.com.mitario.R.id.ivBannerKPIPartnerships, 33);
    }

    public LorneVelBinding(DataBindingComponent bindingComponent, View root) {
        // 34 is slot 0 for the root plus 33 mapped IDs; a mapped ID not found in the tree leaves
        // its slot null, and that null is passed on unchanged.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private LorneVelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by widget type in the superclass parameter order: barriers 28, 23,
        // 3, 21 and 12; the ComposeView; the banner CardView; the four MaterialCardViews; the two
        // groups; seven image views; the root NestedScrollView from slot 0; the spinner; then
        // twelve text views.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[28]
                , (androidx.constraintlayout.widget.Barrier) bindings[23]
                , (androidx.constraintlayout.widget.Barrier) bindings[3]
                , (androidx.constraintlayout.widget.Barrier) bindings[21]
                , (androidx.constraintlayout.widget.Barrier) bindings[12]
                , (androidx.compose.ui.platform.ComposeView) bindings[26]
                , (androidx.cardview.widget.CardView) bindings[32]
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (com.google.android.material.card.MaterialCardView) bindings[17]
                , (com.google.android.material.card.MaterialCardView) bindings[13]
                , (com.google.android.material.card.MaterialCardView) bindings[8]
                , (androidx.constraintlayout.widget.Group) bindings[31]
                , (androidx.constraintlayout.widget.Group) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                );
        // There is no local root field here; the tag is cleared on the inherited scrollContainer
        // view before setRootTag stores this binding on the root view.
        this.scrollContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use, since setVariable stores nothing and onFieldChange
                // never reports a change.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // Returning false means no observed field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so a rebind pass only resets the flags, under the same lock that
        // invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
