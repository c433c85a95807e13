/*
 * Binds the call center dialog layout with plain view binding. Each inflate overload inflates
 * R.layout.dialog_call_center and passes the root to bind, which finds every required child by id
 * and builds the holder. bind looks the ids up in a fixed order and stops at the first one it
 * cannot find, reporting that id's resource name in a NullPointerException. A layout missing
 * several views therefore names only the earliest of them. The root RelativeLayout is stored
 * twice, privately for getRoot and publicly as root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import me.com.mitario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallCenterDialogBinding implements ViewBinding {
    /**
     * Private, so getRoot() is the only way to reach it. It is the same object as root.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Public alias of rootView, filled from the same cast in bind.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatButton closeButton;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatImageView image1;

    @NonNull
    public final AppCompatImageView alertImage;

    @NonNull
    public final RelativeLayout middleLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final AppCompatTextView alertLabel;

    private CallCenterDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
            @NonNull AppCompatButton closeButton, @NonNull AppCompatButton confirmButton,
            @NonNull AppCompatImageView image1, @NonNull AppCompatImageView alertImage,
            @NonNull RelativeLayout middleLayout, @NonNull LinearLayout footerLayout,
            @NonNull AppCompatTextView textView, @NonNull RelativeLayout headerLayout,
            @NonNull AppCompatTextView alertLabel) {
        this.rootView = rootView;
        this.root = root;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.image1 = image1;
        this.alertImage = alertImage;
        this.middleLayout = middleLayout;
        this.footerLayout = footerLayout;
        this.textView = textView;
        this.headerLayout = headerLayout;
        this.alertLabel = alertLabel;
    }

    // Root view of the binding.
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached and no parent supplies layout params; the caller places getRoot()
        // where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because LayoutInflater would otherwise return
        // parent instead of the new root. parent is still passed so it can supply LayoutParams.
        View root = inflater.inflate(R.layout.dialog_call_center, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallCenterDialogBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was not found.
        int id;
        missingId: {
            // The cast comes first here, so a root that is not a RelativeLayout fails with
            // ClassCastException before any lookup runs.
            RelativeLayout root = (RelativeLayout) rootView;

            // Each step sets id before searching. ViewBindings.findChildViewById returns null when
            // no descendant of rootView has that id, and the break then skips every later lookup.
            id = R.id.btClose;
            AppCompatButton closeButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.btConfirm;
            AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.imageView1;
            AppCompatImageView image1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.imgAlert;
            AppCompatImageView alertImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (alertImage == null) {
                break missingId;
            }

            // The reporting order comes from this code, not from the layout. If both this id and a
            // later one were absent, only this one would appear in the message.
            id = R.id.meio;
            RelativeLayout middleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = R.id.rodape;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.textView1;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.topo;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.txtLabelAlert;
            AppCompatTextView alertLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (alertLabel == null) {
                break missingId;
            }

            // root is passed twice on purpose: it fills both the private rootView returned by getRoot()
            // and the public root field.
            return new CallCenterDialogBinding(root, root, closeButton, confirmButton, image1,
                    alertImage, middleLayout, footerLayout, textView, headerLayout, alertLabel);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind need no try block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
