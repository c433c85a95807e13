/*
 * Sign-up screen that collects name, email, password, phone, country, working city and service
 * type, with RegistrationPresenterImpl driving the flow through CreateAccountContract. onCreate
 * shows a progress dialog and asks the presenter to load countries and user data. The presenter
 * pushes lists back through setCountries, setServiceTypes and setWorkingCities, and reads the form
 * through the getters. Pressing send only opens the terms dialog; account creation and phone
 * verification start from listener callbacks into onRegisterRequested and onCodeRequested, which
 * forward to the presenter.
 */
package me.com.mitario.profile;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.R;
import me.com.mitario.endpoints.area.data.CountryInfo;
import me.com.mitario.endpoints.area.data.ServiceType;
import me.com.mitario.endpoints.area.data.WorkingCity;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.managers.AccountManager;
import me.com.mitario.rules.CountryRules;
import me.com.mitario.ui.activities.LoginActivity;
import me.com.mitario.ui.adapters.CountryAdapter;
import me.com.mitario.ui.adapters.ServiceTypeAdapter;
import me.com.mitario.ui.dialogs.TermsDialog;
import me.com.mitario.ui.fragments.LocationFragment;
import me.com.mitario.ui.fragments.PhoneVerificationFragment;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.EmailValidator;

public class CreateAccountActivity extends AppCompatActivity implements PhoneVerificationFragment.PhoneVerificationListener, TermsDialog.TermsDialogListener, CreateAccountContract.CreateAccountView, LocationFragment.LocationFragmentListener {

    @BindView(R.id.txtDriverVersion)
    TextView mTxtDriverVersion;

    @BindView(R.id.tv_ddi)
    TextView mTxtDdi;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.etEmail)
    EditText mEtEmail;

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.etPassword)
    EditText mEtPassword;

    @BindView(R.id.et_working_city)
    EditText mEtWorkingCity;

    @BindView(R.id.spinner_service_type)
    Spinner mSpinnerServices;

    @BindView(R.id.spinner_country)
    Spinner mSpinnerCountry;

    private static final String TERMS_DIALOG_TAG = "terms_dialog";
    /**
     * Lets onActivityResult tell a city pick apart from results meant for the location fragment.
     */
    private static final int REQUEST_CODE_CITY = 1;
    /**
     * Applied as a length filter in onCreate, so the password field accepts at most eight
     * characters.
     */
    private static final int MAX_PASSWORD_LENGTH = 8;
    public static final String EXTRA_CITIES = "me.com.mitario.extra.CITIES";

    private PhoneVerificationFragment phoneVerificationFragment;

    private LocationFragment locationFragment;

    private ProgressDialog progressDialog;

    private CreateAccountContract.CreateAccountPresenter presenter;

    /**
     * Stays null until the presenter calls setWorkingCities, and onWorkingCityClick passes
     * whatever is held at that moment.
     */
    private List<WorkingCity> cities;

    /**
     * Null until the country spinner reports a selection; getPhoneLength returns 0 in that case.
     */
    private CountryInfo selectedCountry;

    private WorkingCity selectedCity;

    private ServiceType selectedServiceType;

    @Override
    public void showTermsDialog() {
        TermsDialog termsDialog = new TermsDialog();
        termsDialog.show(getSupportFragmentManager(), TERMS_DIALOG_TAG);
    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Hands the password of the account manager's current user to the login screen, then
        // finishes so that back navigation does not return here.
        intent.putExtra("me.com.mitario.extra.USER_PASSWORD", AccountManager.getInstance().getUser().password);
        startActivity(intent);
        finish();
    }

    @Override
    public CountryInfo getSelectedCountry() {
        return selectedCountry;
    }

    @Override
    public void setEmail(String email) {
        mEtEmail.setText(email);
    }

    @Override
    public String getPhone() {
        return mEtPhone.getText().toString();
    }

    @Override
    public void setName(String name) {
        mEtName.setText(name);
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void showInvalidSessionError() {
        showMessage(R.string.error_invalid_session);
    }

    @Override
    public void close() {
        // Reports success to whichever activity started this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(int id) {
        Toast.makeText(this.getApplicationContext(), id, Toast.LENGTH_LONG).show();
    }

    @Override
    public void doNothing() {
    }

    @Override
    public void showDriverPassengerDialog() {
        AlertDialog.Builder builderDriverPassenger = new AlertDialog.Builder(this);
        builderDriverPassenger.setMessage(R.string.ask_driver_passenger);
        // The dialog is not cancelable, so the user must pick a button. Driver only dismisses the
        // dialog and keeps the form open; passenger opens a store listing through a market URI and
        // closes this screen.
        builderDriverPassenger.setCancelable(false)
                .setPositiveButton(getString(R.string.driver), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismiss(dialog);
                    }
                })
                .setNegativeButton(getString(R.string.passenger), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismiss(dialog);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=me.com.easytaxi"));
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        ButterKnife.bind(this);
        final String driverVersion = getString(R.string.version_full) + " 20.0.6";
        mTxtDriverVersion.setText(driverVersion);
        // The filter enforces the cap as the user types or pastes.
        mEtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_PASSWORD_LENGTH)});

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // The dialog stays visible while the presenter loads data, and hideProgress removes it.
        progressDialog.show();

        LocationHelper.init(this);

        // The fragment is created with this activity as its listener, so its callbacks arrive at
        // onCodeRequested and onRegisterRequested.
        phoneVerificationFragment = PhoneVerificationFragment.newInstance(this);
        presenter = new RegistrationPresenterImpl(this, new CreateAccountNavigator(this), new EmailValidator());
        // The default country code is sent right after loading starts, so the presenter has a
        // country before the spinner reports one. The spinner callback later sends the selected
        // acronym again.
        presenter.loadCountries();
        presenter.loadUserData();
        presenter.onCountrySelected(CountryRules.getCountryCode());

        // Marked required, and onActivityResult forwards every result to it.
        locationFragment = new LocationFragment.LocationFragmentBuilder()
                .setListener(this)
                .setRequired(true)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location fragment sees every result, including the city result, before the city
        // check below.
        if (locationFragment != null) {
            locationFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_CODE_CITY && resultCode == RESULT_OK) {
            // The returned city is kept for getSelectedCity, its name is shown in the field, and
            // its area code is reported to the presenter.
            selectedCity = data.getParcelableExtra("me.com.mitario.extra.CITY");
            mEtWorkingCity.setText(selectedCity.city);
            presenter.onCitySelected(selectedCity.areaCode);
        }
    }

    @Override
    public void onCodeRequested(String email) {
        // The email argument is not passed on; the presenter can read the current input through
        // getEmail.
        presenter.onCodeRequested();
    }

    @Override
    public void onRegisterRequested() {
        presenter.createAccount();
    }

    @OnClick(R.id.btSend)
    void onClickButtonSend() {
        // The send button only shows the terms, and nothing is submitted here.
        showTermsDialog();
    }

    @OnItemSelected(value = R.id.spinner_country, callback = OnItemSelected.Callback.ITEM_SELECTED)
    void onItemSelectedSpinnerCountryCode(AdapterView<?> adapterView, int position) {
        // This also runs after setCountries changes the selection, so the phone hint and dialing
        // code follow the default country without any user action.
        selectedCountry = (CountryInfo) adapterView.getAdapter().getItem(position);
        mEtPhone.setHint(selectedCountry.phoneMask);
        mTxtDdi.setText(selectedCountry.ddi);
        presenter.onCountrySelected(selectedCountry.acronym);
    }

    @OnClick(R.id.et_working_city)
    void onWorkingCityClick() {
        Intent intent = new Intent(this, SearchWorkingCityActivity.class);
        // The cast requires the list stored by setWorkingCities to be an ArrayList. The search
        // activity receives it under EXTRA_CITIES.
        intent.putParcelableArrayListExtra(EXTRA_CITIES, (ArrayList<? extends Parcelable>) this.cities);
        startActivityForResult(intent, REQUEST_CODE_CITY);
    }

    @OnItemSelected(value = R.id.spinner_service_type, callback = OnItemSelected.Callback.ITEM_SELECTED)
    void onItemSelectedSpinnerServiceType(AdapterView<?> adapterView, int position) {
        this.selectedServiceType = (ServiceType) adapterView.getItemAtPosition(position);
    }

    @Override
    public void setCountries(List<CountryInfo> countries) {
        mSpinnerCountry.setAdapter(new CountryAdapter(this, countries));
        String defaultCountryAcronym = CountryRules.getCountryCode();
        // Selects the first country whose acronym matches the CountryRules default. For example,
        // with acronyms A, B, C and default C, setSelection(2) is called. If nothing matches, the
        // spinner keeps its initial position.
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).acronym.equals(defaultCountryAcronym)) {
                mSpinnerCountry.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void setServiceTypes(List<ServiceType> services) {
        mSpinnerServices.setAdapter(new ServiceTypeAdapter(this, services));
    }

    @Override
    public void setWorkingCities(List<WorkingCity> cities) {
        this.cities = cities;
    }

    @Override
    public void sendPhoneNumber() {
        // The number sent for verification is the country dialing code followed by the cleaned digits
        // from the input.
        final String phone = selectedCountry.ddi + AppUtils.cleanPhone(mEtPhone.getText().toString());
        // Depends on selectedCountry having been set by the spinner callback.
        phoneVerificationFragment.verifyPhone(phone);
    }

    @Override
    public WorkingCity getSelectedCity() {
        return selectedCity;
    }

    @Override
    public String getEmail() {
        return mEtEmail.getText().toString();
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

    @Override
    public String getName() {
        return mEtName.getText().toString();
    }

    @Override
    public int getPhoneLength() {
        // Returns 0 while no country is selected, otherwise the selected country's phoneLength.
        if (selectedCountry == null) {
            return 0;
        } else {
            return selectedCountry.phoneLength;
        }
    }

    @Override
    public void setEmailInput(String email) {
        mEtEmail.setText(email);
    }

    @Override
    public ServiceType getSelectedServiceType() {
        return selectedServiceType;
    }

    @Override
    public void showFormattedError(int message, int defaultValue) {
        // The int is substituted as the format argument of the message string resource.
        Toast.makeText(this.getApplicationContext(), getString(message, defaultValue), Toast.LENGTH_LONG).show();
    }
}
