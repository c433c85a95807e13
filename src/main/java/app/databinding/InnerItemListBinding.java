/*
 * Binds the inner list item layout: a ConstraintLayout root holding an image and a name label. The
 * inflate overloads feed bind, which looks up both children and either returns a binding or
 * throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class InnerItemListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView itemImageView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatTextView itemNameText;

    private InnerItemListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView itemImageView, @NonNull ConstraintLayout containerLayout,
            @NonNull AppCompatTextView itemNameText) {
        this.rootView = rootView;
        this.itemImageView = itemImageView;
        this.containerLayout = containerLayout;
        this.itemNameText = itemNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InnerItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InnerItemListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent only lends layout params. With attachToParent true
        // the parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.layout_inner_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InnerItemListBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the throw while id still
        // holds the id just searched for. For example, if appCompatImageView is found but
        // itemNameInnerList is not, the message carries itemNameInnerList's resource name.
        missingId: {
            id = R.id.appCompatImageView;
            AppCompatImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
            if (itemImageView == null) {
                break missingId;
            }

            // containerLayout is the root itself, not a child, so it needs no lookup and can never
            // be the missing id. A root of another type throws ClassCastException here.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.itemNameInnerList;
            AppCompatTextView itemNameText = ViewBindings.findChildViewById(rootView, id);
            if (itemNameText == null) {
                break missingId;
            }

            return new InnerItemListBinding((ConstraintLayout) rootView, itemImageView,
                    containerLayout, itemNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
