/*
 * Concrete data-binding class for the facial recognition layout. The public constructor maps the
 * inflated root into an array of views and passes them, cast to their types, to the
 * FragmentFacialRecognitionBinding superclass. The layout declares no variables or observed
 * fields, so the dirty-flag methods only record whether a rebind is pending, and executeBindings
 * just clears that flag. mDirtyFlags is read and written under the instance lock. This keeps
 * hasPendingBindings consistent with invalidateAll and executeBindings across threads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public class FacialRecognitionBinding extends FragmentFacialRecognitionBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so these ids
        // fill slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flFacialRecognition, 1);
        sViewsWithIds.put(R.id.cvFacialRecognition, 2);
        sViewsWithIds.put(R.id.ivFocus, 3);
        sViewsWithIds.put(R.id.ivCross, 4);
        sViewsWithIds.put(R.id.ivMessage, 5);
        sViewsWithIds.put(R.id.tvMessage, 6);
        sViewsWithIds.put(R.id.ivImageCaptured, 7);
        sViewsWithIds.put(R.id.btnTakePicture, 8);
        sViewsWithIds.put(R.id.btnSkip, 9);
        sViewsWithIds.put(R.id.btnRetry, 10);
    }
    /**
     * Starts at -1 (all bits set); the constructor's call to invalidateAll then replaces it with
     * 1.
     */
    private long mDirtyFlags = -1L;

    public FacialRecognitionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root in slot 0 plus the ten ids from sViewsWithIds in slots 1
        // to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FacialRecognitionBinding(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        // The local field count is 0 because nothing is observed. Slots go to arguments by the map
        // above; for example, bindings[10] is the view with id btnRetry, and bindings[2] is the
        // CameraView with id cvFacialRecognition.
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatButton) bindings[10],
            (androidx.appcompat.widget.AppCompatButton) bindings[9],
            (androidx.appcompat.widget.AppCompatButton) bindings[8],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (io.fotoapparat.view.CameraView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // The root tag is cleared and then set, and invalidateAll() runs last. The first dirty state is
        // therefore raised only after every view is in place.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Reports whether any bindings are still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending, and that includes the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this layout ever sets.
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings for later rather than running it at once.
        requestRebind();
    }

    // Runs the bindings; this layout has none, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever needs a rebind.
        return false;
    }
}
