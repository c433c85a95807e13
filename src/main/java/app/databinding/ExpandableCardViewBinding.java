/*
 * Wraps the expandable card layout so callers get typed references to its arrow and icon buttons,
 * header, content container, view stub, title and value. inflate creates the tree and passes it to
 * bind, which looks up each child by id in a fixed order and stops at the first one that is
 * missing. The card root is both the binding's root and the cardRoot field. That means code that
 * inflates the stub or toggles the container works on views that live inside the root returned by
 * getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class ExpandableCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton cardArrow;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final ConstraintLayout cardHeader;

  @NonNull
  public final ImageButton cardIcon;

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ViewStub cardStub;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardValue;

  private ExpandableCardViewBinding(@NonNull CardView rootView, @NonNull ImageButton cardArrow,
      @NonNull LinearLayout cardContainer, @NonNull ConstraintLayout cardHeader,
      @NonNull ImageButton cardIcon, @NonNull CardView cardRoot, @NonNull ViewStub cardStub,
      @NonNull TextView cardTitle, @NonNull TextView cardValue) {
    this.rootView = rootView;
    this.cardArrow = cardArrow;
    this.cardContainer = cardContainer;
    this.cardHeader = cardHeader;
    this.cardIcon = cardIcon;
    this.cardRoot = cardRoot;
    this.cardStub = cardStub;
    this.cardTitle = cardTitle;
    this.cardValue = cardValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the card layout params suited to
    // that parent. Adding it by hand afterwards keeps the returned root equal to the card itself.
    View root = inflater.inflate(R.layout.expandable_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableCardViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    // The labeled block gives a single exit for every failed lookup. The break leaves the most
    // recently assigned id in place for the error message.
    missingId: {
      id = R.id.card_arrow;
      // findChildViewById searches the root's descendants. Because only the id is checked, a view
      // with the right id but a different class fails later, at the typed assignment.
      ImageButton cardArrow = ViewBindings.findChildViewById(rootView, id);
      if (cardArrow == null) {
        break missingId;
      }

      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_header;
      ConstraintLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageButton cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // No lookup is made here because the card root is the inflated root itself. id keeps the
      // previous value, R.id.card_icon, which was already found.
      CardView cardRoot = (CardView) rootView;

      id = R.id.card_stub;
      // A ViewStub is only present before it is inflated. Once it is inflated it leaves the tree,
      // so calling bind again on the same root would stop here and report card_stub.
      ViewStub cardStub = ViewBindings.findChildViewById(rootView, id);
      if (cardStub == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_value;
      TextView cardValue = ViewBindings.findChildViewById(rootView, id);
      if (cardValue == null) {
        break missingId;
      }

      // rootView and cardRoot refer to the same CardView, so getRoot() and the cardRoot field
      // return one object.
      return new ExpandableCardViewBinding((CardView) rootView, cardArrow, cardContainer,
          cardHeader, cardIcon, cardRoot, cardStub, cardTitle, cardValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, for example, card_value is missing, every earlier lookup passes, id ends as
    // R.id.card_value, and the message shows that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
