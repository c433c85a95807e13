/*
 * Exposes the views of the fragment_remaining_amount_waiting layout: a toolbar, an image, two
 * icons, title, subtitle, waiting and amount texts, a progress indicator, a divider, a button and
 * two ConstraintLayouts. Static inflate and bind methods go through ViewDataBinding with that
 * layout id, and the short overloads fill in DataBindingUtil's default component. A concrete
 * subclass supplies every view through the constructor, whose parameter order alone decides which
 * view each field gets.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public abstract class RemainingAmountWaitingFragmentBinding extends ViewDataBinding {

    public final Button button;

    public final ConstraintLayout contentLayout;

    /**
     * A plain View is typed only as View, so no widget-specific methods are available on it.
     */
    public final View divider;

    public final AppCompatTextView fifthText;

    public final AppCompatTextView fourthText;

    public final AppCompatImageView iconLeft;

    public final AppCompatImageView iconRight;

    public final ImageView image;

    /**
     * The Material circular progress indicator can show determinate progress or spin indefinitely.
     */
    public final CircularProgressIndicator progressIndicator;

    /**
     * Two fields share the ConstraintLayout type; only constructor position separates rootLayout
     * from contentLayout.
     */
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    public final ToolBarView toolbar;

    public final AppCompatTextView waitingText;

    public final AppCompatTextView amountText;

    /**
     * Inflates with no parent and without attaching, by way of the overload that takes a
     * component.
     */
    public static RemainingAmountWaitingFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view, which must come from this layout.
     */
    public static RemainingAmountWaitingFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, root receives the inflated view.
     */
    public static RemainingAmountWaitingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RemainingAmountWaitingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RemainingAmountWaitingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_remaining_amount_waiting, root, attachToRoot, component);
    }

    @Deprecated
    public static RemainingAmountWaitingFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return (RemainingAmountWaitingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_remaining_amount_waiting, null, false, component);
    }

    @Deprecated
    public static RemainingAmountWaitingFragmentBinding bind(View view, Object component) {
        return (RemainingAmountWaitingFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_remaining_amount_waiting);
    }

    /**
     * The arguments map by position: button, progress indicator and contentLayout, then the left
     * and right icons, the image and the toolbar. Five text views follow as title, subtitle,
     * waiting, fourth and fifth. Then come the divider and rootLayout. amountText comes last,
     * after the root layout rather than with the other texts, so a subclass adding views must keep
     * that slot last.
     */
    public RemainingAmountWaitingFragmentBinding(Object obj, View view, int i, Button button, CircularProgressIndicator circularProgressIndicator, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ImageView imageView, ToolBarView toolBarView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, View view2, ConstraintLayout constraintLayout2, AppCompatTextView amountText) {
        super(obj, view, i);
        this.button = button;
        this.progressIndicator = circularProgressIndicator;
        this.contentLayout = constraintLayout;
        this.iconLeft = appCompatImageView;
        this.iconRight = appCompatImageView2;
        this.image = imageView;
        this.toolbar = toolBarView;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.waitingText = appCompatTextView3;
        this.fourthText = appCompatTextView4;
        this.fifthText = appCompatTextView5;
        this.divider = view2;
        this.rootLayout = constraintLayout2;
        this.amountText = amountText;
    }
}
