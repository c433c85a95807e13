/*
 * Sends driver account calls to the driver API: reading the driver and its properties, patching
 * fields, sign up, password recovery, busy or available status, credit transfer and e-wallet info.
 * Paths that contain the driver id read it from DriverManager, so a driver must be loaded first.
 * Calls passing null as the result object leave the callback without a parsed result.
 */
package me.com.mitario.endpoints.driver;

import java.util.Map;

import me.com.mitario.AppConfig;
import me.com.mitario.endpoint.ApiRequest;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Availability;
import me.com.mitario.models.NewDriver;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.string.StringUtils;

public class DriverEndpoint extends AbstractDriverAPIEndpoint {

    /**
     * area_code is added before the caller's entries, and each map entry becomes one request
     * parameter with its key unchanged.
     */
    public void patchDriver(Map<String, Object> map, EndpointCallback callback) {
        ApiRequest request = prepare("/driver/" + DriverManager.getInstance().getDriver().id);
        request.addParam("area_code", AppConfig.ServiceLocator().getAreaCode());
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            request.addParam(entry.getKey(), entry.getValue());
        }
        request.patch(null, callback);
    }

    /**
     * Sends the device identifiers along with the email.
     */
    public void recoverPassword(String email, EndpointCallback callback)
    {
        prepare("/driver/forgot")
                .addParam("email", email)
                .addParam("imei", AppUtils.getImei(mContext))
                .addParam("driver_device_id", AppUtils.getDeviceId(mContext))
                .post(null, callback);
    }

    /**
     * Any exception while building or sending, such as no driver being loaded yet, is reported
     * instead of thrown, and in that case the callback is not called from here.
     */
    public void retrieveDriver(EndpointCallback<DriverInfoResult> callback) {
        try {
            prepare("/driver/" + DriverManager.getInstance().getDriver().id)
                    .get(new DriverInfoResult(), callback);
        } catch (Exception e) {
            ErrorReporter.fromException(e).send();
        }
    }

    public void retrieveProperties(EndpointCallback<DriverInfoResult> callback) {
        prepare("/driver/properties").get(new DriverInfoResult(), callback);
    }

    /**
     * The status code becomes the last path segment; the BusyResult carries the requested status
     * back to the callback.
     */
    public void setBusyOrAvailable(Availability status, EndpointCallback<BusyResult> callback) {
        ApiRequest request = prepare("/driver/busy/" + status.getCode());
        request.put(new BusyResult(status), callback);
    }

    public void signUp(NewDriver newDriver, EndpointCallback<SignUpResult> callback) {
        ApiRequest request = prepare("/driver");
        request.addParam("name", newDriver.firstName);
        request.addParam("phone", newDriver.lastName);
        request.addParam("is_phone_verified", newDriver.isActive ? "1" : "0");
        request.addParam("imei", newDriver.email);
        request.addParam("driver_device_id", newDriver.phone);
        request.addParam("language", newDriver.country);
        request.addParam("promo_code", newDriver.address);
        request.addParam("email", newDriver.carBrand);
        request.addParam("password", newDriver.carModel);
        request.addParam("working_city", newDriver.carColor);
        request.addParam("area_code", newDriver.licensePlate);
        request.addParam("car[service]", newDriver.carYear);
        request.addParam("nid_number", newDriver.eWalletNumber);
        request.addParam("nationality", newDriver.bankName);
        request.addParam("car_plate", newDriver.photo);

        // gcm_id is sent only when the value is non-empty.
        if (!StringUtils.isEmpty(newDriver.city)) {
            request.addParam("gcm_id", newDriver.city);
        }
        request.post(new SignUpResult(newDriver), callback);
    }

    public void transferCredit(long value, EndpointCallback callback) {
        prepare("/driver/transfer")
                .addParam("value", value)
                .post(null, callback);
    }

    /**
     * Adds its own agent header and the token itself instead of relying on prepare.
     */
    public void updateEWalletInfoDriver(String driverId, String evoucherphone, EndpointCallback callback) {
        ApiRequest request = prepare("/driver/update-ewallet-info");
        request.addHeader("x-user-agent", "ETDA-20.0.6");
        request.addHeader("X-ET", DriverManager.getInstance().getToken());
        request.addParam("type", driverId);
        request.addParam("number", evoucherphone);
        request.put(null, callback);
    }
}
