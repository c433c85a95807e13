/*
 * Binds the splash_fragment layout with plain view binding. Its only child reference is the login
 * label, found by id. Both inflate overloads inflate without attaching, optionally add the view to
 * the parent, and then call bind. getRoot returns the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashFragmentBinding implements ViewBinding {

    public final TextView loginLabel;

    private final ConstraintLayout rootView;

    /**
     * Finds the single required child by R.id.loginTv. If it is missing, bind throws
     * NullPointerException naming that id. rootView must be a ConstraintLayout, or the cast
     * throws.
     */
    public static SplashFragmentBinding bind(View rootView) {
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.loginTv);
        if (textView != null) {
            return new SplashFragmentBinding((ConstraintLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loginTv)));
    }

    public static SplashFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private SplashFragmentBinding(ConstraintLayout rootView, TextView loginLabel) {
        this.rootView = rootView;
        this.loginLabel = loginLabel;
    }

    /**
     * If attachToParent is true, parent must not be null, or addView throws NullPointerException.
     */
    public static SplashFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.splash_fragment, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
