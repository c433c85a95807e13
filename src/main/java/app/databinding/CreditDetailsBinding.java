/*
 * Holds a data-binding object for a layout whose root is a LinearLayout with five child views, all
 * handed to the superclass as TextViews. The public constructor lets ViewDataBinding.mapBindings
 * walk the view tree into a six-slot array using the id-to-slot table, and the private one casts
 * each slot and passes it on. Dirty flags are guarded by synchronized blocks: invalidateAll marks
 * the binding dirty and asks for a rebind, executeBindings clears the flag, and hasPendingBindings
 * reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class CreditDetailsBinding extends DialogRideWalletCreditRechargeDetailsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    
    static {
        // Slot 0 is kept for the root, so the five ids take slots 1 to 5, e.g. txtTitle lands in
        // array[1] and btOk in array[5].
        sViewsWithIds = new SparseIntArray();
        CreditDetailsBinding.sViewsWithIds.put(R.id.txtTitle, 1);
        CreditDetailsBinding.sViewsWithIds.put(R.id.txtCreditCode, 2);
        CreditDetailsBinding.sViewsWithIds.put(R.id.txtTransactionCode, 3);
        CreditDetailsBinding.sViewsWithIds.put(R.id.txtTransactionDate, 4);
        CreditDetailsBinding.sViewsWithIds.put(R.id.btOk, 5);
    }
    
    public CreditDetailsBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, CreditDetailsBinding.sIncludes, CreditDetailsBinding.sViewsWithIds));
    }
    
    private CreditDetailsBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Arguments follow DialogRideWalletCreditRechargeDetailsBinding's constructor order, not slot order: slot 5 (btOk) comes
        // first, then slots 2, 1, 3 and 4.
        super(dataBindingComponent, view, 0, (TextView)array[5], (TextView)array[2], (TextView)array[1], (TextView)array[3], (TextView)array[4]);
        // All bits stay set until invalidateAll() runs, which narrows the flags to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout)array[0];
        // Clears the root layout's tag once mapping is done; setRootTag below then ties this
        // binding to the view.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags and sets no view value, since the binding holds no variables
            // and observes no fields.
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts any id and stores nothing, as the binding has no variable fields.
        return true;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
