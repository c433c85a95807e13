/*
 * Binds the slideshow layout: a ConstraintLayout root holding one required TextView. Both inflate
 * overloads inflate unattached, add the root to the parent only when asked, and then call bind,
 * which throws if the text view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class SlideshowFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView slideshowText;

    private SlideshowFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView slideshowText) {
        this.rootView = rootView;
        this.slideshowText = slideshowText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlideshowFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup jumps out of the labelled block to the throw. id still holds
        // text_slideshow, so the message carries its resource name.
        missingId: {
            id = R.id.text_slideshow;
            TextView slideshowText = ViewBindings.findChildViewById(rootView, id);
            if (slideshowText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new SlideshowFragmentBinding((ConstraintLayout) rootView, slideshowText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
