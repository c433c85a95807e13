/*
 * Holds a driver's car details mapped from JSON by Gson: service, brand, model, year, color and
 * plate, all as strings, with the plate read from license_plate.
 */
package me.com.mitario.endpoints.driver.data;

import com.google.gson.annotations.SerializedName;

public class CarData {
    @SerializedName("service")
    public String service;

    @SerializedName("brand")
    public String brand;

    @SerializedName("model")
    public String model;

    @SerializedName("year")
    public String year;

    @SerializedName("color")
    public String color;

    @SerializedName("license_plate")
    public String licensePlate;

}
