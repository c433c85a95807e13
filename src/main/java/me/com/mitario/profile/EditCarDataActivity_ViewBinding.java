/*
 * Connects EditCarDataActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each id under the source view, casts it to the field's type, and
 * attaches debouncing click listeners that call the matching activity method. Each clickable view
 * is kept so unbind can detach its listener later. unbind nulls every field and listener and may
 * run only once.
 */
package me.com.mitario.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class EditCarDataActivity_ViewBinding implements Unbinder {
  private EditCarDataActivity target;

  private View brandView;

  private View modelView;

  private View colorView;

  private View sendView;

  public EditCarDataActivity_ViewBinding(EditCarDataActivity target) {
    // With no explicit source, lookups start at the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditCarDataActivity_ViewBinding(final EditCarDataActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type raises an error whose message
    // names the quoted field or method.
    target.mEtPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'mEtPlate'", EditText.class);
    target.mEtYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'mEtYear'", EditText.class);
    // Brand, model and color are both fields and click targets, so each view is found once, cast
    // for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.et_brand, "field 'mEtBrand' and method 'onBrandClick'");
    target.mEtBrand = Utils.castView(view, R.id.et_brand, "field 'mEtBrand'", EditText.class);
    brandView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_model, "field 'mEtModel' and method 'onModelClick'");
    target.mEtModel = Utils.castView(view, R.id.et_model, "field 'mEtModel'", EditText.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_color, "field 'mEtColor' and method 'onColorClick'");
    target.mEtColor = Utils.castView(view, R.id.et_color, "field 'mEtColor'", EditText.class);
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClick();
      }
    });
    target.mTvInvalidLabelYear = Utils.findRequiredViewAsType(source, R.id.invalid_label_year, "field 'mTvInvalidLabelYear'", TextView.class);
    target.mTvInvalidPlateLabel = Utils.findRequiredViewAsType(source, R.id.invalid_plate_label, "field 'mTvInvalidPlateLabel'", TextView.class);
    // The send button has a click handler but no field, so it is never cast.
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onButtonSendClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSendClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditCarDataActivity target = this.target;
    // A second unbind call fails here rather than silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPlate = null;
    target.mEtYear = null;
    target.mEtBrand = null;
    target.mEtModel = null;
    target.mEtColor = null;
    target.mTvInvalidLabelYear = null;
    target.mTvInvalidPlateLabel = null;

    // Detaching the listeners removes the views' references to the anonymous classes, which hold
    // the activity.
    brandView.setOnClickListener(null);
    brandView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    colorView.setOnClickListener(null);
    colorView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
