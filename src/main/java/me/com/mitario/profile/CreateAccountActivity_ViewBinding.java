/*
 * Wires CreateAccountActivity's annotated fields to views in its window, connects the working-city
 * field and the send button to click handlers, and connects both spinners to selection handlers.
 * Views that carry listeners are also kept in private fields, so that unbind can detach those
 * listeners after clearing the activity's references.
 */
package me.com.mitario.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class CreateAccountActivity_ViewBinding implements Unbinder {
  private CreateAccountActivity target;

  /**
   * Kept only so that unbind can remove the listeners set here.
   */
  private View viewWorkingCity;

  private View viewServiceType;

  private View viewCountry;

  private View viewBtSend;

  public CreateAccountActivity_ViewBinding(CreateAccountActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given description if the id is missing or the view has a
    // different type.
    target.mTxtDriverVersion = Utils.findRequiredViewAsType(source, R.id.txtDriverVersion, "field 'mTxtDriverVersion'", TextView.class);
    target.mTxtDdi = Utils.findRequiredViewAsType(source, R.id.tv_ddi, "field 'mTxtDdi'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_working_city, "field 'mEtWorkingCity' and method 'onWorkingCityClick'");
    target.mEtWorkingCity = Utils.castView(view, R.id.et_working_city, "field 'mEtWorkingCity'", EditText.class);
    viewWorkingCity = view;
    // Debounced, so quick repeat taps do not start the city search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWorkingCityClick();
      }
    });
    // Item selection also fires for changes made in code, such as setSelection in setCountries,
    // and not only for user taps.
    view = Utils.findRequiredView(source, R.id.spinner_service_type, "field 'mSpinnerServices' and method 'onItemSelectedSpinnerServiceType'");
    target.mSpinnerServices = Utils.castView(view, R.id.spinner_service_type, "field 'mSpinnerServices'", Spinner.class);
    viewServiceType = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelectedSpinnerServiceType(parent, position);
      }

      // Nothing happens when the selection clears, so the activity keeps the service type chosen
      // before.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_country, "field 'mSpinnerCountry' and method 'onItemSelectedSpinnerCountryCode'");
    target.mSpinnerCountry = Utils.castView(view, R.id.spinner_country, "field 'mSpinnerCountry'", Spinner.class);
    viewCountry = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelectedSpinnerCountryCode(parent, position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The send button gets no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.btSend, "method 'onClickButtonSend'");
    viewBtSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButtonSend();
      }
    });
  }

  @Override
  public void unbind() {
    CreateAccountActivity target = this.target;
    // Guards against a second unbind, since target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDriverVersion = null;
    target.mTxtDdi = null;
    target.mEtPhone = null;
    target.mEtEmail = null;
    target.mEtName = null;
    target.mEtPassword = null;
    target.mEtWorkingCity = null;
    target.mSpinnerServices = null;
    target.mSpinnerCountry = null;

    // Listeners are removed after the fields are nulled, so the held views no longer call into the
    // activity.
    viewWorkingCity.setOnClickListener(null);
    viewWorkingCity = null;
    ((AdapterView<?>) viewServiceType).setOnItemSelectedListener(null);
    viewServiceType = null;
    ((AdapterView<?>) viewCountry).setOnItemSelectedListener(null);
    viewCountry = null;
    viewBtSend.setOnClickListener(null);
    viewBtSend = null;
  }
}
