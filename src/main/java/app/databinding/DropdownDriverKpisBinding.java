/*
 * Binds the item_spinner_dropdown_driver_kpis layout without exposing any child views, so callers
 * reach the content only through the root that ViewDataBinding keeps. The static bind and inflate
 * methods pass the layout id to ViewDataBinding, and the short overloads fill in DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class DropdownDriverKpisBinding extends ViewDataBinding {

    /**
     * There are no view fields to set, so the constructor only passes its arguments through to
     * ViewDataBinding.
     */
    public DropdownDriverKpisBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    /**
     * Attaches to a view already inflated from this layout rather than inflating a new one.
     */
    public static DropdownDriverKpisBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DropdownDriverKpisBinding bind(View root, Object component) {
        return (DropdownDriverKpisBinding) ViewDataBinding.bind(component, root, R.layout.item_spinner_dropdown_driver_kpis);
    }

    public static DropdownDriverKpisBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DropdownDriverKpisBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DropdownDriverKpisBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_spinner_dropdown_driver_kpis, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, by way of the overload that takes a
     * component.
     */
    public static DropdownDriverKpisBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DropdownDriverKpisBinding inflate(LayoutInflater inflater, Object component) {
        return (DropdownDriverKpisBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_spinner_dropdown_driver_kpis, null, false, component);
    }
}
