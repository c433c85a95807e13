/*
 * Holds typed references to a dialog layout's root and its four children: a RecyclerView and three
 * MaterialTextViews. inflate creates the view detached, attaches it when asked, and passes it to
 * bind, which finds each child by ID. Field names do not always match IDs; for example, textCancel
 * comes from R.id.tvCancel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view Binding object based off of the layout
 * <code>layout/dialog_custom_selection.xml</code>
 */
public final class DialogCustomSelectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView textCancel;

    @NonNull
    public final MaterialTextView textOk;

    @NonNull
    public final MaterialTextView textTitle;

    private DialogCustomSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull MaterialTextView textCancel,
            @NonNull MaterialTextView textOk, @NonNull MaterialTextView textTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textCancel = textCancel;
        this.textOk = textOk;
        this.textTitle = textTitle;
    }

    @NonNull
    public static DialogCustomSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root the parent's layout params while
        // keeping it as the returned view, so bind receives the layout's own root.
        View root = inflater.inflate(R.layout.dialog_custom_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static DialogCustomSelectionBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // id always holds the last ID tried, so a break reports exactly that view. For example, if
        // tvOk is absent, the exception names tvOk's resource and tvTitle is never looked up.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            MaterialTextView textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.tvOk;
            MaterialTextView textOk = ViewBindings.findChildViewById(rootView, id);
            if (textOk == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException.
            return new DialogCustomSelectionBinding((ConstraintLayout) rootView, recyclerView,
                    textCancel, textOk, textTitle);
        }
        // getResourceName turns the numeric ID into its package, type and entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
