/*
 * Binds a history message row with plain view binding. inflate builds the CardView tree, and bind
 * fetches four required children by id. The lookups run in order inside a labelled block; the
 * first missing view breaks out and throws, so a returned binding has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import me.com.mitario.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowListHistoryMessageBinding implements ViewBinding {
  private final CardView rootView;

  public final LinearLayoutCompat moreInfo;

  public final AppCompatTextView callToActionLabel;

  public final AppCompatTextView messageText;

  public final AppCompatTextView receivedDateText;

  private RowListHistoryMessageBinding(CardView rootView,
      LinearLayoutCompat moreInfo, AppCompatTextView callToActionLabel,
      AppCompatTextView messageText, AppCompatTextView receivedDateText) {
    this.rootView = rootView;
    this.moreInfo = moreInfo;
    this.callToActionLabel = callToActionLabel;
    this.messageText = messageText;
    this.receivedDateText = receivedDateText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static RowListHistoryMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowListHistoryMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when requested, so parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.row_list_history_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowListHistoryMessageBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view, for example
    // R.id.txt_message when only the message text is absent.
    missingId: {
      id = R.id.more_info;
      LinearLayoutCompat moreInfo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.more_info);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.push_call_to_action_label;
      AppCompatTextView callToActionLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.push_call_to_action_label);
      if (callToActionLabel == null) {
        break missingId;
      }

      id = R.id.txt_message;
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_message);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.txt_received_date;
      AppCompatTextView receivedDateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_received_date);
      if (receivedDateText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a CardView,
      // even when all four children exist.
      return new RowListHistoryMessageBinding((CardView) rootView, moreInfo, callToActionLabel,
          messageText, receivedDateText);
    }
    // getResourceName gives the readable name of the id for the message. A NullPointerException is
    // thrown instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
