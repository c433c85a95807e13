/*
 * Wraps a row layout whose root is a CardView, exposing typed references to its overlay, text,
 * image and separator views. inflate creates the row from row_document_card and passes the root to
 * bind, which first takes the root itself as cardView and then looks up eight children by id in a
 * fixed order. The first child not found stops the search, and its resource name goes into the
 * NullPointerException that is thrown.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.com.mitario.R;

public final class DocumentCardRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root: bind casts the root rather than searching for a child with this
   * name.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View darkLayer;

  @NonNull
  public final AppCompatTextView documentName;

  @NonNull
  public final AppCompatImageView documentPreview;

  @NonNull
  public final AppCompatTextView expirationDate;

  /**
   * Filled from the child with id iv_signup_takephoto.
   */
  @NonNull
  public final AppCompatImageView takePhotoIcon;

  @NonNull
  public final AppCompatTextView labelExpirationDate;

  /**
   * Filled from the child with id mandatory_text_view.
   */
  @NonNull
  public final AppCompatTextView mandatoryText;

  @NonNull
  public final View separator;

  /**
   * Only stores the views that bind has already found and checked; it does no lookups itself.
   */
  private DocumentCardRowBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull View darkLayer, @NonNull AppCompatTextView documentName,
      @NonNull AppCompatImageView documentPreview, @NonNull AppCompatTextView expirationDate,
      @NonNull AppCompatImageView takePhotoIcon, @NonNull AppCompatTextView labelExpirationDate,
      @NonNull AppCompatTextView mandatoryText, @NonNull View separator) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.darkLayer = darkLayer;
    this.documentName = documentName;
    this.documentPreview = documentPreview;
    this.expirationDate = expirationDate;
    this.takePhotoIcon = takePhotoIcon;
    this.labelExpirationDate = labelExpirationDate;
    this.mandatoryText = mandatoryText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row's own CardView, which bind needs to
    // cast.
    View root = inflater.inflate(R.layout.row_document_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentCardRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException even when every child exists.
      CardView cardView = (CardView) rootView;

      // When several ids are missing, only the first in this order is reported, e.g. dark_layer
      // ahead of separator.
      id = R.id.dark_layer;
      View darkLayer = ViewBindings.findChildViewById(rootView, id);
      if (darkLayer == null) {
        break missingId;
      }

      id = R.id.document_name;
      AppCompatTextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.document_preview;
      AppCompatImageView documentPreview = ViewBindings.findChildViewById(rootView, id);
      if (documentPreview == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      AppCompatTextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.iv_signup_takephoto;
      AppCompatImageView takePhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoIcon == null) {
        break missingId;
      }

      id = R.id.label_expiration_date;
      AppCompatTextView labelExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (labelExpirationDate == null) {
        break missingId;
      }

      id = R.id.mandatory_text_view;
      AppCompatTextView mandatoryText = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root ends up in two fields, once as rootView and once as cardView.
      return new DocumentCardRowBinding((CardView) rootView, cardView, darkLayer, documentName,
          documentPreview, expirationDate, takePhotoIcon, labelExpirationDate, mandatoryText,
          separator);
    }
    // Turns the id into its full name for the message, e.g. "me.com.mitario:id/separator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
