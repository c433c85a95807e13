/*
 * Binds the four views ProfileActivity uses by their ids and sends clicks on the picked button to
 * onDocumentsPickedButtonClick through a debouncing listener. unbind reverses all of it and may
 * run only once.
 */
package me.com.mitario.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.badoualy.stepperindicator.StepperIndicator;

import me.com.mitario.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View docsPickedView;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Looks the views up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or has the wrong view type, naming the field in
    // the message.
    target.mStatusNotification = Utils.findRequiredViewAsType(source, R.id.status_notification, "field 'mStatusNotification'", TextView.class);
    target.mDocumentRecycleView = Utils.findRequiredViewAsType(source, R.id.document_list, "field 'mDocumentRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_documents_picked, "field 'mDocumentsPicked' and method 'onDocumentsPickedButtonClick'");
    target.mDocumentsPicked = Utils.castView(view, R.id.bt_documents_picked, "field 'mDocumentsPicked'", Button.class);
    docsPickedView = view;
    // Repeated clicks in quick succession are dropped, so one tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDocumentsPickedButtonClick(v);
      }
    });
    target.mStepIndicator = Utils.findRequiredViewAsType(source, R.id.step_indicator, "field 'mStepIndicator'", StepperIndicator.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusNotification = null;
    target.mDocumentRecycleView = null;
    target.mDocumentsPicked = null;
    target.mStepIndicator = null;

    docsPickedView.setOnClickListener(null);
    docsPickedView = null;
  }
}
