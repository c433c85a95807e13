/*
 * Builds a bank-details form at runtime from Field objects supplied by BankDetailsPresenterImpl,
 * and acts as the passive view in a presenter contract. Each field gets a label plus an EditText
 * appended to mContainer. The EditText is tagged with its Field and stored in fieldViews under
 * field.index, which is how every later lookup finds it. Fields with a placeholder open
 * SearchDataActivity on tap, and the result comes back through onActivityResult, where the
 * presenter maps the request code back to a field index. Saving and restoring state is left to the
 * presenter's saveState and restoreState.
 */
package me.com.mitario.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoualy.stepperindicator.StepperIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.com.mitario.R;
import me.com.mitario.models.Field;
import me.com.mitario.models.FieldComponentData;
import me.com.mitario.ui.activities.BaseActivity;
import me.com.mitario.utils.string.StringUtils;

public class BankDetailsActivity extends BaseActivity implements BankDetailsContract.BankDetailsView {
    @BindView(R.id.ll_main)
    LinearLayout mContainer;

    @BindView(R.id.btSend)
    Button mBtSend;

    @BindView(R.id.step_indicator)
    StepperIndicator mStepIndicator;

    private BankDetailsContract.BankDetailsPresenter presenter;

    /**
     * Use this map over usual #findViewById method when needing to retrieve any input view
     */
    private HashMap<String, View> fieldViews = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        ButterKnife.bind(this);

        // The presenter is created on every onCreate, but start runs only on a fresh launch. After
        // recreation the presenter is instead given the saved Bundle through
        // onRestoreInstanceState.
        presenter = new BankDetailsPresenterImpl(this, new BankDetailsRepository());

        if (savedInstanceState == null) {
            presenter.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        presenter.restoreState(savedInstanceState);
    }


    @OnClick(R.id.btSend)
    public void onButtonSendClicked(View view) {
        presenter.onSendClicked();
    }


    @Override
    public void fillValues(Map<Field, String> data) {
        // Only fields labelled "text" are written. Entries for other labels, and fields missing
        // from data, leave their views unchanged.
        for (View view : fieldViews.values()) {
            Field field = (Field) view.getTag();

            if (data.containsKey(field)) {
                switch (field.label) {
                    case "text":
                        String value = data.get(field);

                        EditText editText = (EditText) view;
                        editText.setText(value);
                        break;
                }
            }
        }
    }

    private void addLabel(String text) {
        TextView tvLabel = (TextView) getLayoutInflater().inflate(R.layout.view_template_textview, null);
        tvLabel.setText(text);
        mContainer.addView(tvLabel);
    }

    /**
     * The tag lets fillValues and collectValues recover the Field from a view. A second field with
     * the same index replaces the earlier map entry, while both views stay in the container.
     */
    private void addFieldView(View view, Field field) {
        view.setTag(field);
        fieldViews.put(field.index, view);
        mContainer.addView(view);
    }

    @Override
    public void addInputField(final Field field) {
        addLabel(field.hint);

        EditText etInput = (EditText) getLayoutInflater().inflate(R.layout.view_template_edittext, null);
        etInput.setHint(field.hint);
        etInput.setInputType(field.getDigitCount());
        etInput.setText(field.helpText);
        addFieldView(etInput, field);
    }

    @Override
    public void showField(final Field field) {
        addLabel(field.hint);

        EditText etInput = (EditText) getLayoutInflater().inflate(R.layout.view_template_edittext, null);
        etInput.setHint(field.hint);
        // The view is not focusable, so no keyboard opens and the text changes only from code, for
        // example from a search result.
        etInput.setFocusable(false);
        etInput.setText(field.helpText);
        addFieldView(etInput, field);

        if (StringUtils.isNotEmpty(field.placeholder)) {
            setupSearchField(field);
        }
    }

    private void setupSearchField(final Field field) {
        showLoading();
        // Looks up the view that addFieldView just stored, so showField must have added it first.
        EditText etInput = (EditText) fieldViews.get(field.index);
        etInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BankDetailsActivity.this, SearchDataActivity.class);
                intent.putParcelableArrayListExtra("me.com.mitario.extra.DATA_LIST", (ArrayList<? extends Parcelable>) field.components);
                intent.putExtra("me.com.mitario.extra.FILLED_SCREEN", true);
                // The presenter turns the field into a request code, and onActivityResult reverses
                // this with getFieldIndex to find which EditText to update.
                startActivityForResult(intent, presenter.getRequestCode(field));
            }
        });
        hideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result leaves both the field and the presenter untouched.
        if (resultCode == RESULT_OK) {
            FieldComponentData componentData = data.getParcelableExtra("me.com.mitario.extra.DATA_SELECTED");

            //update field so it hold the user's input
            EditText etInput = (EditText) fieldViews.get(presenter.getFieldIndex(requestCode));
            // The readable name is shown, while the separate value goes to the presenter, so the
            // text on screen and the value recorded can differ.
            etInput.setText(componentData.name);

            presenter.setSelectedValue(requestCode, componentData.value);
        }
    }

    @Override
    public HashMap<Field, String> collectValues() {
        HashMap<Field, String> values = new HashMap<>();

        for (View view : fieldViews.values()) {
            Field field = (Field) view.getTag();
            // Fields with labels other than "list" and "text" are still put in the map, with a
            // null value.
            String value = null;
            switch (field.label) {
                case "list":
                    // List fields report their helpText rather than the text on screen.
                    value = field.helpText;
                    break;
                case "text":
                    EditText etInput = (EditText) view;
                    value = etInput.getText().toString();
                    break;
            }
            values.put(field, value);
        }
        return values;
    }

    @Override
    public void showStepProgress(int stepCount, int currentStep) {
        mStepIndicator.setCurrentStep(currentStep);
        mStepIndicator.setStepCount(stepCount);
        mStepIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Goes through BaseActivity.dismissLoading, which pairs with the showLoading call in
        // setupSearchField.
        super.dismissLoading();
    }

    @Override
    public void showMessage(int id) {
        Toast.makeText(BankDetailsActivity.this, id, Toast.LENGTH_SHORT).show();
    }
}
