/*
 * Declares the typed view fields of the promotions KPI item layout and the factory methods that
 * create or attach its binding through the data binding library. Each non-deprecated overload
 * resolves the default binding component and delegates to its deprecated counterpart. That
 * counterpart calls inflateInternal or the base bind with the layout id. The concrete binding
 * returned by the library fills the four final fields through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class PromotionKpiBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView value;

    @NonNull
    public final View divider;

    /**
     * The view arguments are stored as given, and _localFieldCount is passed to the base class
     * unchanged.
     */
    public PromotionKpiBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView value, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.divider = divider;
    }

    public static PromotionKpiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromotionKpiBinding inflate(@NonNull LayoutInflater inflater, 
        @Nullable Object component) {
        // A null parent with attach false means the item is inflated without layout params from a
        // container.
        return ViewDataBinding.<PromotionKpiBinding>inflateInternal(inflater, R.layout.item_promotions_driver_kpis, null, false, component);
    }

    public static PromotionKpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromotionKpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the library adds the inflated view to parent, so parent
        // must then be non-null.
        return ViewDataBinding.<PromotionKpiBinding>inflateInternal(inflater, R.layout.item_promotions_driver_kpis, parent, attachToParent, component);
    }

    public static PromotionKpiBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromotionKpiBinding bind(@NonNull View view, @Nullable Object component) {
        // This looks up the binding for an existing view of this layout; the cast fails if the
        // library returns a binding of another type.
        return (PromotionKpiBinding)bind(component, view, R.layout.item_promotions_driver_kpis);
    }
}
