/*
 * Screen where the driver edits the car's plate, year, brand, model and color. It is the view side
 * of EditCarDataContract, and onCreate builds an EditCarDataPresenter for it. The presenter fills
 * the fields and option lists through the setters, and reads the typed values back through the
 * getters when send is pressed. Brand, model and color are picked from a list rather than typed:
 * tapping one opens SearchDataActivity with that field's options, and onActivityResult writes the
 * choice back, telling fields apart by request code. Field text survives recreation through the
 * instance state bundle, and the presenter is started only on a fresh creation.
 */
package me.com.mitario.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import me.com.mitario.R;
import me.com.mitario.models.FieldComponentData;
import me.com.mitario.ui.activities.BaseActivity;
import me.com.mitario.utils.string.StringUtils;

public class EditCarDataActivity extends BaseActivity implements EditCarDataContract.View {
    /**
     * Request codes that let onActivityResult tell which field a SearchDataActivity result belongs
     * to, so they must stay distinct.
     */
    private static final int REQUEST_BRAND = 1;
    private static final int REQUEST_MODEL = 2;
    private static final int REQUEST_COLOR = 3;

    /**
     * Bundle keys under which onSaveInstanceState stores each field's text and
     * onRestoreInstanceState reads it back.
     */
    private static final String KEY_BRAND = "brand";
    private static final String KEY_COLOR = "color";
    private static final String KEY_MODEL = "model";
    private static final String KEY_PLATE = "plate";
    private static final String KEY_YEAR = "year";

    // Campos da tela
    @BindView(R.id.et_plate) EditText mEtPlate;
    @BindView(R.id.et_year)  EditText mEtYear;
    @BindView(R.id.et_brand) EditText mEtBrand;
    @BindView(R.id.et_model) EditText mEtModel;
    @BindView(R.id.et_color) EditText mEtColor;

    // Campos das mensagens de erro
    @BindView(R.id.invalid_label_year)  TextView mTvInvalidLabelYear;
    @BindView(R.id.invalid_plate_label) TextView mTvInvalidPlateLabel;

    // Listas de opcoes exibidas na busca de marca, modelo e cor
    private ArrayList<FieldComponentData> brandData;
    /**
     * These lists hold whatever the presenter last handed over and stay null until then. They are
     * put straight into the picker intent and are not written to the instance state bundle.
     */
    private ArrayList<FieldComponentData> modelData;
    private ArrayList<FieldComponentData> colorData;

    /**
     * Created in onCreate; onButtonSendClicked and onActivityResult call it, so both rely on
     * onCreate having run.
     */
    private EditCarDataContract.Presenter presenter;

    @Override public void showInvalidPlateLabel() {
        mTvInvalidPlateLabel.setVisibility(View.VISIBLE);
    }

    @Override public String getYear() {
        return mEtYear.getText().toString();
    }

    @Override public String getBrand() {
        return mEtBrand.getText().toString();
    }

    @Override public void showInvalidYearLabel() {
        mTvInvalidLabelYear.setVisibility(View.VISIBLE);
    }

    @Override public void setYear(String year) {
        mEtYear.setText(year);
    }

    @Override public void setBrand(String brand) {
        // A null brand, as Bundle.getString returns for a missing key, leaves the current text
        // untouched instead of blanking it.
        if (brand == null) return;

        mEtBrand.setText(brand);
    }

    @Override public void setColorData(ArrayList<FieldComponentData> colorData) {
        this.colorData = colorData;
    }

    @Override public String getPlate() {
        return mEtPlate.getText().toString();
    }

    @Override public void setBrandData(ArrayList<FieldComponentData> brandData) {
        this.brandData = brandData;
    }

    /**
     * Forwards to BaseActivity.dismissLoading; the contract calls this hideLoading.
     */
    @Override public void hideLoading() {
        super.dismissLoading();
    }

    @Override public void setPlate(String plate) {
        mEtPlate.setText(plate);
    }

    @Override public void showLoading() {
        super.showLoading();
    }

    @Override public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override public void setModelData(ArrayList<FieldComponentData> modelData) {
        this.modelData = modelData;
    }

    @Override public void closeScreen() {
        finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves every field as it was. On RESULT_OK the chosen item is read from
        // the EXTRA_DATA_SELECTED extra.
        if (resultCode == RESULT_OK) {
            FieldComponentData dataSelected = data.getParcelableExtra(SearchDataActivity.EXTRA_DATA_SELECTED);
            if (requestCode == REQUEST_BRAND) {
                // A new brand makes the old model stale, so the presenter is given the brand value
                // and the model text is cleared. Model and color results only fill their own
                // field.
                mEtBrand.setText(dataSelected.value);
                presenter.onBrandSelected(dataSelected.value);
                mEtModel.getText().clear();
            }else if (requestCode == REQUEST_MODEL) {
                mEtModel.setText(dataSelected.value);
            }else if (requestCode == REQUEST_COLOR) {
                mEtColor.setText(dataSelected.value);
            }
        }
    }

    /** Campos de texto */
    @OnClick(R.id.et_brand) void onBrandClick() {
        // Opens the picker with the brand options and EXTRA_FILLED_SCREEN set to true, which the
        // picker hands to its adapter. The choice comes back to onActivityResult under
        // REQUEST_BRAND.
        Intent screen = new Intent(this, SearchDataActivity.class);
        screen.putParcelableArrayListExtra(SearchDataActivity.EXTRA_DATA_LIST, brandData);
        screen.putExtra(SearchDataActivity.EXTRA_FILLED_SCREEN, true);
        startActivityForResult(screen, REQUEST_BRAND);
    }

    @OnClick(R.id.bt_send) public void onButtonSendClicked(View v) {
        // Nothing is passed here, because the presenter pulls the field values through the
        // getters.
        presenter.sendCarData();
    }

    @OnClick(R.id.et_color) void onColorClick() {
        Intent screen = new Intent(this, SearchDataActivity.class);
        screen.putParcelableArrayListExtra(SearchDataActivity.EXTRA_DATA_LIST, colorData);
        screen.putExtra(SearchDataActivity.EXTRA_FILLED_SCREEN, true);
        startActivityForResult(screen, REQUEST_COLOR);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_car_data);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding has to come after setContentView so the views exist, and before presenter.start,
        // which may write to them.
        ButterKnife.bind(this);

        presenter = new EditCarDataPresenter(this, new CarDataModel());

        // On recreation the presenter is not restarted. Field text comes back through
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            presenter.start();
        }
    }

    @OnClick(R.id.et_model) void onModelClick() {
        // Model options depend on the brand, so taps are ignored while the brand field is empty;
        // for example, an empty brand opens no picker.
        if (StringUtils.isNotEmpty(mEtBrand.getText().toString())) {
            Intent screen = new Intent(this, SearchDataActivity.class);
            screen.putParcelableArrayListExtra(SearchDataActivity.EXTRA_DATA_LIST, modelData);
            screen.putExtra(SearchDataActivity.EXTRA_FILLED_SCREEN, true);
            startActivityForResult(screen, REQUEST_MODEL);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // closeScreen finishes the activity, and the event is still passed on to the
                // superclass.
                closeScreen();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Brand, color and model go through setters that skip null, while plate and year are set
        // with whatever the bundle returns.
        setBrand(savedInstanceState.getString(KEY_BRAND));
        setColor(savedInstanceState.getString(KEY_COLOR));
        setModel(savedInstanceState.getString(KEY_MODEL));
        setPlate(savedInstanceState.getString(KEY_PLATE));
        setYear(savedInstanceState.getString(KEY_YEAR));
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each getter reads the current text, so an empty field is stored as an empty string
        // rather than null.
        outState.putString(KEY_BRAND, getBrand());
        outState.putString(KEY_COLOR, getColor());
        outState.putString(KEY_MODEL, getModel());
        outState.putString(KEY_PLATE, getPlate());
        outState.putString(KEY_YEAR, getYear());
    }

    @Override public String getModel() {
        return mEtModel.getText().toString();
    }

    @Override public String getColor() {
        return mEtColor.getText().toString();
    }

    @Override public void setModel(String model) {
        if (model == null) return;

        mEtModel.setText(model);
    }

    @Override public void setColor(String color) {
        if (color == null) return;

        mEtColor.setText(color);
    }
}
