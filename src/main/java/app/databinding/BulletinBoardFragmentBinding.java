/*
 * Wraps an inflated bulletin board layout whose root is a single FrameLayout and exposes only that
 * root. Both inflate overloads end in bind, which does the null check and the cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.com.mitario.R;

public final class BulletinBoardFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private BulletinBoardFragmentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BulletinBoardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BulletinBoardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout params. Attaching
        // is done by hand below, so attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.fragment_bulletin_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BulletinBoardFragmentBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException with message "rootView". A root that is not a
        // FrameLayout fails the cast with ClassCastException.
        if (rootView != null) {
            return new BulletinBoardFragmentBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
