/*
 * Gives typed access to the views of the fragment_driver_kpis_performance layout: barriers, a
 * Compose host, a summary card, four KPI cards with an icon, value and label, a period spinner,
 * and header and footer texts. The static inflate and bind methods resolve the layout id through
 * ViewDataBinding, using DataBindingUtil's default component when none is given. A concrete
 * subclass creates the instance and passes every view to the constructor in a fixed positional
 * order. That order is the only link between a view and its field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import me.com.mitario.R;

public abstract class DriverKpisPerformanceFragmentBinding extends ViewDataBinding {

    /**
     * The ConstraintLayout Barriers take their position from the furthest edge of the views they
     * reference, so moving or resizing those views in the layout shifts whatever is constrained to
     * a barrier.
     */
    public final Barrier barrierActions;

    public final Barrier barrierAmount;

    public final Barrier barrierBody;

    public final Barrier barrierFooter;

    public final Barrier barrierHeader;

    /**
     * Hosts Jetpack Compose content inside this view hierarchy.
     */
    public final ComposeView composeContent;

    /**
     * A ConstraintLayout Group shows or hides all its referenced views together. Setting
     * visibility on a member directly can be overridden by the group.
     */
    public final Group groupPrimary;

    public final Group groupSecondary;

    public final AppCompatImageView iconFive;

    public final AppCompatImageView iconFour;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconSeven;

    public final AppCompatImageView iconSix;

    public final AppCompatImageView iconThree;

    public final AppCompatImageView iconTwo;

    public final MaterialCardView kpiCardFour;

    public final MaterialCardView kpiCardOne;

    public final MaterialCardView kpiCardThree;

    public final MaterialCardView kpiCardTwo;

    public final AppCompatTextView labelFour;

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelThree;

    public final AppCompatTextView labelTwo;

    /**
     * Selects the period; how its items are supplied and handled is decided by the code that owns
     * this binding.
     */
    public final AppCompatSpinner periodSpinner;

    public final CardView summaryCard;

    public final NestedScrollView scrollContainer;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView footerText;

    public final AppCompatTextView footerValue;

    public final AppCompatTextView valueFour;

    public final AppCompatTextView valueOne;

    public final AppCompatTextView valueThree;

    public final AppCompatTextView valueTwo;

    /**
     * Inflates with no parent and without attaching, by way of the overload that takes the default
     * component.
     */
    public static DriverKpisPerformanceFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DriverKpisPerformanceFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, root receives the inflated view.
     */
    public static DriverKpisPerformanceFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DriverKpisPerformanceFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DriverKpisPerformanceFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driver_kpis_performance, root, attachToRoot, component);
    }

    @Deprecated
    public static DriverKpisPerformanceFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return (DriverKpisPerformanceFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driver_kpis_performance, null, false, component);
    }

    @Deprecated
    public static DriverKpisPerformanceFragmentBinding bind(View view, Object component) {
        return (DriverKpisPerformanceFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_driver_kpis_performance);
    }

    /**
     * Arguments map by position. The five barriers go to header, body, footer, amount and actions.
     * Then come the compose view, the summary CardView, the MaterialCards one to four, the primary
     * and secondary groups, icons one to seven, the scroll container and the spinner. The twelve
     * text views go to title, subtitle, four value and label pairs, footer text and footer value.
     */
    public DriverKpisPerformanceFragmentBinding(Object obj, View view, int i, Barrier barrier, Barrier barrier2, Barrier barrier3, Barrier barrier4, Barrier barrier5, ComposeView composeView, CardView cardView, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, MaterialCardView materialCardView4, Group group, Group group2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, NestedScrollView nestedScrollView, AppCompatSpinner appCompatSpinner, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11, AppCompatTextView appCompatTextView12) {
        super(obj, view, i);
        this.barrierHeader = barrier;
        this.barrierBody = barrier2;
        this.barrierFooter = barrier3;
        this.barrierAmount = barrier4;
        this.barrierActions = barrier5;
        this.composeContent = composeView;
        this.summaryCard = cardView;
        this.kpiCardOne = materialCardView;
        this.kpiCardTwo = materialCardView2;
        this.kpiCardThree = materialCardView3;
        this.kpiCardFour = materialCardView4;
        this.groupPrimary = group;
        this.groupSecondary = group2;
        this.iconOne = appCompatImageView;
        this.iconTwo = appCompatImageView2;
        this.iconThree = appCompatImageView3;
        this.iconFour = appCompatImageView4;
        this.iconFive = appCompatImageView5;
        this.iconSix = appCompatImageView6;
        this.iconSeven = appCompatImageView7;
        this.scrollContainer = nestedScrollView;
        this.periodSpinner = appCompatSpinner;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        // From the third text view on, the arguments alternate value then label for each card. For
        // example, appCompatTextView5 and appCompatTextView6 become valueTwo and labelTwo.
        this.valueOne = appCompatTextView3;
        this.labelOne = appCompatTextView4;
        this.valueTwo = appCompatTextView5;
        this.labelTwo = appCompatTextView6;
        this.valueThree = appCompatTextView7;
        this.labelThree = appCompatTextView8;
        this.valueFour = appCompatTextView9;
        this.labelFour = appCompatTextView10;
        this.footerText = appCompatTextView11;
        this.footerValue = appCompatTextView12;
    }
}
