/*
 * Wraps the load-more item layout, whose root is a single ProgressBar. Both inflate overloads end
 * in bind, which casts that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.com.mitario.R;

public final class LoadMoreItemBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    private LoadMoreItemBinding(@NonNull ProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. attachToParent true then attaches the root with addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_load_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadMoreItemBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException with message "rootView". A root of another type
        // fails the ProgressBar cast.
        if (rootView != null) {
            return new LoadMoreItemBinding((ProgressBar) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
