/*
 * Abstract data-binding holder for the ride offer bottom sheet layout,
 * R.layout.ride_offer_bottomsheet. It keeps final references to the sheet's labels, two
 * ConstraintLayouts, an icon and a LinearProgressIndicator. The static inflate and bind methods go
 * through ViewDataBinding.inflateInternal and ViewDataBinding.bind. Those build the concrete
 * subclass for that layout id, and its constructor must call the only constructor here with the
 * views it located.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import me.com.mitario.R;

@SuppressWarnings("unchecked")
public abstract class RideOfferBottomSheetBinding2 extends ViewDataBinding {
    /**
     * primaryLabel and secondaryLabel are AppCompatTextView, while labelOne to labelEight are
     * plain TextView. The view in the layout must match these types or the subclass's casts fail.
     */
    @NonNull
    public final AppCompatTextView primaryLabel;

    @NonNull
    public final AppCompatTextView secondaryLabel;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * The Material progress indicator; this class never changes its state.
     */
    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final TextView labelSeven;

    @NonNull
    public final TextView labelEight;

    /**
     * Stores the views as given, with no checks. _localFieldCount goes to ViewDataBinding, which
     * uses it to size its tracking of observed local fields.
     */
    public RideOfferBottomSheetBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView primaryLabel, AppCompatTextView secondaryLabel,
            ConstraintLayout contentLayout, ConstraintLayout headerLayout,
            AppCompatImageView iconImage, LinearProgressIndicator progressIndicator,
            TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
            TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.progressIndicator = progressIndicator;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
    }

    @NonNull
    public static RideOfferBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument all delegate with DataBindingUtil.getDefaultComponent(). The layout
        // id therefore appears only in the component overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RideOfferBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot is passed straight into inflation, so with true the sheet is added to root
     * while it is inflated. The cast holds because inflateInternal builds the class registered for
     * this layout id.
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static RideOfferBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RideOfferBottomSheetBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.ride_offer_bottomsheet, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static RideOfferBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Like the overload above with a null parent and attachToRoot false.
        return (RideOfferBottomSheetBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.ride_offer_bottomsheet, null, false, bindingComponent);
    }

    @NonNull
    public static RideOfferBottomSheetBinding2 bind(@NonNull View view) {
        // For a view already inflated from ride_offer_bottomsheet; it uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static RideOfferBottomSheetBinding2 bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // ViewDataBinding.bind picks the binding class by the layout id, so view must come from
        // this layout for the cast to hold.
        return (RideOfferBottomSheetBinding2)ViewDataBinding.bind(bindingComponent, view, R.layout.ride_offer_bottomsheet);
    }
}
