/*
 * Abstract data-binding base for the help-center placeholder layout, exposing five plain View
 * fields and nothing else. The inflate overloads create help_center_placeholder_layout_two through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing root through
 * ViewDataBinding.bind, with the data binding library choosing the concrete binding for that
 * layout. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class HelpCenterPlaceholderBinding2 extends ViewDataBinding {
    @NonNull
    public final View placeholderOne;

    @NonNull
    public final View placeholderFive;

    @NonNull
    public final View placeholderFour;

    @NonNull
    public final View placeholderThree;

    @NonNull
    public final View placeholderTwo;

    /**
     * Parameters arrive in numeric order, one through five, whatever order the fields are declared
     * in above. A subclass must pass them that way, since all five share the View type and a swap
     * would still compile.
     */
    public HelpCenterPlaceholderBinding2(Object localBindComponent, View rootView,
            int localFieldCount, View placeholderOne, View placeholderTwo, View placeholderThree,
            View placeholderFour, View placeholderFive) {
        super(localBindComponent, rootView, localFieldCount);
        this.placeholderOne = placeholderOne;
        this.placeholderTwo = placeholderTwo;
        this.placeholderThree = placeholderThree;
        this.placeholderFour = placeholderFour;
        this.placeholderFive = placeholderFive;
    }

    @NonNull
    public static HelpCenterPlaceholderBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HelpCenterPlaceholderBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object localBindComponent) {
        // A null parent and false mean the root is inflated detached, with no parent to derive
        // layout params from.
        return ViewDataBinding.inflateInternal(inflater, R.layout.help_center_placeholder_layout_two, null,
                false, localBindComponent);
    }

    @NonNull
    public static HelpCenterPlaceholderBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HelpCenterPlaceholderBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object localBindComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.help_center_placeholder_layout_two, parent, attachToParent, localBindComponent);
    }

    @NonNull
    public static HelpCenterPlaceholderBinding2 bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HelpCenterPlaceholderBinding2 bind(@NonNull View rootView,
            @Nullable Object localBindComponent) {
        // rootView must be the root of help_center_placeholder_layout_two for the library to
        // return a binding of this type.
        return (HelpCenterPlaceholderBinding2) ViewDataBinding.bind(localBindComponent, rootView, R.layout.help_center_placeholder_layout_two);
    }
}
