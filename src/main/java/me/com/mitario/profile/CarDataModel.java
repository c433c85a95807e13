package me.com.mitario.profile;

import java.util.HashMap;
import java.util.Map;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.driver.DriverEndpoint;
import me.com.mitario.endpoints.field.FieldDataResult;
import me.com.mitario.endpoints.field.FieldEndpoint;

/**
 * The car data form: the brands, models and colors to pick from, and saving the driver's car.
 */
public class CarDataModel {

    private final FieldEndpoint fieldEndpoint = new FieldEndpoint();

    public void loadBrands(EndpointCallback<FieldDataResult> callback) {
        fieldEndpoint.getCarBrands(callback);
    }

    public void loadModels(String brand, EndpointCallback<FieldDataResult> callback) {
        fieldEndpoint.getCarModels(brand, callback);
    }

    public void loadColors(EndpointCallback<FieldDataResult> callback) {
        fieldEndpoint.getCarColors(callback);
    }

    public void sendCarData(String plate, String brand, String model, String color, String year,
                            EndpointCallback callback) {
        Map<String, Object> changes = new HashMap<>();
        changes.put("plate", plate);
        changes.put("brand", brand);
        changes.put("model", model);
        changes.put("color", color);
        changes.put("year", year);
        new DriverEndpoint().patchDriver(changes, callback);
    }
}
