/*
 * Concrete binding for the wallet transaction dialog layout. The public constructor collects the
 * root LinearLayout and six tagged TextViews into a slot array and passes them to the superclass
 * fields. The layout declares no variables or observed fields, so the dirty flag only records
 * whether a rebind is pending. executeBindings clears that flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class DialogRideWalletDefaultTransactionBindingImpl extends DialogRideWalletDefaultTransactionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so mapBindings
        // is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.txtTransactionDescription, 2);
        sViewsWithIds.put(R.id.txtTransactionValue, 3);
        sViewsWithIds.put(R.id.txtTransactionCode, 4);
        sViewsWithIds.put(R.id.txtTransactionDate, 5);
        sViewsWithIds.put(R.id.btOk, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public DialogRideWalletDefaultTransactionBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogRideWalletDefaultTransactionBindingImpl(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: okButton comes from
        // slot 6 (the btOk view) and titleText from slot 1.
        super(bindingComponent, root, 0,
                (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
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
            // Setting one bit marks a pending rebind, which hasPendingBindings reports until
            // executeBindings resets the flag to 0.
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
     * Starts with all bits set, then becomes 0x1 when the constructor calls invalidateAll, because
     * field initializers run before the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
