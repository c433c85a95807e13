/*
 * Binds one inbox message card using view binding, resolving its body, time, title and read-more
 * texts and a status view by id. inflate creates the card and passes it to bind. bind looks up
 * each child in a fixed order and either returns a fully populated binding or throws an exception
 * that names the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class SupportInboxItemBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView bodyText;

  public final TextView timeText;

  public final TextView titleText;

  public final TextView readMoreText;

  public final View statusView;

  private SupportInboxItemBinding(CardView rootView, TextView bodyText,
      TextView timeText, TextView titleText, TextView readMoreText,
      View statusView) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.readMoreText = readMoreText;
    this.statusView = statusView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static SupportInboxItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SupportInboxItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout parameters and never attaches the view
    // itself. The explicit addView below does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.item_support_inbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupportInboxItemBinding bind(View rootView) {
    int id;
    // The lookups run in the order body, time, title, read-more, status, and id is updated before
    // each one. So if the title is missing while body and time exist, the error names the title
    // id.
    missingId: {
      id = R.id.txtMsgBody;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.txtMsgTime;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.txtMsgTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtReadMore;
      TextView readMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readMoreText == null) {
        break missingId;
      }

      id = R.id.viewMsgStatus;
      // The status view is looked up as a plain View, so any view type with this id is accepted.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the item layout is not a CardView.
      return new SupportInboxItemBinding((CardView) rootView, bodyText, timeText, titleText,
          readMoreText, statusView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
