/*
 * Fills the fields of RideOfferNotificationBinding from a layout with a ConstraintLayout root and
 * five views mapped by id. The public constructor has mapBindings collect them into a six-slot
 * array, and the private constructor casts each slot into the superclass parameter order. With no
 * variables, the dirty flag only records a requested rebind, which executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class RideOfferBinding2 extends RideOfferNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Ids take slots 1 to 5; slot 0 holds the root.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.txtAppName, 1);
        viewsWithIds.put(R.id.tv_time_km_rider_offer, 2);
        viewsWithIds.put(R.id.tv_pickUp_address_ride_offer, 3);
        viewsWithIds.put(R.id.btn_accept_ride_offer, 4);
        viewsWithIds.put(R.id.btn_reject_ride_offer, 5);
    }

    public RideOfferBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private RideOfferBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor, so btn_accept_ride_offer from slot 4 comes
        // first and the root from slot 0 third; btn_reject_ride_offer is cast to TextView, so that
        // view must be a TextView or a subclass of it.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // offerRoot is the superclass field set from slot 0; its layout tag is cleared after
        // mapping.
        this.offerRoot.setTag(null);
        // Ties this binding to the root view.
        setRootTag(root);
        // Schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single flag bit meaning a full rebind.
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
        // No variables are declared, so the argument is ignored.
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
            // Nothing to evaluate; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
