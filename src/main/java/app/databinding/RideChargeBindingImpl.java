/*
 * Concrete binding that extends PaymentChargeFragmentBinding. The public constructor asks
 * mapBindings for 22 slots, one for the root ConstraintLayout and one for each id in
 * sViewsWithIds, then passes the found views to the superclass. The layout has no variables or
 * observed fields, so mDirtyFlags only marks whether a rebind is pending. invalidateAll sets the
 * flag, hasPendingBindings reads it, and executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;
import me.com.mitario.utils.ExpandableCardView;

public class RideChargeBindingImpl extends PaymentChargeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indexes for the 21 tagged views run from 1 to 21; adding the root slot gives the 22
        // passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.groupRideCharge, 2);
        sViewsWithIds.put(R.id.groupApplePay, 3);
        sViewsWithIds.put(R.id.rideChargeView, 4);
        sViewsWithIds.put(R.id.tvUserPaymentMethod, 5);
        sViewsWithIds.put(R.id.rideChargeAmountLayout, 6);
        sViewsWithIds.put(R.id.tvCollectFromUser, 7);
        sViewsWithIds.put(R.id.tvChargeAmount, 8);
        sViewsWithIds.put(R.id.tvCurrencySymbol, 9);
        sViewsWithIds.put(R.id.view1, 10);
        sViewsWithIds.put(R.id.iv_payment_success_charge_activity, 11);
        sViewsWithIds.put(R.id.tv_success_remaining_amount, 12);
        sViewsWithIds.put(R.id.tv_message_remaining_amount_success, 13);
        sViewsWithIds.put(R.id.tvVatMessage, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.view2, 16);
        sViewsWithIds.put(R.id.detailsView, 17);
        sViewsWithIds.put(R.id.expandCardViewRideDetail, 18);
        sViewsWithIds.put(R.id.expandCardViewWalletDetail, 19);
        sViewsWithIds.put(R.id.btnCharge, 20);
        sViewsWithIds.put(R.id.btn_ok_remaining_amount_success, 21);
    }

    /**
     * Holds the root ConstraintLayout here because no superclass parameter takes slot 0.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public RideChargeBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private RideChargeBindingImpl(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The Barrier from slot
        // 15 comes first, then btnCharge from slot 20 and the remaining-amount OK button from slot
        // 21, and the two plain Views come last from slots 10 and 16.
        super(bindingComponent, root, 0,
                (Barrier) bindings[15], (Button) bindings[20], (Button) bindings[21],
                (LinearLayout) bindings[17], (ExpandableCardView) bindings[18],
                (ExpandableCardView) bindings[19], (Group) bindings[3], (Group) bindings[2],
                (ImageView) bindings[11], (CardView) bindings[6], (CardView) bindings[4],
                (ToolBarView) bindings[1], (TextView) bindings[8], (TextView) bindings[7],
                (TextView) bindings[9], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[12], (TextView) bindings[5], (TextView) bindings[14],
                (View) bindings[10], (View) bindings[16]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing anything.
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
            // A single bit is enough because there are no variables to track separately;
            // requestRebind then schedules executeBindings.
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
     * Starts with all bits set and becomes 0x1 once the constructor calls invalidateAll, since
     * field initializers run before the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
