/*
 * Builds a sign-up form at run time from a field schema fetched for the driver's service and
 * current area, then sends the entered values to the driver's record. Each Field's label picks its
 * widget: text, list, radio or checkbox. The widget is stored in fieldViews under the field's
 * index and carries the Field as its tag, which is how the collect, validate and restore steps
 * find it again. A list field gets its options from FieldEndpoint and the choice is made in
 * SearchDataActivity. A field whose placeholder equals another field's index depends on that field
 * and reloads its options when the parent's value changes. Fields and values survive activity
 * recreation through the saved state bundle.
 */
package me.com.mitario.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoualy.stepperindicator.StepperIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.com.mitario.AreaManager;
import me.com.mitario.R;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.appinfo.AppInfoEndpoint;
import me.com.mitario.endpoints.appinfo.SchemaResult;
import me.com.mitario.endpoints.driver.DriverEndpoint;
import me.com.mitario.endpoints.driver.DriverInfoResult;
import me.com.mitario.endpoints.field.FieldDataResult;
import me.com.mitario.endpoints.field.FieldEndpoint;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Driver;
import me.com.mitario.models.Field;
import me.com.mitario.models.FieldComponentData;
import me.com.mitario.profile.SearchDataActivity;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.string.StringUtils;

public class LocalInformationActivity extends BaseActivity {

  /**
   * Bundle keys for the schema list and for the collected values saved across recreation.
   */
  private static final String FIELDS_KEY = "fields";
  private static final String VALUES_KEY = "values";

  /**
   * The schema in the order the server sent it. A list field's position in this list is the
   * request code for its SearchDataActivity call.
   */
  private List<Field> fieldList = new ArrayList<>();
  /**
   * Widget for each Field.index. A HashMap's iteration order is unspecified, so collecting and
   * validating do not follow the form's order.
   */
  private HashMap<String, View> fieldViews = new HashMap<>();
  private ProgressDialog progressDialog;
  private DriverEndpoint driverEndpoint = new DriverEndpoint();

  @BindView(R.id.btSend) Button mButtonSend;

  @BindView(R.id.ll_main) LinearLayout mContainer;

  @BindView(R.id.step_indicator) StepperIndicator mStepIndicator;


  /**
   * Runs after a successful patch. A returned driver replaces the stored one and closes the
   * screen; a null driver is reported as a connection error.
   */
  private EndpointCallback<DriverInfoResult> driverInfoCallback = new EndpointCallback<DriverInfoResult>() {
    @Override
    public void onResult(DriverInfoResult result) {
      final Driver driver = result.driver;
      if (driver != null) {
        DriverManager.getInstance().updateDriver(driver);
        finish();
      } else {
        showErrorMessage(R.string.error_conection);
      }
    }
  };

  private FieldEndpoint fieldEndpoint = new FieldEndpoint();

  /**
   * The EditText is not focusable, so it cannot be typed into. Its value comes only from a
   * SearchDataActivity choice or from restored state, and clicks open the picker only after
   * loadFieldData succeeds.
   */
  private void addListField(Field field) {
    addFieldLabel(field);

    final EditText editText = (EditText) getLayoutInflater().inflate(R.layout.view_template_edittext, null);
    editText.setHint(field.hint);
    editText.setFocusable(false);

    addFieldView(editText, field);

    // fields without a parent field can load their options right away
    if (StringUtils.isEmpty(field.placeholder)) {
      loadFieldData(field);
    }
  }

  /**
   * Empties a dependent list field when its parent's choice changes, so a value from the old
   * option set is not kept.
   */
  private void clearFieldInput(Field field) {
    final EditText editText = (EditText) fieldViews.get(field.index);
    editText.getText().clear();
  }

  /**
   * Tagging the view with its Field lets the value, validation and restore loops work from
   * fieldViews alone.
   */
  private void addFieldView(View view, Field field) {
    view.setTag(field);
    fieldViews.put(field.index, view);
    mContainer.addView(view);
  }

  /**
   * Returns the field whose placeholder equals the given parent index and that has a view. If
   * several match, the last one in fieldList wins; null means no dependent field.
   */
  private Field findFilledField(String placeholderIndex) {
    Field filledField = null;
    for (Field field : fieldList) {
      if (field.placeholder != null && field.placeholder.equals(placeholderIndex)) {
        if (fieldViews.containsKey(field.index)) {
          filledField = field;
        }
      }
    }

    return filledField;
  }

  /**
   * Needs a current driver and a current area. On failure no fields are built and only the
   * progress dialog is dismissed.
   */
  private void loadLocalFields() {
    progressDialog.show();
    AppInfoEndpoint endpoint = new AppInfoEndpoint();
    endpoint.getLocalFields(new EndpointCallback<SchemaResult>() {
      @Override
      public void onResult(SchemaResult result) {
        if (result.isSuccess()) {
          // buildFieldViews reads fieldList, so fieldList must be set first.
          fieldList = result.fieldsList;
          buildFieldViews();
        }

        dismissProgress();
      }
    }, DriverManager.getInstance().getDriver().service, AreaManager.getInstance().getCurrentArea().areaCode);
  }

  private void addCheckBoxField(Field field) {
    addFieldLabel(field);

    final CheckBox checkBox = new CheckBox(this);
    checkBox.setText(field.hint);

    addFieldView(checkBox, field);
  }

  private void addFieldLabel(Field field) {
    final TextView labelView = (TextView) getLayoutInflater().inflate(R.layout.view_template_textview, null);
    labelView.setText(field.hint);

    mContainer.addView(labelView);
  }

  /**
   * Keys missing from the map are skipped, which covers radio groups that were saved with no
   * choice.
   */
  private void restoreFieldValues(Map<String, Object> valueMap) {
    for (View view : fieldViews.values()) {
      final Field field = (Field) view.getTag();

      if (!valueMap.containsKey(field.getIndexedName())) {
        continue;
      }

      switch (field.label) {
        case "text":
          String textValue = (String) valueMap.get(field.getIndexedName());
          ((EditText) view).setText(textValue);
          break;
        case "list":
          String listValue = (String) valueMap.get(field.getIndexedName());

          // A restored parent value is passed to its dependent field, so that field's options are
          // reloaded for it.
          Field dependencyField = findFilledField(field.index);
          if (dependencyField != null) {
            setFieldValue(dependencyField, listValue);
          }

          ((EditText) view).setText(listValue);
          break;
        case "radio":
          String radioValue = (String) valueMap.get(field.getIndexedName());

          RadioGroup group = (RadioGroup) view;
          // The button whose tag equals the saved value is checked, and every other button is
          // cleared.
          for (int i = 0, count = group.getChildCount(); i < count; ++i) {
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            radioButton.setChecked(((String) radioButton.getTag()).equals(radioValue));
          }

          break;
        case "checkbox":
          // collectFieldValues saves checkbox values as Boolean, so this cast matches.
          boolean checkValue = (Boolean) valueMap.get(field.getIndexedName());

          CheckBox checkBox = (CheckBox) view;
          checkBox.setChecked(checkValue);
          break;
      }
    }
  }

  private void addRadioField(Field field) {
    addFieldLabel(field);

    // Each button's tag holds its option value, which collectFieldValues saves and
    // restoreFieldValues compares against.
    final RadioGroup radioGroup = new RadioGroup(this);

    for (FieldComponentData data : field.components) {
      final RadioButton radioButton = new RadioButton(this);
      radioButton.setText(data.name);
      radioButton.setTag(data.value);
      radioGroup.addView(radioButton);
    }

    addFieldView(radioGroup, field);
  }

  private void addTextField(Field field) {
    addFieldLabel(field);

    final EditText editText = (EditText) getLayoutInflater().inflate(R.layout.view_template_edittext, null);
    editText.setHint(field.hint);
    editText.setInputType(field.getDigitCount());

    addFieldView(editText, field);
  }

  /**
   * Stores the parent's chosen value on this field, then reloads this field's options.
   */
  private void setFieldValue(final Field field, final String value) {
    field.value = value;
    loadFieldData(field);
  }

  /**
   * Skipped while the activity is finishing. On success the options go into field.components, and
   * the field's EditText gets a click handler that opens SearchDataActivity with them. On failure
   * a toast is shown and no new handler is set.
   */
  private void loadFieldData(final Field field) {
    if (isFinishing()) {
      return;
    }
    progressDialog.show();
    fieldEndpoint.getFieldData(field.getDisplayText(), new EndpointCallback<FieldDataResult>() {
      @Override
      public void onResult(FieldDataResult result) {
        if (!result.isSuccess()) {
          showErrorMessage(R.string.error_conection);
          dismissProgress();
          return;
        }
        field.components = result.listData;
        EditText editText = ((EditText) fieldViews.get(field.index));
        editText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            final Intent intent = new Intent(LocalInformationActivity.this, SearchDataActivity.class);
            intent.putParcelableArrayListExtra("me.com.mitario.extra.DATA_LIST", (ArrayList<? extends Parcelable>) field.components);
            intent.putExtra("me.com.mitario.extra.FILLED_SCREEN", true);

            // The request code is the field's position in fieldList, which onActivityResult uses
            // to find the field again.
            startActivityForResult(intent, fieldList.indexOf(field));
          }
        });

        dismissProgress();
      }
    });
  }

  /**
   * Starts a fresh view map, then adds a label and a widget for each field. A label other than the
   * four known ones adds nothing.
   */
  private void buildFieldViews() {
    fieldViews = new HashMap<>();

    for (Field field : fieldList) {
      switch (field.label) {
        case "text":
          addTextField(field);
          break;
        case "list":
          addListField(field);
          break;
        case "radio":
          addRadioField(field);
          break;
        case "checkbox":
          addCheckBoxField(field);
          break;
      }
    }
  }

  /**
   * Used both for sending and for saving state. Text and list fields give their text. A radio
   * group gives the checked button's tag only when one is checked, since an id of -1 means none. A
   * checkbox gives a Boolean.
   */
  private HashMap<String, Object> collectFieldValues() {
    HashMap<String, Object> valueSet = new HashMap<>();

    // The driver's preSignUpNextStep is sent under this key together with the field values.
    valueSet.put("completed_pre_sign_up_step", DriverManager.getInstance().getDriver().preSignUpNextStep);

    for (View view : fieldViews.values()) {
      final Field field = (Field) view.getTag();

      switch (field.label) {
        case "text":
        case "list":
          EditText editText = (EditText) view;
          valueSet.put(field.getIndexedName(), editText.getText().toString());
          break;
        case "radio":
          RadioGroup radioGroup = (RadioGroup) view;
          int radioGroupId = radioGroup.getCheckedRadioButtonId();
          if (radioGroupId > -1) {
            RadioButton selectedButton = (RadioButton) view.findViewById(radioGroupId);
            valueSet.put(field.getIndexedName(), selectedButton.getTag());
          }
          break;
        case "checkbox":
          CheckBox checkBox = (CheckBox) view;
          valueSet.put(field.getIndexedName(), checkBox.isChecked());
      }
    }

    return valueSet;
  }

  private void showMessage(String message) {
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
  }

  /**
   * Stops at the first failing field, shows a toast and returns false. Text must be non-empty,
   * with a length between precision and size inclusive: with precision 3 and size 10, "ab" fails
   * and "abc" passes. Lists must be non-empty and radio groups need a choice; checkboxes are not
   * checked.
   */
  private boolean validateFields() {
    for (View v : fieldViews.values()) {
      final Field field = (Field) v.getTag();

      switch (field.label) {
        case "text":
          String text = ((EditText) v).getText().toString();
          if (StringUtils.isEmpty(text)) {
            showErrorMessage(R.string.error_empty_fields);
            return false;
          }

          if (text.length() < field.precision || text.length() > field.size) {
            showMessage(getString(R.string.error_invalid_field_size, field.hint));
            return false;
          }

          break;
        case "list":
          String listValue = ((EditText) v).getText().toString();
          if (StringUtils.isEmpty(listValue)) {
            showErrorMessage(R.string.error_empty_fields);
            return false;
          }

          break;
        case "radio":
          RadioGroup radioGroup = (RadioGroup) v;
          if (radioGroup.getCheckedRadioButtonId() == -1) {
            showMessage(getString(R.string.error_invalid_field, field.hint));
            return false;
          }

          break;
      }
    }

    return true;
  }

  private void showErrorMessage(int intRes) {
    Toast.makeText(getApplicationContext(), intRes, Toast.LENGTH_LONG).show();
  }

  private void dismissProgress() {
    DialogUtils.dismissSafely(progressDialog);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a confirmed choice changes anything. The request code maps back to the list field that
    // opened the picker.
    if (resultCode == RESULT_OK) {
      FieldComponentData selectedData = (FieldComponentData) data.getParcelableExtra("me.com.mitario.extra.DATA_SELECTED");

      Field field = fieldList.get(requestCode);
      EditText editText = (EditText) fieldViews.get(field.index);
      editText.setText(selectedData.value);

      // Changing a parent clears its dependent field and reloads that field's options for the new
      // value.
      Field dependencyField = findFilledField(field.index);
      if (dependencyField != null) {
        clearFieldInput(dependencyField);
        setFieldValue(dependencyField, selectedData.value);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_local_information);
    ButterKnife.bind(this);

    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.loading));

    // After recreation, onRestoreInstanceState rebuilds the form from the bundle, so the schema is
    // fetched only on first creation.
    if (savedInstanceState == null) {
      loadLocalFields();
    }

    Driver driverInfo = DriverManager.getInstance().getDriver();
    int signUpStepCount = driverInfo.getSignUpStepCount();
    // The stepper is set up only when the sign-up flow has at least two steps.
    if (signUpStepCount >= 2) {
      mStepIndicator.setStepCount(signUpStepCount);
      mStepIndicator.setCurrentStep(driverInfo.getSignUpStepIndex());
    }
  }

  @Override
  protected void onDestroy() {
    // Dismissing here keeps the dialog from outliving the activity's window.
    dismissProgress();
    super.onDestroy();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    // The saved schema is restored before buildFieldViews reads it, and values are applied only
    // once the views exist.
    fieldList = savedInstanceState.getParcelableArrayList(FIELDS_KEY);
    final Map<String, Object> values = (Map<String, Object>) savedInstanceState.getSerializable(VALUES_KEY);

    buildFieldViews();
    restoreFieldValues(values);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putParcelableArrayList(FIELDS_KEY, (ArrayList<? extends Parcelable>) fieldList);
    outState.putSerializable(VALUES_KEY, collectFieldValues());
  }

  /**
   * The dialog is shown before validation and dismissed again if validation fails.
   */
  @OnClick(R.id.btSend)
  public void onSendButtonClick(View view) {
    progressDialog.show();
    EndpointCallback endpointCallback;

    if (!validateFields()) {
      dismissProgress();
      return;
    }

    // With a known driver id, the values are patched and, on success, the driver is fetched again
    // through driverInfoCallback, which closes the screen. Without an id, the stored driver is
    // reset and nothing is sent.
    final Driver driverInfo = DriverManager.getInstance().getDriver();
    if (driverInfo != null && driverInfo.id != null) {
      endpointCallback = new EndpointCallback() {
        @Override
        public void onResult(EndpointResult result) {
          if (result.isSuccess()) {
            driverEndpoint.retrieveDriver(driverInfoCallback);
          } else {
            showErrorMessage(R.string.error_conection);
          }
          // The dialog closes when the patch answers, before the driver fetch has completed.
          dismissProgress();
        }
      };

      driverEndpoint.patchDriver(collectFieldValues(), endpointCallback);
    } else {
      DriverManager.getInstance().resetDriver();
      dismissProgress();
    }
  }
}
