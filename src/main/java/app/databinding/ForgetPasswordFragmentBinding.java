/*
 * Exposes the back image, email input, message text and submit and cancel buttons of the
 * forget_password_fragment layout. Static inflate and bind methods obtain the instance through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The short overloads first fill in
 * DataBindingUtil's default component. The constructor is filled in by a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;

public abstract class ForgetPasswordFragmentBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final AppCompatButton cancelButton;

    public final AppCompatEditText emailInput;

    public final TextView messageText;

    public final AppCompatButton submitButton;

    /**
     * Inflates with no parent and without attaching, by way of the overload that takes a
     * component.
     */
    public static ForgetPasswordFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view tree; the view must come from the forget_password_fragment layout.
     */
    public static ForgetPasswordFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, root receives the inflated view.
     */
    public static ForgetPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForgetPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ForgetPasswordFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.forget_password_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static ForgetPasswordFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return (ForgetPasswordFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.forget_password_fragment, null, false, component);
    }

    @Deprecated
    public static ForgetPasswordFragmentBinding bind(View view, Object component) {
        return (ForgetPasswordFragmentBinding) ViewDataBinding.bind(component, view, R.layout.forget_password_fragment);
    }

    /**
     * Both buttons share a type, so only position separates them: the first becomes submitButton
     * and the second cancelButton. Then come the email input, the back image and the message text.
     */
    public ForgetPasswordFragmentBinding(Object obj, View view, int i, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatEditText appCompatEditText, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.submitButton = appCompatButton;
        this.cancelButton = appCompatButton2;
        this.emailInput = appCompatEditText;
        this.backImage = imageView;
        this.messageText = textView;
    }
}
