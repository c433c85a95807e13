/*
 * Binds the generic dialog layout: a ConstraintLayout root holding a close image, title and
 * message texts, an alert image and positive, neutral and negative buttons. Callers either inflate
 * R.layout.layout_generic_dialog or pass an existing root to bind. bind resolves each child id in
 * order and returns the full holder, or it throws a NullPointerException naming the first id it
 * could not find. All three buttons are required, so a layout that lacks any one of them cannot be
 * bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.com.mitario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenericDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AppCompatImageView, so it offers only image-view and View methods, not button ones.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatButton negativeButton;

    @NonNull
    public final AppCompatButton neutralButton;

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView alertImage;

    private GenericDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView messageText,
            @NonNull AppCompatButton negativeButton, @NonNull AppCompatButton neutralButton,
            @NonNull AppCompatButton positiveButton, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView alertImage) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.messageText = messageText;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.titleText = titleText;
        this.alertImage = alertImage;
    }

    // Root view of the binding.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the dialog root itself; parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.layout_generic_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericDialogBinding bind(@NonNull View rootView) {
        // Records the id under lookup so the failure path reports the right view.
        int id;
        missingId: {
            // Each step sets id before searching, and the break skips every later lookup as soon
            // as one returns null.
            id = R.id.btnClose;
            AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.dialogInfoMessageTextView;
            AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.dialogInfoNegativeButton;
            AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            // Lookups run in field order. If the neutral and positive buttons were both absent,
            // the message would name only dialogInfoNeutralButton.
            id = R.id.dialogInfoNeutralButton;
            AppCompatButton neutralButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (neutralButton == null) {
                break missingId;
            }

            id = R.id.dialogInfoPositiveButton;
            AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.dialogInfoTitleTextView;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.imgAlert;
            AppCompatImageView alertImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (alertImage == null) {
                break missingId;
            }

            // The root is cast last, after every child is found, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than the missing-id error.
            return new GenericDialogBinding((ConstraintLayout) rootView, closeButton, messageText,
                    negativeButton, neutralButton, positiveButton, titleText, alertImage);
        }
        // Reached only through a break, with id holding the first failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
