package me.com.mitario.profile;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.com.mitario.R;
import me.com.mitario.models.Field;

/**
 * Loads the bank-details fields, shows each on the form (pick lists as fields to tap, the rest as
 * inputs), keeps the values picked from the lists, and sends the form's values by field index.
 * A field's request code is its place in the field list.
 */
public class BankDetailsPresenterImpl implements BankDetailsContract.BankDetailsPresenter {

    private static final String KEY_FIELDS = "bank_details_fields";
    private static final String KEY_VALUES = "bank_details_values";

    private final BankDetailsContract.BankDetailsView view;
    private final BankDetailsRepository repository;
    private ArrayList<Field> fields = new ArrayList<>();

    public BankDetailsPresenterImpl(BankDetailsContract.BankDetailsView view, BankDetailsRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        repository.loadFields(result -> {
            if (result.isSuccess() && result.fieldsList != null) {
                showFields(new ArrayList<>(result.fieldsList));
            } else {
                view.showMessage(R.string.error_conection);
            }
        });
    }

    private void showFields(ArrayList<Field> newFields) {
        fields = newFields;
        Collections.sort(fields);
        for (Field field : fields) {
            if ("list".equals(field.label)) {
                view.showField(field);
            } else {
                view.addInputField(field);
            }
        }
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putParcelableArrayList(KEY_FIELDS, fields);
        HashMap<String, String> values = new HashMap<>();
        for (Map.Entry<Field, String> entry : view.collectValues().entrySet()) {
            values.put(entry.getKey().index, entry.getValue());
        }
        outState.putSerializable(KEY_VALUES, values);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void restoreState(Bundle savedInstanceState) {
        ArrayList<Field> saved = savedInstanceState.getParcelableArrayList(KEY_FIELDS);
        if (saved == null) return;
        showFields(saved);
        Map<String, String> values = (Map<String, String>) savedInstanceState.getSerializable(KEY_VALUES);
        Map<Field, String> data = new HashMap<>();
        for (Field field : fields) {
            if (values != null && values.containsKey(field.index)) {
                data.put(field, values.get(field.index));
            }
        }
        view.fillValues(data);
    }

    @Override
    public void onSendClicked() {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<Field, String> entry : view.collectValues().entrySet()) {
            values.put(entry.getKey().index, entry.getValue());
        }
        repository.saveBankDetails(values, result -> {
            view.hideProgress();
            view.showMessage(result.isSuccess() ? R.string.bank_details_saved : R.string.error_conection);
        });
    }

    @Override
    public int getRequestCode(Field field) {
        return fields.indexOf(field);
    }

    @Override
    public String getFieldIndex(int requestCode) {
        return fields.get(requestCode).index;
    }

    /** The picked value is kept as the list field's value (its help text), which the form sends. */
    @Override
    public void setSelectedValue(int requestCode, String value) {
        fields.get(requestCode).helpText = value;
    }
}
