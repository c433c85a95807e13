/*
 * Binds the contact-form layout, whose root is a RelativeLayout, to the five views its superclass
 * exposes; the layout holds no binding expressions. The public constructor maps the tree once into
 * a six-slot array. The private constructor hands slots 1 to 5 to the superclass and keeps slot 0
 * as the root, then invalidateAll schedules a rebind whose executeBindings only clears
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContactFormBinding extends ForgetPasswordFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot number per ID; the root takes slot 0, so btCallCenter at 5 is the last of six slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.imageView1, 1);
        sViewsWithIds.put(me.com.mitario.R.id.textView1, 2);
        sViewsWithIds.put(me.com.mitario.R.id.etEmail, 3);
        sViewsWithIds.put(me.com.mitario.R.id.btSend, 4);
        sViewsWithIds.put(me.com.mitario.R.id.btCallCenter, 5);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ContactFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContactFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameter order runs from the buttons (slot 5, then 4) to the email field
        // (3), the image (1) and the text (2).
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the new binding reports pending work until its first executeBindings
        // run.
        invalidateAll();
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
        synchronized(this) {
            // Any set bit counts as pending; only executeBindings brings the flags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
