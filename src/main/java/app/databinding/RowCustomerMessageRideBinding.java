/*
 * Binds one message row: bind finds the single required TextView under the ConstraintLayout root
 * and wraps both, throwing with the resource name if the view is absent. inflate creates the row
 * from its layout before calling bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowCustomerMessageRideBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView messageText;

    private RowCustomerMessageRideBinding(ConstraintLayout rootView,
                                         TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RowCustomerMessageRideBinding bind(View view) {

        int id;
        // Labelled block that gives one failure exit. id already holds the looked-up ID when the
        // break is taken, so the error message names that ID.
        missingId: {
            id = R.id.tvMessage;
            TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
            if (messageText == null) {
                break missingId;
            }

            // The cast requires the row root to be a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new RowCustomerMessageRideBinding((ConstraintLayout) view, messageText);
        }
        String idName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    public static RowCustomerMessageRideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowCustomerMessageRideBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand, so the row root is returned rather than
        // parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.row_customer_message_ride, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
