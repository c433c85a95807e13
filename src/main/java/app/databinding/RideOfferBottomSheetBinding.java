/*
 * Abstract data-binding base for the ride-offer bottom sheet layout. Its only exposed member is
 * the binding of a nested layout, RideOfferBottomSheetBinding2, so callers reach the sheet's views
 * through includedLayout rather than through fields of their own. Inflating uses
 * fragment_ride_offer_bottom_sheet via ViewDataBinding.inflateInternal, and binding an existing
 * root uses ViewDataBinding.bind with the same layout. Overloads without a component take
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

public abstract class RideOfferBottomSheetBinding extends ViewDataBinding {
    /**
     * This is a binding object, not a View: its own fields hold the nested layout's views. It is
     * set once, in the constructor.
     */
    @NonNull
    public final RideOfferBottomSheetBinding2 includedLayout;

    public RideOfferBottomSheetBinding(Object localBindComponent, View rootView,
            int localFieldCount, RideOfferBottomSheetBinding2 includedLayout) {
        super(localBindComponent, rootView, localFieldCount);
        this.includedLayout = includedLayout;
    }

    @NonNull
    public static RideOfferBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RideOfferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object localBindComponent) {
        // Detached inflation: there is no parent, so nothing is attached and the root gets no
        // parent-derived layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ride_offer_bottom_sheet, null,
                false, localBindComponent);
    }

    @NonNull
    public static RideOfferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RideOfferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object localBindComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ride_offer_bottom_sheet, parent, attachToParent, localBindComponent);
    }

    @NonNull
    public static RideOfferBottomSheetBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RideOfferBottomSheetBinding bind(@NonNull View rootView,
            @Nullable Object localBindComponent) {
        // rootView must be the root of fragment_ride_offer_bottom_sheet for the cast to hold.
        return (RideOfferBottomSheetBinding) ViewDataBinding.bind(localBindComponent, rootView, R.layout.fragment_ride_offer_bottom_sheet);
    }
}
