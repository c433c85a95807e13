/*
 * Fills ItemPaymentRideDetailBinding from a layout of label and value text views (trip value,
 * distance, duration, surcharge, surcharge amount, cancellation, VAT by rider), four plain views
 * and six ConstraintLayout groups. mapBindings collects the root and twenty-five views mapped by
 * id into a twenty-six-slot array. The private constructor then casts each slot into the
 * superclass constructor's parameter order. With no variables or observed fields, the dirty flag
 * only records a requested rebind, which executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class TripSummaryBinding extends ItemPaymentRideDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // No include tags in this layout.
        includedLayouts = null;
        // Ids take slots 1 to 25 in the order below; slot 0 is the root.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.viewDiamond, 1);
        viewsWithIds.put(R.id.tvTripValueLabel, 2);
        viewsWithIds.put(R.id.tvTripValueVal, 3);
        viewsWithIds.put(R.id.tvDistanceLabel, 4);
        viewsWithIds.put(R.id.tvDistanceValue, 5);
        viewsWithIds.put(R.id.tvDurationLabel, 6);
        viewsWithIds.put(R.id.tvDurationValue, 7);
        viewsWithIds.put(R.id.view3, 8);
        viewsWithIds.put(R.id.tvSurchargeLabel, 9);
        viewsWithIds.put(R.id.tvSurchargeValue, 10);
        viewsWithIds.put(R.id.view5, 11);
        viewsWithIds.put(R.id.tvSurchargeAmountLabel, 12);
        viewsWithIds.put(R.id.tvSurchargeAmountValue, 13);
        viewsWithIds.put(R.id.view4, 14);
        viewsWithIds.put(R.id.tvCancellation, 15);
        viewsWithIds.put(R.id.tvCancellationValue, 16);
        viewsWithIds.put(R.id.view6, 17);
        viewsWithIds.put(R.id.tvVatByRider, 18);
        viewsWithIds.put(R.id.tvVatByRiderValue, 19);
        // Groups take the last slots, 20 to 25; a ConstraintLayout Group sets the visibility of
        // the views it references.
        viewsWithIds.put(R.id.groupDistance, 20);
        viewsWithIds.put(R.id.groupDuration, 21);
        viewsWithIds.put(R.id.groupVatFee, 22);
        viewsWithIds.put(R.id.groupCancellationFee, 23);
        viewsWithIds.put(R.id.groupSurchargeAmount, 24);
        viewsWithIds.put(R.id.groupVatByRide, 25);
    }

    public TripSummaryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the root slot plus twenty-five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedLayouts, viewsWithIds));
    }
    private TripSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the superclass order, so indices jump. The six groups come first (23,
        // 20, 21, 24, 25, 22), then the root from slot 0, the text views, and the four plain views
        // from slots 14, 11, 17 and 1. A wrong index would put a view in the wrong field or fail
        // the cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[1]
            );
        // itemRoot is the superclass field set from slot 0; its layout tag is cleared once mapping
        // is done.
        this.itemRoot.setTag(null);
        // Ties this binding to the root view.
        setRootTag(root);
        // Schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for a full rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the argument is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions to evaluate, so only the flag is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
