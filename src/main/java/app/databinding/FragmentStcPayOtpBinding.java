/*
 * Gives a one-time-password entry screen typed access to its OTP input view, its timer, label and
 * title texts, an action button, a toolbar and two ComposeView hosts, laid out against start and
 * end guidelines. The class is abstract, like the other data-binding classes here: bind wraps an
 * existing tree and inflate creates one. Each short overload supplies DataBindingUtil's default
 * component and then delegates to a deprecated overload, which calls ViewDataBinding and casts the
 * result back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.core.widgets.toolbarview.ToolBarView;
import me.com.mitario.ui.otp.OTPView;

public abstract class FragmentStcPayOtpBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final AppCompatButton actionButton;

    /**
     * ComposeView hosts Jetpack Compose content inside this view-based layout. Nothing in this
     * class sets that content; the holder of the binding must set it.
     */
    public final ComposeView composeTop;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final ComposeView composeBottom;

    public final ConstraintLayout rootLayout;

    public final OTPView otpView;

    public final TextView subtitleText;

    public final ToolBarView toolBar;

    public final AppCompatTextView titleText;

    public final TextView timerText;

    public final TextView labelText;

    public final AppCompatTextView headerText;

    public final TextView footerText;

    /**
     * Views are passed in by position, so the argument order in the concrete subclass must match
     * this list. Swapping two arguments of the same type, such as the two guidelines or two
     * TextViews, would still compile but bind the wrong views.
     */
    public FragmentStcPayOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView iconImage, AppCompatButton actionButton,
                                      ComposeView composeTop, Guideline startGuideline,
                                      Guideline endGuideline, ComposeView composeBottom,
                                      ConstraintLayout rootLayout, OTPView otpView,
                                      TextView subtitleText, ToolBarView toolBar,
                                      AppCompatTextView titleText, TextView timerText,
                                      TextView labelText, AppCompatTextView headerText,
                                      TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.composeTop = composeTop;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.composeBottom = composeBottom;
        this.rootLayout = rootLayout;
        this.otpView = otpView;
        this.subtitleText = subtitleText;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.timerText = timerText;
        this.labelText = labelText;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    public static FragmentStcPayOtpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStcPayOtpBinding bind(View view, Object component) {
        // The cast fails with ClassCastException if view was not inflated from this layout.
        return (FragmentStcPayOtpBinding)bind(component, view, me.com.mitario.R.layout.fragment_stc_pay_otp);
    }

    public static FragmentStcPayOtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStcPayOtpBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root, boolean attachToRoot) {
        // attachToRoot passes through unchanged, so root must be non-null when it is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStcPayOtpBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentStcPayOtpBinding)ViewDataBinding.inflateInternal(inflater, me.com.mitario.R.layout.fragment_stc_pay_otp, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentStcPayOtpBinding inflate(LayoutInflater inflater,
                                                   Object component) {
        // With a null parent and attach set to false, the root is returned detached from any
        // container.
        return (FragmentStcPayOtpBinding)ViewDataBinding.inflateInternal(inflater, me.com.mitario.R.layout.fragment_stc_pay_otp, null, false, component);
    }
}
