/*
 * Concrete profile editing binding that finds seven views by id and passes them to
 * FragmentUpdateProfileBinding; it has no variables or binding expressions. mapBindings fills a
 * seven-slot array in which slot 0 is the root and slots 1 to 6 follow the static block, and the
 * private constructor casts each slot. A single dirty flag tracks whether a rebind was requested:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

import me.com.mitario.R;

public class EditProfileBinding extends FragmentUpdateProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so the binding reads as dirty until the constructor's invalidateAll replaces
     * it.
     */
    private long mDirtyFlags = -1L;

    // Maps view ids to their slot in the bindings array.
    static {
        sViewsWithIds.put(R.id.guidelineStart, 1);
        sViewsWithIds.put(R.id.guidelineEnd, 2);
        sViewsWithIds.put(R.id.driverIv, 3);
        sViewsWithIds.put(R.id.txtNameProfile, 4);
        sViewsWithIds.put(R.id.txtNumberProfile, 5);
        sViewsWithIds.put(R.id.rvEditProfileInfo, 6);
    }

    public EditProfileBinding(DataBindingComponent bindingComponent, View v) {
        this(bindingComponent, v,
        ViewDataBinding.mapBindings(bindingComponent, v, 7, sIncludes, sViewsWithIds));
    }

    private EditProfileBinding(DataBindingComponent bindingComponent, View v, Object[] varArgs) {
        // Arguments follow the superclass parameter order, not slot order: slot 3 comes first and
        // slot 0, the root layout, fourth. Reordering the static block therefore shifts which view
        // each parameter receives.
        super(bindingComponent,
                v,
                0,
                (CircularImageView) varArgs[3],
                (Guideline) varArgs[2],
                (Guideline) varArgs[1],
                (ConstraintLayout) varArgs[0],
                (RecyclerView) varArgs[6],
                (AppCompatTextView) varArgs[4],
                (AppCompatTextView) varArgs[5]
        );
        // Clears the tag on rootLayout, which mapBindings reads to find bound views. setRootTag
        // then links this binding to v.
        this.rootLayout.setTag(null);
        setRootTag(v);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;

            return false;

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind runs after the lock is released and schedules executeBindings instead of
        // calling it directly.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a change to react to.
        return false;
    }
}
