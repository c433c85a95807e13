/*
 * Exposes one Driver's fields as getters for data binding. It starts with a new, empty Driver, so
 * the getters have an object to read before any driver is set. setDriver swaps the whole object,
 * then raises change notifications so bound views re-read their values.
 */
package me.com.mitario.ui.models;

import androidx.databinding.BaseObservable;

import me.com.mitario.models.Driver;

public class DriverViewModel extends BaseObservable {

    private Driver mDriver = new Driver();

    public String getCarModel() {
        return mDriver.carModel;
    }

    public Driver getDriver() {
        return mDriver;
    }

    public String getDriverTier() {
        return mDriver.tier;
    }

    public String getFormattedRating() {
        return mDriver.getFormattedRating();
    }

    public String getLicensePlate() {
        return mDriver.licensePlate;
    }

    public String getName() {
        return mDriver.name;
    }

    public double getRatingAverage() {
        return mDriver.ratingAverage;
    }

    public void setDriver(Driver driver) {
        mDriver = driver;
        // Swapping the object raises no notification on its own, so each property id below is
        // notified to make views that bind to it refresh.
        notifyPropertyChanged(8);
        notifyPropertyChanged(1);
        notifyPropertyChanged(7);
        notifyPropertyChanged(9);
        notifyPropertyChanged(6);
        notifyPropertyChanged(3);
    }
}
