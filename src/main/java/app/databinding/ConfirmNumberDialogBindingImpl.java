/*
 * Binds the confirm-number layout. The public constructor has the data binding library walk the
 * inflated tree into an eight-slot array. The private constructor then passes those views to the
 * parent binding class. No variables or observed fields are handled, so the dirty-flag methods
 * only record whether the first binding pass has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class ConfirmNumberDialogBindingImpl extends ConfirmNumberBottomSheetBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

    private final ConstraintLayout containerConfirmNumberView;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until executeBindings first
     * runs and clears it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root
        // container, so these run 1 to 7 and the array passed to mapBindings has 8 slots.
        viewIndexes.put(R.id.guidelineStart, 1);
        viewIndexes.put(R.id.guidelineEnd, 2);
        viewIndexes.put(R.id.ivClose, 3);
        viewIndexes.put(R.id.confirmNummber, 4);
        viewIndexes.put(R.id.confirmNummberDescription, 5);
        viewIndexes.put(R.id.btnYes, 6);
        viewIndexes.put(R.id.btnNo, 7);
    }

    public ConfirmNumberDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexes));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int propertyId) {
        return false;
    }

    /**
     * Stores nothing and returns true for any index.
     */
    @Override
    public boolean setVariable(int index, Object data) {
        return true;
    }

    /**
     * Only clears the dirty flags, because there are no expressions to evaluate.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * The casts rely on the slots set in the static block; for example, bindings[6] is btnYes and
     * bindings[7] is btnNo. Changing an index there but not here passes the wrong view or fails
     * the cast.
     */
    private ConfirmNumberDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
        this.containerConfirmNumberView = (ConstraintLayout) bindings[0];
        // Clears the container's view tag now that mapping is done.
        this.containerConfirmNumberView.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so a first binding pass is scheduled.
        invalidateAll();
    }
}
