/*
 * Binds the ride details dialog of the ride wallet to DialogRideWalletRideDetailsBinding. The
 * constructor walks the FrameLayout root once with mapBindings into a 33-slot array, casts
 * thirty-two views into the parent constructor, tags the root and calls invalidateAll. With no
 * variables and no observed fields, the binding state is only mDirtyFlags. invalidateAll sets it
 * to 0x1 and requests a rebind, executeBindings sets it to 0, and hasPendingBindings reports
 * whether it is nonzero, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class RideDetailsBinding extends DialogRideWalletRideDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Views with ids, mapped to their index in the bindings array
    static {
        // Each id maps to its slot in the bindings array, and slot 0 is the root, so the 32 ids
        // here need 33 slots. Indices must stay unique and below the size passed to mapBindings.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.panelPickup, 2);
        sViewsWithIds.put(R.id.txtPickup, 3);
        sViewsWithIds.put(R.id.panelDestination, 4);
        sViewsWithIds.put(R.id.txtDestination, 5);
        sViewsWithIds.put(R.id.panelReference, 6);
        sViewsWithIds.put(R.id.txtReference, 7);
        sViewsWithIds.put(R.id.txtPassenger, 8);
        sViewsWithIds.put(R.id.txtRideValueRow, 9);
        sViewsWithIds.put(R.id.titleRideValue, 10);
        sViewsWithIds.put(R.id.txtRideValue, 11);
        sViewsWithIds.put(R.id.txtDiscountRow, 12);
        sViewsWithIds.put(R.id.txtDiscount, 13);
        sViewsWithIds.put(R.id.txtCancellationFineRow, 14);
        sViewsWithIds.put(R.id.txtCancellationFine, 15);
        sViewsWithIds.put(R.id.txtAmountSurchargeRow, 16);
        sViewsWithIds.put(R.id.txtAmountSurcharge, 17);
        sViewsWithIds.put(R.id.txtAmountVatRow, 18);
        sViewsWithIds.put(R.id.titleHailingSurcharge, 19);
        sViewsWithIds.put(R.id.txtAmountVat, 20);
        sViewsWithIds.put(R.id.txtTotalValueRow, 21);
        sViewsWithIds.put(R.id.txtTotalValue, 22);
        sViewsWithIds.put(R.id.rideProcessedRow, 23);
        sViewsWithIds.put(R.id.txtRideProcessed, 24);
        sViewsWithIds.put(R.id.rideDepositDateRow, 25);
        sViewsWithIds.put(R.id.txtDepositDate, 26);
        sViewsWithIds.put(R.id.txtRideCode, 27);
        sViewsWithIds.put(R.id.txtTransactionDate, 28);
        sViewsWithIds.put(R.id.tvReportAnIssue, 29);
        sViewsWithIds.put(R.id.tvIssueReported, 30);
        sViewsWithIds.put(R.id.btOk, 31);
        sViewsWithIds.put(R.id.progressBar, 32);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public RideDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the highest index, 32, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private RideDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent constructor's parameter order, which jumps between indices
        // (31, then 4, 2, 6). Most are AppCompatTextView or RelativeLayout, so a swap between two
        // slots of the same type still compiles and casts but binds the wrong row or label. Only a
        // swap across types, such as a RelativeLayout slot given to a text view, fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[31]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (ProgressBar) bindings[32]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[23]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[30]
            , (AppCompatTextView) bindings[29]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[17]
            , (RelativeLayout) bindings[16]
            , (AppCompatTextView) bindings[20]
            , (RelativeLayout) bindings[18]
            , (AppCompatTextView) bindings[15]
            , (RelativeLayout) bindings[14]
            , (AppCompatTextView) bindings[26]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[13]
            , (RelativeLayout) bindings[12]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[27]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[11]
            , (RelativeLayout) bindings[9]
            , (AppCompatTextView) bindings[22]
            , (RelativeLayout) bindings[21]
            , (AppCompatTextView) bindings[28]
            );
        // Slot 0 holds the root, here a FrameLayout; the cast fails if the layout's root type
        // changes.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the mDirtyFlags initializer, so it replaces the all-ones start value
        // with 0x1.
        invalidateAll();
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
            // Only bit 0x1 is set here; no other flag exists because the layout has no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The id and object are ignored, and the call still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // This clears the flags without touching any view, since nothing in this layout is
            // bound to data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
