/*
 * Loads the driver from a 200 reply by parsing it with Gson into DriverData and mapping that to a
 * Driver. Success requires both the base success check and a mapped driver.
 */
package me.com.mitario.endpoints.driver;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.driver.data.DriverData;
import me.com.mitario.mappers.DriverMapper;
import me.com.mitario.models.Driver;
import me.com.mitario.utils.ParserUtil;

public class DriverInfoResult extends EndpointResult {

    public Driver driver;

    @Override
    public boolean isSuccess() {
        // A successful status with an unparsable body or a non-200 code still reports failure,
        // because driver stays null.
        return super.isSuccess() && driver != null;
    }

    @Override
    protected void parse(String content) throws Exception {
        if (getStatusCode() == 200) {
            DriverData driverData = ParserUtil.fromJsonType(content, DriverData.class);
            driver = new DriverMapper().map(driverData);
        }
    }
}
