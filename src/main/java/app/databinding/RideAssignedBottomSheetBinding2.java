/*
 * Abstract data-binding base for the ride-assigned bottom sheet, exposing fifteen views as public
 * final fields. They are three buttons, four text views, three divider views, two guidelines, a
 * card, a ComposeView and a ConstraintLayout named rootLayout. The inflate overloads create
 * ride_assigned_bottomsheet through ViewDataBinding.inflateInternal. The bind overloads wrap an
 * existing root through ViewDataBinding.bind, with the library choosing the concrete binding for
 * that layout. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class RideAssignedBottomSheetBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final AppCompatButton thirdButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Holds Jetpack Compose content inside this view-based layout. Nothing here sets its content,
     * so it shows nothing until a caller gives it some.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Subclasses must pass the fifteen views in exactly this parameter order. Several neighbours
     * share a type: three buttons, three Views, two Guidelines and four text views. A swapped
     * argument still compiles but wires the wrong view to a field.
     */
    public RideAssignedBottomSheetBinding2(Object localBindComponent, View rootView,
            int localFieldCount, AppCompatButton firstButton, AppCompatButton secondButton,
            AppCompatButton thirdButton, ConstraintLayout rootLayout,
            AppCompatTextView titleText, ComposeView composeView, View dividerOne,
            View dividerTwo, View dividerThree, Guideline startGuideline,
            MaterialCardView cardView, Guideline endGuideline, AppCompatTextView descriptionText,
            AppCompatTextView subtitleText, AppCompatTextView footerText) {
        super(localBindComponent, rootView, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.composeView = composeView;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.startGuideline = startGuideline;
        this.cardView = cardView;
        this.endGuideline = endGuideline;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    public static RideAssignedBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RideAssignedBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object localBindComponent) {
        // Refers to R by its full name because this class imports no R.
        return ViewDataBinding.inflateInternal(inflater, me.com.mitario.R.layout.ride_assigned_bottomsheet, null, false, localBindComponent);
    }

    @NonNull
    public static RideAssignedBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RideAssignedBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object localBindComponent) {
        // parent supplies the root's layout params even when attachToParent is false. When it is
        // true, the inflated views are also added to parent.
        return ViewDataBinding.inflateInternal(inflater, me.com.mitario.R.layout.ride_assigned_bottomsheet, parent, attachToParent, localBindComponent);
    }

    @NonNull
    public static RideAssignedBottomSheetBinding2 bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RideAssignedBottomSheetBinding2 bind(@NonNull View rootView,
            @Nullable Object localBindComponent) {
        // The library returns the binding registered for ride_assigned_bottomsheet, and the cast
        // holds only if rootView is that layout's root.
        return (RideAssignedBottomSheetBinding2) ViewDataBinding.bind(localBindComponent, rootView, me.com.mitario.R.layout.ride_assigned_bottomsheet);
    }
}
