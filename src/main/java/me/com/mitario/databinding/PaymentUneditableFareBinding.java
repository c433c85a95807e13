package me.com.mitario.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;
import me.com.mitario.ui.activities.ApiClient;

/**
 * Binding of the uneditable fare screen (activity_payment_uneditable_fare): the fare as the fare
 * calculator shows it, the extra fee input, and the next button that goes on to the charge. The
 * fare text follows the calculator's changes.
 */
public class PaymentUneditableFareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fareValue, 1);
        sViewsWithIds.put(R.id.extraFeeInput, 2);
        sViewsWithIds.put(R.id.nextButton, 3);
    }

    @NonNull
    public final TextView fareValue;
    @NonNull
    public final EditText extraFeeInput;
    @NonNull
    public final View nextButton;
    @Nullable
    private ApiClient mFareCalculator;
    private long mDirtyFlags = -1L;

    public PaymentUneditableFareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PaymentUneditableFareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the fare calculator.
        super(bindingComponent, root, 1);
        ((LinearLayout) bindings[0]).setTag(null);
        this.fareValue = (TextView) bindings[1];
        this.extraFeeInput = (EditText) bindings[2];
        this.nextButton = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setFareCalculator(@Nullable ApiClient fareCalculator) {
        updateRegistration(0, fareCalculator);
        this.mFareCalculator = fareCalculator;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final ApiClient fareCalculator = mFareCalculator;
        if (fareCalculator != null) {
            fareValue.setText(fareCalculator.getFareText());
            nextButton.setOnClickListener(v -> fareCalculator.onNextClick());
        }
    }
}
