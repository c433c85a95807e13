/*
 * Declares the typed view fields of the layout_in_ride_bottom_sheet layout and static methods that
 * inflate or bind it through the data binding library. Every overload ends in a library call with
 * R.layout.layout_in_ride_bottom_sheet. The library returns a concrete subclass whose constructor
 * passes in the views it located. Because the class is abstract, only such subclasses can be
 * instantiated. The cast on each result holds only if the library maps this layout ID to a
 * subclass of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import me.com.mitario.R;

/**
 * A data Binding object based off of the layout
 * <code>layout/layout_in_ride_bottom_sheet.xml</code>
 */
public abstract class LayoutInRideBottomSheetBinding extends ViewDataBinding {
    /**
     * Fields are public and final, so callers read views directly and no view can be replaced
     * after construction.
     */
    public final AppCompatButton buttonAction;
    public final ConstraintLayout layoutInfo;
    public final AppCompatButton buttonSecondary;
    public final ComposeView composeContent;
    public final AppCompatTextView textLabel;
    public final AppCompatImageView imageIcon;
    public final ConstraintLayout layoutFooter;
    public final AppCompatTextView textHint;
    public final ConstraintLayout layoutContainer;
    public final AppCompatTextView textValue;
    public final ConstraintLayout layoutDetails;
    public final AppCompatTextView textTitle;
    public final LinearLayout layoutActions;
    public final AppCompatTextView textSubtitle;
    public final View viewDividerOne;
    public final View viewDividerTwo;
    public final View viewDividerThree;
    /**
     * Guidelines are ConstraintLayout positioning helpers; they are kept as fields like any other
     * view with an ID.
     */
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final Guideline guidelineMiddle;
    public final AppCompatTextView textPrimary;
    public final AppCompatTextView textSecondary;
    public final AppCompatTextView textTertiary;
    public final Space spaceBottom;
    public final AppCompatTextView textQuaternary;
    public final AppCompatTextView textFooter;
    public final AppCompatTextView textInfo;

    /**
     * Subclasses pass views in this parameter order, which differs from the field order. Many
     * parameters share the type AppCompatTextView, so swapping two of them compiles but silently
     * binds the wrong views.
     */
    public LayoutInRideBottomSheetBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatButton buttonAction,
            ConstraintLayout layoutInfo,
            AppCompatTextView textLabel,
            ConstraintLayout layoutFooter,
            ComposeView composeContent,
            ConstraintLayout layoutContainer,
            View viewDividerOne,
            View viewDividerTwo,
            View viewDividerThree,
            Guideline guidelineStart,
            Guideline guidelineEnd,
            Guideline guidelineTop,
            Guideline guidelineBottom,
            Guideline guidelineMiddle,
            AppCompatTextView textHint,
            AppCompatTextView textValue,
            AppCompatTextView textTitle,
            AppCompatTextView textSubtitle,
            AppCompatTextView textPrimary,
            ConstraintLayout layoutDetails,
            Space spaceBottom,
            AppCompatImageView imageIcon,
            LinearLayout layoutActions,
            AppCompatTextView textSecondary,
            AppCompatTextView textTertiary,
            AppCompatTextView textQuaternary,
            AppCompatTextView textFooter,
            AppCompatButton buttonSecondary,
            AppCompatTextView textInfo
    ) {
        // _localFieldCount is handed to ViewDataBinding unchanged and sets how many observed
        // fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field gets the parameter of the same name, so reordering these assignments changes
        // nothing.
        this.buttonAction = buttonAction;
        this.layoutInfo = layoutInfo;
        this.buttonSecondary = buttonSecondary;
        this.composeContent = composeContent;
        this.textLabel = textLabel;
        this.imageIcon = imageIcon;
        this.layoutFooter = layoutFooter;
        this.textHint = textHint;
        this.layoutContainer = layoutContainer;
        this.textValue = textValue;
        this.layoutDetails = layoutDetails;
        this.textTitle = textTitle;
        this.layoutActions = layoutActions;
        this.textSubtitle = textSubtitle;
        this.viewDividerOne = viewDividerOne;
        this.viewDividerTwo = viewDividerTwo;
        this.viewDividerThree = viewDividerThree;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineMiddle = guidelineMiddle;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.spaceBottom = spaceBottom;
        this.textQuaternary = textQuaternary;
        this.textFooter = textFooter;
        this.textInfo = textInfo;
    }

    @NonNull
    public static LayoutInRideBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, which stays null until the app sets one through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutInRideBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container and must be added by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutInRideBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // component is typed Object here; the library expects a DataBindingComponent or null.
        return (LayoutInRideBottomSheetBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.layout_in_ride_bottom_sheet, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LayoutInRideBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated views are added to root and bound there; the
        // binding still exposes the sheet's own views.
        return (LayoutInRideBottomSheetBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.layout_in_ride_bottom_sheet, root, attachToRoot, component);
    }

    public static LayoutInRideBottomSheetBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInRideBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for an existing view by layout ID; the view must come from
        // layout_in_ride_bottom_sheet for the cast to hold.
        return (LayoutInRideBottomSheetBinding) ViewDataBinding
                .bind(component, view, R.layout.layout_in_ride_bottom_sheet);
    }
}
