/*
 * Declares the typed view fields of the fragment_home layout and the static entry points that
 * create or attach a binding for it. Every inflate and bind overload ends in a data binding
 * library call that passes R.layout.fragment_home. The library returns a concrete subclass, which
 * calls this constructor with each view it found. The class is abstract, so instances come only
 * from subclasses. The cast on each result holds only if the library maps that layout to a
 * subclass of this type. All fields are final and set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.com.mitario.R;
import me.com.mitario.core.widgets.arcanimation.VelocimeterView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final AppCompatButton buttonPrimary;
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final FloatingActionButton fabAction;
    public final FragmentContainerView fragmentContainer;
    /**
     * An included layout is exposed as its own binding object rather than as a single view, so its
     * children are reached through includeBottomSheet's fields.
     */
    public final NotificationBannerBinding includeBottomSheet;
    public final FrameLayout frameOverlay;
    public final AppCompatTextView textLabelFour;
    public final ConstraintLayout layoutRideCard;
    public final AppCompatTextView textOne;
    public final ConstraintLayout layoutInfoContainer;
    public final AppCompatTextView textStatus;
    public final AppCompatTextView textLabelSeven;
    public final TextView textLabelOne;
    public final RelativeLayout layoutLeft;
    public final RelativeLayout layoutStatus;
    public final ConstraintLayout layoutMapContainer;
    public final ConstraintLayout layoutBottom;
    public final ImageView imageSecond;
    public final View viewFirst;
    public final TextView textLabelTwo;
    public final ImageView imageFirst;
    public final TextView textLabelThree;
    public final View viewSecond;
    public final TextView textLabelSix;
    public final View viewThird;
    public final AppCompatButton buttonSecondary;
    public final RelativeLayout layoutRight;
    public final AppCompatTextView textLabelEight;
    public final ComposeView composeFooter;
    public final AppCompatTextView textFour;
    public final FrameLayout layoutFrame;
    public final VelocimeterView velocimeter;
    public final TextView textLabelFive;
    public final ComposeView composeBanner;
    public final AppCompatTextView textThree;
    public final AppCompatTextView textTwo;

    /**
     * Subclasses must pass the views in this parameter order, which differs from the field
     * declaration order. Swapping two arguments of the same type, such as textOne and textTwo,
     * compiles but binds the wrong view.
     */
    public FragmentHomeBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatButton buttonPrimary,
            AppCompatTextView textOne,
            AppCompatTextView textTwo,
            AppCompatTextView textThree,
            AppCompatTextView textFour,
            AppCompatButton buttonSecondary,
            FloatingActionButton fabAction,
            ConstraintLayout layoutMapContainer,
            ConstraintLayout layoutInfoContainer,
            FrameLayout layoutFrame,
            ConstraintLayout layoutRideCard,
            AppCompatTextView textStatus,
            RelativeLayout layoutStatus,
            CardView cardFirst,
            CardView cardSecond,
            ImageView imageFirst,
            NotificationBannerBinding includeBottomSheet,
            FragmentContainerView fragmentContainer,
            ComposeView composeBanner,
            ImageView imageSecond,
            RelativeLayout layoutLeft,
            RelativeLayout layoutRight,
            FrameLayout frameOverlay,
            TextView textLabelOne,
            ConstraintLayout layoutBottom,
            TextView textLabelTwo,
            TextView textLabelThree,
            AppCompatTextView textLabelFour,
            TextView textLabelFive,
            TextView textLabelSix,
            AppCompatTextView textLabelSeven,
            AppCompatTextView textLabelEight,
            VelocimeterView velocimeter,
            ComposeView composeFooter,
            View viewFirst,
            View viewSecond,
            View viewThird
    ) {
        // _localFieldCount is the number of observed fields the subclass registers with the
        // library; it is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        // Each field receives the parameter of the same name, so the order of these assignments
        // has no effect.
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.fabAction = fabAction;
        this.fragmentContainer = fragmentContainer;
        this.includeBottomSheet = includeBottomSheet;
        this.frameOverlay = frameOverlay;
        this.textLabelFour = textLabelFour;
        this.layoutRideCard = layoutRideCard;
        this.textOne = textOne;
        this.layoutInfoContainer = layoutInfoContainer;
        this.textStatus = textStatus;
        this.textLabelSeven = textLabelSeven;
        this.textLabelOne = textLabelOne;
        this.layoutLeft = layoutLeft;
        this.layoutStatus = layoutStatus;
        this.layoutMapContainer = layoutMapContainer;
        this.layoutBottom = layoutBottom;
        this.imageSecond = imageSecond;
        this.viewFirst = viewFirst;
        this.textLabelTwo = textLabelTwo;
        this.imageFirst = imageFirst;
        this.textLabelThree = textLabelThree;
        this.viewSecond = viewSecond;
        this.textLabelSix = textLabelSix;
        this.viewThird = viewThird;
        this.buttonSecondary = buttonSecondary;
        this.layoutRight = layoutRight;
        this.textLabelEight = textLabelEight;
        this.composeFooter = composeFooter;
        this.textFour = textFour;
        this.layoutFrame = layoutFrame;
        this.velocimeter = velocimeter;
        this.textLabelFive = textLabelFive;
        this.composeBanner = composeBanner;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates fragment_home and builds its binding; the cast relies on that
        // layout being registered with this binding type.
        return (FragmentHomeBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated views are added to the given container, and the
        // binding is built over those added views.
        return (FragmentHomeBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from fragment_home, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding class for the layout ID and builds it over the view. The view must
        // come from fragment_home for the cast to hold, and component must be a
        // DataBindingComponent or null.
        return (FragmentHomeBinding) ViewDataBinding
                .bind(component, view, R.layout.fragment_home);
    }
}
