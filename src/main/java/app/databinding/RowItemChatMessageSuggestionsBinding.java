/*
 * Gives typed access to the row_item_chat_message_suggestions layout, whose root must be a
 * ConstraintLayout, and to its single required TextView with the tvMessage id. The inflate
 * overloads inflate the layout and pass the root to bind, which is the only caller of the private
 * constructor.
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

public final class RowItemChatMessageSuggestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  private RowItemChatMessageSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemChatMessageSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemChatMessageSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but not attached, so the parent can supply layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_chat_message_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemChatMessageSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the shared error path that follows it.
    missingId: {
      id = R.id.tvMessage;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when tvMessage was found, and the root is cast to ConstraintLayout without a
      // check.
      return new RowItemChatMessageSuggestionsBinding((ConstraintLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the resource name, e.g. "me.com.mitario:id/tvMessage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
