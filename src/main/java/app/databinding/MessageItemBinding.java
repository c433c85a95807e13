/*
 * Concrete binding for a message card whose root is a CardView. The constructor has mapBindings
 * collect five views and passes the four children to the PromotionKpiBinding constructor. It keeps
 * the CardView root, clears its tag and schedules a rebind. With no variables or observed fields,
 * executeBindings only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class MessageItemBinding extends PromotionKpiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Children take slots 1 to 4; the root CardView is slot 0, so it needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTextStatus, 1);
        sViewsWithIds.put(R.id.txtTextTitle, 2);
        sViewsWithIds.put(R.id.txtTextTime, 3);
        sViewsWithIds.put(R.id.txtTextBody, 4);
    }
    // Non-zero while bindings are pending.
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView cardView;

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingVariableId) {
        return false;
    }

    public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The children are passed in reverse slot order, 4 down to 1, because that is the parent
        // constructor's parameter order; for example, bindings[4] (txtTextBody) comes first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared only after mapBindings has used it, then setRootTag ties this
        // binding to the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        // After this call the flags hold 1 and a rebind is queued.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // A pass has no expressions to run, so it only marks the binding clean.
                mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from the initial -1 until executeBindings() clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and the value is ignored.
        return true;
    }
}
