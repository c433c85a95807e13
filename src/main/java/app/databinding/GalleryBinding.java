/*
 * Binds the gallery fragment layout. Its root ConstraintLayout has one required child, a TextView
 * with id text_gallery. inflate builds the tree from R.layout.fragment_gallery, and bind finds
 * that child or throws a NullPointerException that names the id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.com.mitario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView galleryText;

    private GalleryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView galleryText) {
        this.rootView = rootView;
        this.galleryText = galleryText;
    }

    // Root view of the binding.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the inflater returns the new root rather than parent. Attaching
        // happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryBinding bind(@NonNull View rootView) {
        // Searches the descendants of rootView; null means the layout has no view with id
        // text_gallery.
        TextView galleryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_gallery);
        if (galleryText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.text_gallery);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the lookup succeeds, so a root of another type throws
        // ClassCastException here instead of the missing-view error.
        return new GalleryBinding((ConstraintLayout) rootView, galleryText);
    }
}
