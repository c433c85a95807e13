package me.com.mitario.managers;

import me.com.mitario.EasyApp;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.driver.DriverEndpoint;
import me.com.mitario.endpoints.driver.SignUpResult;
import me.com.mitario.models.NewDriver;
import me.com.mitario.newSignup.DriverInfo;
import me.com.mitario.utils.AppUtils;

/**
 * The account a new driver is signing up: registers it through the driver API and keeps it (with
 * its password) until the driver logs in.
 */
public class AccountManager {

    private static AccountManager instance;

    /** Who signed up last: what the registration screen fills in again and logs in with. */
    public static class User {
        public String name;
        public String email;
        public String password;
    }

    private NewDriver newDriver;
    private User user;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Registers the wizard's driver. The fields go into NewDriver where DriverEndpoint.signUp
     * reads each request parameter from; the country acronym rides in bankAccount.
     */
    public void createAccount(final DriverInfo driverInfo, final EndpointCallback<SignUpResult> callback) {
        final NewDriver driver = new NewDriver();
        driver.firstName = driverInfo.getFullName();
        driver.lastName = driverInfo.getPhoneNumber() == null ? null : driverInfo.getPhoneNumber().getFullNumber();
        driver.isActive = true;
        driver.email = driverInfo.getDeviceImei();
        driver.phone = AppUtils.getDriverDeviceId(EasyApp.getInstance());
        driver.country = driverInfo.getLanguageCode();
        driver.carBrand = driverInfo.getEmail();
        driver.carModel = driverInfo.getPassword();
        if (driverInfo.getCity() != null) {
            driver.carColor = driverInfo.getCity().city;
            driver.licensePlate = driverInfo.getCity().areaCode;
        }
        if (driverInfo.getCar() != null) {
            driver.carYear = driverInfo.getCar().getServiceType() == null ? null : driverInfo.getCar().getServiceType().param;
            driver.photo = driverInfo.getCar().getPlateNumber();
        }
        driver.eWalletNumber = driverInfo.getNationalId();
        driver.bankName = driverInfo.getNationality();
        driver.bankAccount = driverInfo.getCountry() == null ? null : driverInfo.getCountry().acronym;
        new DriverEndpoint().signUp(driver, result -> {
            if (result.isSuccess()) {
                newDriver = driver;
                user = new User();
                user.name = driverInfo.getFullName();
                user.email = driverInfo.getEmail();
                user.password = driverInfo.getPassword();
            }
            callback.onResult(result);
        });
    }

    public User getUser() {
        return user;
    }

    public NewDriver getNewDriver() {
        return newDriver;
    }

    public void saveNewDriver(NewDriver driver) {
        newDriver = driver;
    }

    /** The password the new driver signed up with, or null before a sign-up. */
    public String getPassword() {
        return newDriver == null ? null : newDriver.carModel;
    }
}
