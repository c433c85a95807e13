/*
 * Binds the help center spinner item layout. Its root is itself a CheckedTextView, so the holder
 * exposes that single view twice: through getRoot and as the text field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.com.mitario.R;

import androidx.viewbinding.ViewBinding;

public final class HelpCenterSpinnerBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView text;

    private HelpCenterSpinnerBinding(@NonNull CheckedTextView rootView,
            @NonNull CheckedTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    // Root view of the binding.
    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpCenterSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpCenterSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the item itself. parent, if given, only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.help_center_spinner_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpCenterSpinnerBinding bind(@NonNull View rootView) {
        // There is no child lookup that could fail first, and casting null succeeds. Without this
        // check a null would be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No search is done because the root is the text view. A root of any other type throws
        // ClassCastException here.
        CheckedTextView text = (CheckedTextView) rootView;

        return new HelpCenterSpinnerBinding((CheckedTextView) rootView, text);
    }
}
