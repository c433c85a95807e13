/*
 * Binds the weak GPS bottom sheet layout, whose CardView root holds a heading, a body text, an
 * icon and retry and settings buttons. inflate builds R.layout.weak_gps_bottom_sheet_layout and
 * passes its root to bind. bind resolves each child id in a fixed order and returns the holder
 * only when all five are present. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import me.com.mitario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeakGpsBottomSheetBinding implements ViewBinding {
    /**
     * Private, so callers reach the card only through getRoot().
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton retryButton;

    @NonNull
    public final AppCompatButton settingsButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView headingText;

    private WeakGpsBottomSheetBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton retryButton, @NonNull AppCompatButton settingsButton,
            @NonNull AppCompatImageView iconImage, @NonNull TextView bodyText,
            @NonNull TextView headingText) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.settingsButton = settingsButton;
        this.iconImage = iconImage;
        this.bodyText = bodyText;
        this.headingText = headingText;
    }

    // Root view of the binding.
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static WeakGpsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeakGpsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the card rather than parent; parent still
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.weak_gps_bottom_sheet_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeakGpsBottomSheetBinding bind(@NonNull View rootView) {
        // Holds the id being searched so the failure path can name it.
        int id;
        missingId: {
            // Each step sets id before searching, so a break leaves id pointing at the lookup that
            // returned null.
            id = R.id.btn_retry_weak_gps_sheet;
            AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.btn_settings_weak_gps_sheet;
            AppCompatButton settingsButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.iv_loc_weak_gps_sheet;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv_body_weak_gps_sheet;
            // Cast to plain TextView, so a layout that uses a subclass such as AppCompatTextView
            // still binds.
            TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.tv_heading_weak_gps_sheet;
            TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headingText == null) {
                break missingId;
            }

            // The root is cast last; a root that is not a CardView throws ClassCastException here
            // rather than the missing-id error.
            return new WeakGpsBottomSheetBinding((CardView) rootView, retryButton, settingsButton,
                    iconImage, bodyText, headingText);
        }
        // Reached only through a break, with id holding the first failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
