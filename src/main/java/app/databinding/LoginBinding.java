/*
 * Connects the phone-login screen's views to LoginByPhoneFragmentBinding: the constructor maps the
 * ScrollView root's tree once into a 17-slot array, hands sixteen views to the parent constructor
 * and keeps the root in mboundView0. No variable or observable field exists, so binding work
 * reduces to the mDirtyFlags value. invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.com.mitario.R;
import me.com.mitario.core.custom.JeenyTextView;

public class LoginBinding extends LoginByPhoneFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Views with ids, mapped to their index in the bindings array
    static {
        // The root takes index 0, so the 16 ids here fill indices 1 to 16 and mapBindings needs 17
        // slots; adding a view means adding an id here and raising that count.
        sViewsWithIds.put(R.id.parentView, 1);
        sViewsWithIds.put(R.id.img_logo, 2);
        sViewsWithIds.put(R.id.appVersion, 3);
        sViewsWithIds.put(R.id.viewLine, 4);
        sViewsWithIds.put(R.id.txtLabel, 5);
        sViewsWithIds.put(R.id.inputPhoneNumber, 6);
        sViewsWithIds.put(R.id.edtPhoneNumber, 7);
        sViewsWithIds.put(R.id.inputPassword, 8);
        sViewsWithIds.put(R.id.edtPassword, 9);
        sViewsWithIds.put(R.id.btLogin, 10);
        sViewsWithIds.put(R.id.sign_in_imei, 11);
        sViewsWithIds.put(R.id.txtForgotPassword, 12);
        sViewsWithIds.put(R.id.bottom, 13);
        sViewsWithIds.put(R.id.viewBgBottom, 14);
        sViewsWithIds.put(R.id.txtNotRegistered, 15);
        sViewsWithIds.put(R.id.btnCreateAccount, 16);
    }
    @NonNull
    private final ScrollView mboundView0;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so index 13 comes second and
        // index 1 tenth. Swapping two same-typed entries, such as the two text input fields at 9
        // and 7, would still compile and cast but bind the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (View) bindings[13]
            , (AppCompatButton) bindings[10]
            , (AppCompatButton) bindings[16]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[7]
            , (AppCompatImageView) bindings[2]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (AppCompatButton) bindings[11]
            , (JeenyTextView) bindings[12]
            , (AppCompatTextView) bindings[5]
            , (JeenyTextView) bindings[15]
            , (View) bindings[14]
            , (View) bindings[4]
            );
        // The root of this layout is a ScrollView; the cast fails with ClassCastException if the
        // layout's root type changes.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so the library can return it later for
        // that view.
        setRootTag(root);
        // This must come last: it sets mDirtyFlags to 0x1 after the field initializer has already
        // run, then requests a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is read under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // It accepts every variable id and reports success, although the object is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change requires a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
