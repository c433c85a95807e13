/*
 * Concrete binding for the login fragment layout, whose root is a ScrollView. mapBindings gathers
 * the fifteen views with ids into slots 1 to 15 and the root into slot 0. The constructor hands
 * the fifteen views to LoginFragmentBinding and keeps the root. No variables are bound, so a
 * rebind does nothing but clear the dirty flag set by invalidateAll, and hasPendingBindings
 * reports that flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginBindingImpl extends LoginFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings slots in layout order. Slot 0 stays for the root, which is why the
     * array size below is 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.ivLogo, 1);
        sViewsWithIds.put(me.com.mitario.R.id.txtDriverVersion, 2);
        sViewsWithIds.put(me.com.mitario.R.id.ivDebugSetting, 3);
        sViewsWithIds.put(me.com.mitario.R.id.viewLine, 4);
        sViewsWithIds.put(me.com.mitario.R.id.txtWelcome, 5);
        sViewsWithIds.put(me.com.mitario.R.id.txtUUID, 6);
        sViewsWithIds.put(me.com.mitario.R.id.txtHint, 7);
        sViewsWithIds.put(me.com.mitario.R.id.edtPassword, 8);
        sViewsWithIds.put(me.com.mitario.R.id.btnLogin, 9);
        sViewsWithIds.put(me.com.mitario.R.id.loginWithPhone, 10);
        sViewsWithIds.put(me.com.mitario.R.id.txtForgotPassword, 11);
        sViewsWithIds.put(me.com.mitario.R.id.bottom, 12);
        sViewsWithIds.put(me.com.mitario.R.id.viewBgBottom, 13);
        sViewsWithIds.put(me.com.mitario.R.id.txtNotRegistered, 14);
        sViewsWithIds.put(me.com.mitario.R.id.btnCreateAccount, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one slot for the root plus one for each of the 15 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which here is alphabetical by id name,
        // while the slots follow the table. For example, the bottom view in slot 12 is passed
        // first and the line view in slot 4 is passed last. The three button slots 15, 9 and 10
        // appear in that order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (me.com.mitario.core.custom.JeenyEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (me.com.mitario.core.custom.JeenyTextView) bindings[2]
            , (me.com.mitario.core.custom.JeenyTextView) bindings[11]
            , (me.com.mitario.core.custom.JeenyTextView) bindings[7]
            , (me.com.mitario.core.custom.JeenyTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (me.com.mitario.core.custom.JeenyTextView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[4]
            );
        // Slot 0 is the root, so the root must be a ScrollView or this cast fails.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag, and setRootTag then links this binding to the root so the
        // binding can be found from the view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // The dirty flag starts with all 64 bits set. This narrows it to bit 1 and schedules the
        // first rebind.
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
        // The flag is checked under the same lock that invalidateAll and executeBindings use, so
        // the answer reflects the latest request from any thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // No values are written to views. Clearing the flag is the whole rebind, after which
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
