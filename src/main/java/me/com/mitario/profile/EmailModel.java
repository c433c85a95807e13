package me.com.mitario.profile;

import java.util.HashMap;
import java.util.Map;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.driver.DriverEndpoint;

/**
 * Saves the driver's e-mail address on the server.
 */
public class EmailModel {

    public void sendEmail(String email, EndpointCallback callback) {
        Map<String, Object> changes = new HashMap<>();
        changes.put("email", email);
        new DriverEndpoint().patchDriver(changes, callback);
    }
}
