/*
 * Exposes the views of the otp_fragment layout: a toolbar, title and description texts, an
 * OTPView, start and end guidelines, and a verify button. Static inflate and bind methods go
 * through ViewDataBinding with the layout id, and the short overloads supply DataBindingUtil's
 * default component. A concrete subclass calls the constructor with every view in a fixed
 * positional order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;
import me.com.mitario.ui.otp.OTPView;

public abstract class OtpFragmentBinding extends ViewDataBinding {

    public final AppCompatTextView descriptionText;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final OTPView otpView;

    public final AppCompatTextView titleText;

    public final ToolBarView toolbar;

    public final MaterialButton verifyButton;

    /**
     * Inflates with no parent and without attaching, by way of the overload that takes a
     * component.
     */
    public static OtpFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view; it must have been inflated from otp_fragment.
     */
    public static OtpFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, root receives the inflated view.
     */
    public static OtpFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OtpFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (OtpFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.otp_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static OtpFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return (OtpFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.otp_fragment, null, false, component);
    }

    @Deprecated
    public static OtpFragmentBinding bind(View view, Object component) {
        return (OtpFragmentBinding) ViewDataBinding.bind(component, view, R.layout.otp_fragment);
    }

    /**
     * The arguments map by position: the verify button first, then the start and end guidelines,
     * the OTPView and the toolbar. The two text views come last, the first becoming titleText and
     * the second descriptionText. Swapping same-typed arguments compiles but wires up the wrong
     * view.
     */
    public OtpFragmentBinding(Object obj, View view, int i, MaterialButton materialButton, Guideline guideline, Guideline guideline2, OTPView oTPView, ToolBarView toolBarView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.verifyButton = materialButton;
        this.guidelineStart = guideline;
        this.guidelineEnd = guideline2;
        this.otpView = oTPView;
        this.toolbar = toolBarView;
        this.titleText = appCompatTextView;
        this.descriptionText = appCompatTextView2;
    }
}
