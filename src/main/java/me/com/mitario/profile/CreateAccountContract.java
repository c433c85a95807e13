package me.com.mitario.profile;

import java.util.List;

import me.com.mitario.endpoints.area.data.CountryInfo;
import me.com.mitario.endpoints.area.data.ServiceType;
import me.com.mitario.endpoints.area.data.WorkingCity;
import me.com.mitario.ui.dialogs.TermsDialog;

/**
 * The registration screen: the screen shows and hands over what the presenter asks for, the
 * presenter loads the choices and registers the driver.
 */
public interface CreateAccountContract {

    interface CreateAccountView extends TermsDialog.TermsDialogListener {
        void showTermsDialog();

        void goToLogin();

        CountryInfo getSelectedCountry();

        void setEmail(String email);

        String getPhone();

        void setName(String name);

        void hideProgress();

        void showProgress();

        void showInvalidSessionError();

        void close();

        void showMessage(int id);

        void doNothing();

        void showDriverPassengerDialog();

        void setCountries(List<CountryInfo> countries);

        void setServiceTypes(List<ServiceType> services);

        void setWorkingCities(List<WorkingCity> cities);

        void sendPhoneNumber();

        WorkingCity getSelectedCity();

        String getEmail();

        String getPassword();

        String getName();

        int getPhoneLength();

        void setEmailInput(String email);

        ServiceType getSelectedServiceType();

        void showFormattedError(int message, int defaultValue);

        /** Accepting the terms goes on to verify the phone number. */
        @Override
        default void onTermsAccepted() {
            sendPhoneNumber();
        }
    }

    interface CreateAccountPresenter {
        void loadCountries();

        void loadUserData();

        void onCountrySelected(String countryAcronym);

        void onCitySelected(String areaCode);

        void onCodeRequested();

        void createAccount();
    }
}
