/*
 * Abstract data-binding holder for the top-up amount layout,
 * R.layout.fragment_select_top_up_amount. It gives typed access to a MaterialButton, an EditText,
 * a RecyclerView, a ToolBarView and two TextViews. Instances come from
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the concrete subclass for
 * that layout id. That subclass must call the only constructor here, passing the views it located.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

@SuppressWarnings("unchecked")
public abstract class SelectTopUpAmountBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final EditText amountField;

    @NonNull
    public final RecyclerView amountList;

    /**
     * ToolBarView comes from the app's core widgets package, so that class must be present for
     * this layout to inflate and bind.
     */
    @NonNull
    public final ToolBarView toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Stores each view as passed, with no null checks. _bindingComponent and _localFieldCount go
     * unchanged to ViewDataBinding.
     */
    public SelectTopUpAmountBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton submitButton, EditText amountField,
            RecyclerView amountList, ToolBarView toolbar, TextView titleText,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.amountField = amountField;
        this.amountList = amountList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static SelectTopUpAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument delegate with DataBindingUtil.getDefaultComponent(). The layout id
        // therefore appears only in the component overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectTopUpAmountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; it uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot is passed through to inflation, so with true the layout joins root as it is
     * inflated. The cast holds because inflateInternal builds the class registered for this layout
     * id.
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static SelectTopUpAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SelectTopUpAmountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_top_up_amount, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SelectTopUpAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Like the overload above with a null parent and attachToRoot false.
        return (SelectTopUpAmountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_top_up_amount, null, false, bindingComponent);
    }

    @NonNull
    public static SelectTopUpAmountBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_select_top_up_amount; it uses the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static SelectTopUpAmountBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The library chooses the binding class by the layout id, so view must come from this
        // layout for the cast to hold.
        return (SelectTopUpAmountBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_select_top_up_amount);
    }
}
