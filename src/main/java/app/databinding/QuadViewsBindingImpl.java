/*
 * Binds a layout made of a ConstraintLayout root and four child views for the help center
 * placeholder binding type. It maps them into a five-slot array and passes the four children to
 * the parent as plain Views. Nothing is bound to data, so the dirty flag only records whether the
 * first pass has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class QuadViewsBindingImpl extends HelpCenterPlaceholderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

    private final ConstraintLayout containerView;
    /**
     * -1 marks everything pending until executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 4 hold the children and slot 0 is the root, hence the size 5 passed to
        // mapBindings.
        viewIndexes.put(R.id.topView, 1);
        viewIndexes.put(R.id.bottomSecondView, 2);
        viewIndexes.put(R.id.bottomThirdView, 3);
        viewIndexes.put(R.id.bottomFourthView, 4);
    }

    public QuadViewsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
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

    @Override
    public boolean setVariable(int index, Object data) {
        // Stores nothing and returns true for any index.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * The children reach the parent constructor in slot order 4, 2, 3, 1, that is
     * bottomFourthView, bottomSecondView, bottomThirdView, topView. The parent's parameter order
     * decides which field each view lands in.
     */
    private QuadViewsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[1]
        );
        this.containerView = (ConstraintLayout) bindings[0];
        // Clears the container's view tag once mapping is done.
        this.containerView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }
}
