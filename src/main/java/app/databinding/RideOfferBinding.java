/*
 * Binds a fourteen-view layout to the fields of RideOfferBottomSheetBinding2, with no data
 * variables. The public constructor has the data binding library collect the views into a
 * fourteen-slot array, using the slots in sViewsWithIds. The private constructor casts the views
 * and forwards them in the superclass's parameter order, and a first binding pass is then
 * requested. That pass, like any later one, only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class RideOfferBinding extends RideOfferBottomSheetBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 13 come from view IDs, and slot 0 is the root. For example,
     * R.id.pb_count_ride_offer sits in slot 5 and is cast to LinearProgressIndicator.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_upper, 1);
        sViewsWithIds.put(R.id.tv_surge_multiplier_ride_offer, 2);
        sViewsWithIds.put(R.id.tv_service_type_ride_offer, 3);
        sViewsWithIds.put(R.id.iv_person_ride_offer, 4);
        sViewsWithIds.put(R.id.pb_count_ride_offer, 5);
        sViewsWithIds.put(R.id.tv_time_rider_offer, 6);
        sViewsWithIds.put(R.id.tv_time_separator_km_rider_offer, 7);
        sViewsWithIds.put(R.id.tv_km_rider_offer, 8);
        sViewsWithIds.put(R.id.tv_away_rider_offer, 9);
        sViewsWithIds.put(R.id.tv_pickup_location, 10);
        sViewsWithIds.put(R.id.tv_estimated_fare_ride_offer, 11);
        sViewsWithIds.put(R.id.btnAcceptRideOffer, 12);
        sViewsWithIds.put(R.id.btnRejectRideOffer, 13);
    }

    // Pending-binding flags; non-zero means a rebind is outstanding.
    private long mDirtyFlags = -1L;

    public RideOfferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root plus thirteen mapped IDs. Any larger index added to the
        // map would fall outside it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RideOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 12 and 13, both AppCompatTextViews, lead the arguments ahead of the root in slot
        // 0. The order is fixed by the superclass constructor, not by slot number.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the inherited contentLayout's plain tag before this binding is stored on the
        // root.
        this.contentLayout.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
