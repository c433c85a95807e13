/*
 * Connects ProfileHubActivity's fields and click handlers to the layout. The car data and bank
 * details buttons are both fields and click targets, the three labels are plain fields, and the
 * documents and edit email buttons are click targets only. Each click goes through a debouncing
 * listener to the matching activity method. unbind nulls the fields, detaches all four listeners
 * and fails if called a second time.
 */
package me.com.mitario.profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class ProfileHubActivity_ViewBinding implements Unbinder {
  private ProfileHubActivity target;

  private View bankDetailsView;

  private View carDataView;

  private View documentsView;

  private View editEmailView;

  public ProfileHubActivity_ViewBinding(ProfileHubActivity target) {
    // With no explicit source, lookups start at the window's decor view, which needs
    // setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileHubActivity_ViewBinding(final ProfileHubActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error naming the quoted field or method when the id is
    // missing from the layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.bt_car_data, "field 'mBtCarData' and method 'onClickCarData'");
    target.mBtCarData = Utils.castView(view, R.id.bt_car_data, "field 'mBtCarData'", Button.class);
    carDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCarData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bank_details, "field 'mBtBankDetails' and method 'onClickBankDetails'");
    target.mBtBankDetails = Utils.castView(view, R.id.bt_bank_details, "field 'mBtBankDetails'", Button.class);
    bankDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBankDetails(p0);
      }
    });
    // The labels are only written by the activity, so they are found and cast with no listener
    // attached.
    target.mDriverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'mDriverName'", TextView.class);
    target.mDriverCarAndPlate = Utils.findRequiredViewAsType(source, R.id.driver_car_and_plate, "field 'mDriverCarAndPlate'", TextView.class);
    target.mDriverEmail = Utils.findRequiredViewAsType(source, R.id.driver_email, "field 'mDriverEmail'", TextView.class);
    // The documents and edit email buttons are not stored in activity fields; only the view is
    // kept here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_documents, "method 'onClickDocuments'");
    documentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDocuments(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit_email, "method 'onClickEditEmail'");
    editEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditEmail(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileHubActivity target = this.target;
    // A second unbind call fails here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtCarData = null;
    target.mBtBankDetails = null;
    target.mDriverName = null;
    target.mDriverCarAndPlate = null;
    target.mDriverEmail = null;

    // Detaching the listeners drops the views' references to the anonymous classes, which capture
    // the activity.
    carDataView.setOnClickListener(null);
    carDataView = null;
    bankDetailsView.setOnClickListener(null);
    bankDetailsView = null;
    documentsView.setOnClickListener(null);
    documentsView = null;
    editEmailView.setOnClickListener(null);
    editEmailView = null;
  }
}
