package me.com.mitario.profile;

import java.util.HashMap;
import java.util.Map;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.appinfo.BankDetailsResult;
import me.com.mitario.endpoints.driver.DriverEndpoint;
import me.com.mitario.endpoints.field.FieldEndpoint;

/**
 * The bank-details form: its fields as the server describes them, and saving the values.
 */
public class BankDetailsRepository {

    public void loadFields(EndpointCallback<BankDetailsResult> callback) {
        new FieldEndpoint().getBankDetails(callback);
    }

    public void saveBankDetails(Map<String, String> values, EndpointCallback callback) {
        Map<String, Object> changes = new HashMap<>();
        changes.put("bank_details", values);
        new DriverEndpoint().patchDriver(changes, callback);
    }
}
