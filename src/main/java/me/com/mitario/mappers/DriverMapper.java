package me.com.mitario.mappers;

import java.util.Objects;

import me.com.mitario.endpoints.driver.data.CarData;
import me.com.mitario.endpoints.driver.data.DriverData;
import me.com.mitario.models.Driver;

/**
 * Turns the driver answer of the driver API into the Driver the older screens keep.
 */
public class DriverMapper {

    /** Null in, null out; a driver with no car keeps its car fields empty. */
    public Driver map(DriverData data) {
        if (data == null) {
            return null;
        }
        Driver driver = new Driver();
        driver.id = data.id;
        driver.status = data.status;
        driver.name = data.name;
        driver.phone = data.phone;
        driver.email = data.email;
        driver.emailVerified = data.emailVerified;
        driver.isEditBankDetailsEnabled = data.isEditBankDetailsEnabled;
        driver.isEditProfileEnabled = data.isEditProfileEnabled;
        // The e-wallet screen reads these as strings that may be empty, never null.
        driver.eWalletNumber = Objects.toString(data.eWalletNumber, "");
        driver.eWalletType = Objects.toString(data.eWalletType, "");
        driver.country = data.country;
        driver.photo = data.photo;
        driver.ratingAverage = data.ratingAverage;
        driver.isMultipleOffers = data.isMultipleOffers;
        driver.isFakeGpsEnabled = data.isFakeGpsAllowed;
        driver.isProfileEnabled = data.isDriverProfileEnabled;
        driver.preSignUpNextStep = data.preSignUpNextStep;
        driver.minimumAllowedRating = data.minimumAllowedRating;
        driver.tier = data.tier;
        CarData car = data.car;
        if (car != null) {
            driver.service = car.service;
            driver.carBrand = car.brand;
            driver.carModel = car.model;
            driver.carYear = car.year;
            driver.carColor = car.color;
            driver.licensePlate = car.licensePlate;
        }
        return driver;
    }
}
