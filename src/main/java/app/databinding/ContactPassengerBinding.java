/*
 * Binds a nineteen-view layout to the fields of BoardQuestionDialogBinding, with no data
 * variables. The public constructor has the data binding library walk the root into a
 * nineteen-slot array guided by sViewsWithIds. The private constructor casts each slot and passes
 * the views in the superclass's parameter order. The root is then tagged and a first binding pass
 * is requested. Binding passes only clear the dirty flags, because no view takes its value from an
 * expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class ContactPassengerBinding extends BoardQuestionDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each view ID gets a fixed slot from 1 to 18, and slot 0 is the root. For example,
     * R.id.btn_no_show maps to 10 and becomes the second AppCompatButton handed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.startGuideline, 1);
        sViewsWithIds.put(R.id.endGuideline, 2);
        sViewsWithIds.put(R.id.cl_contact_passenger, 3);
        sViewsWithIds.put(R.id.guidelineMiddle, 4);
        sViewsWithIds.put(R.id.contact_section, 5);
        sViewsWithIds.put(R.id.dividerTwo, 6);
        sViewsWithIds.put(R.id.txt_name, 7);
        sViewsWithIds.put(R.id.txt_boarded, 8);
        sViewsWithIds.put(R.id.btn_confirm_boarding, 9);
        sViewsWithIds.put(R.id.btn_no_show, 10);
        sViewsWithIds.put(R.id.bottom_space, 11);
        sViewsWithIds.put(R.id.layout_time_counter, 12);
        sViewsWithIds.put(R.id.label_waiting_time, 13);
        sViewsWithIds.put(R.id.text_time_counter, 14);
        sViewsWithIds.put(R.id.text_time_info, 15);
        sViewsWithIds.put(R.id.divider1, 16);
        sViewsWithIds.put(R.id.callEmergency, 17);
        sViewsWithIds.put(R.id.tvEmergencyCallDescription, 18);
    }

    // Pending-binding flags; non-zero means a rebind is outstanding.
    private long mDirtyFlags = -1L;

    public ContactPassengerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 19 covers the root in slot 0 plus the eighteen mapped IDs. Adding a view
        // to the map needs this count raised to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ContactPassengerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not the slot order. Each cast must
        // match the type of the view at that slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[11]
                , (androidx.appcompat.widget.AppCompatButton) bindings[9]
                , (androidx.appcompat.widget.AppCompatButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.compose.ui.platform.ComposeView) bindings[5]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        // contentLayout is inherited; its plain tag is cleared before setRootTag records this
        // binding on the root view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Requesting the first pass here keeps hasPendingBindings true until the library runs
        // executeBindings.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable ID and stores nothing, so setting a variable never changes any
        // view.
        return true;
    }
}
