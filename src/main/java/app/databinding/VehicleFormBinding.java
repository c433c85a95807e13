/*
 * Fills FragmentCarDataBinding from a form layout under a ConstraintLayout root. The layout has a
 * send button, edit texts for plate, brand, model, year and color, their labels, and two
 * invalid-input labels. mapBindings gathers the root and the thirteen views mapped by id into
 * fourteen slots, and the private constructor casts them into the superclass fields. With no
 * variables or observed fields, executeBindings only clears the rebind flag that invalidateAll
 * sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class VehicleFormBinding extends FragmentCarDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // No include tags in this layout.
        includedLayouts = null;
        // Ids map to slots 1 to 13; slot 0 is kept for the root.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.bt_send, 1);
        viewsWithIds.put(R.id.label_plate, 2);
        viewsWithIds.put(R.id.et_plate, 3);
        viewsWithIds.put(R.id.invalid_plate_label, 4);
        viewsWithIds.put(R.id.label_brand, 5);
        viewsWithIds.put(R.id.et_brand, 6);
        viewsWithIds.put(R.id.label_model, 7);
        viewsWithIds.put(R.id.et_model, 8);
        viewsWithIds.put(R.id.label_year, 9);
        viewsWithIds.put(R.id.et_year, 10);
        viewsWithIds.put(R.id.invalid_label_year, 11);
        viewsWithIds.put(R.id.label_color, 12);
        viewsWithIds.put(R.id.et_color, 13);
    }

    public VehicleFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }
    private VehicleFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: bt_send from slot 1, then the edit texts for brand (6), color (13),
        // model (8), plate (3) and year (10), then the text views, with the root from slot 0 last;
        // changing viewsWithIds means re-checking these indices.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // carRoot is the root passed in last above; its layout tag is cleared after mapping.
        this.carRoot.setTag(null);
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
