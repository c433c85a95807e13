package me.com.mitario.profile;

import java.util.Locale;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.endpoints.area.AreaEndpoint;
import me.com.mitario.managers.AccountManager;
import me.com.mitario.newSignup.CarInfo;
import me.com.mitario.newSignup.DriverInfo;
import me.com.mitario.newSignup.PhoneNumber;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.EmailValidator;
import me.com.mitario.utils.string.StringUtils;

/**
 * Loads the registration screen's countries, cities and services from the driver API, and
 * registers the driver once the form holds a name, a valid email, a full phone number, a password
 * of 4 to 8 characters, a city and a service.
 */
public class RegistrationPresenterImpl implements CreateAccountContract.CreateAccountPresenter {

    private static final int MIN_PASSWORD_LENGTH = 4;
    private static final int MAX_PASSWORD_LENGTH = 8;

    private final CreateAccountContract.CreateAccountView view;
    private final CreateAccountNavigator navigator;
    private final EmailValidator emailValidator;

    public RegistrationPresenterImpl(CreateAccountContract.CreateAccountView view, CreateAccountNavigator navigator, EmailValidator emailValidator) {
        this.view = view;
        this.navigator = navigator;
        this.emailValidator = emailValidator;
    }

    @Override
    public void loadCountries() {
        new AreaEndpoint().getCountries(result -> {
            view.hideProgress();
            if (result.isSuccess()) {
                view.setCountries(result.countries);
            } else {
                view.showMessage(R.string.error_conection);
            }
        });
    }

    /** A driver who signed up before gets the name and email filled in again. */
    @Override
    public void loadUserData() {
        AccountManager.User user = AccountManager.getInstance().getUser();
        if (user != null) {
            view.setName(user.name);
            view.setEmail(user.email);
        }
    }

    @Override
    public void onCountrySelected(String countryAcronym) {
        if (countryAcronym == null) {
            return;
        }
        new AreaEndpoint().getWorkingCities(result -> {
            if (result.isSuccess()) {
                view.setWorkingCities(result.cities);
            }
        }, countryAcronym);
    }

    @Override
    public void onCitySelected(String areaCode) {
        new AreaEndpoint().getServices(result -> {
            if (result.isSuccess()) {
                view.setServiceTypes(result.services);
            }
        }, areaCode);
    }

    /** The number belongs to a driver already: that account is the one to log in with. */
    @Override
    public void onCodeRequested() {
        navigator.showMessage(R.string.phone_already_registered);
    }

    @Override
    public void createAccount() {
        if (StringUtils.isEmpty(view.getName().trim())) {
            view.showMessage(R.string.full_name_invalid_error);
        } else if (!emailValidator.isValid(view.getEmail())) {
            view.showMessage(R.string.email_invalid_error);
        } else if (view.getSelectedCountry() == null || AppUtils.cleanPhone(view.getPhone()).length() != view.getPhoneLength()) {
            view.showFormattedError(R.string.please_insert_correct_number, view.getPhoneLength());
        } else if (view.getPassword().length() < MIN_PASSWORD_LENGTH || view.getPassword().length() > MAX_PASSWORD_LENGTH) {
            view.showMessage(R.string.password_invalid_error_short);
        } else if (view.getSelectedCity() == null || view.getSelectedServiceType() == null || StringUtils.isEmpty(view.getSelectedServiceType().param)) {
            view.showMessage(R.string.nothing_selected_error);
        } else {
            DriverInfo driverInfo = new DriverInfo(view.getName().trim(), view.getSelectedCountry(), view.getSelectedCity(),
                    new PhoneNumber(view.getSelectedCountry().ddi, AppUtils.cleanPhone(view.getPhone())), view.getEmail(), "",
                    Locale.getDefault().getLanguage(), "", AppUtils.getDeviceImei(EasyApp.getInstance()), "", view.getPassword(),
                    new CarInfo("", view.getSelectedServiceType()));
            view.showProgress();
            AccountManager.getInstance().createAccount(driverInfo, result -> {
                view.hideProgress();
                if (result.isSuccess() && StringUtils.isNotEmpty(result.driverId)) {
                    view.goToLogin();
                } else {
                    view.showMessage(R.string.error_conection);
                }
            });
        }
    }
}
