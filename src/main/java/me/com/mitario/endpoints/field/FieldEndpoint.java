/*
 * Fetches option lists for driver forms as FieldDataResult: car brands, models of one brand,
 * colors, or any given path. It also fetches the bank detail fields for the driver's country as a
 * BankDetailsResult. Each call builds a fresh result and runs it through the inherited prepare and
 * execute.
 */
package me.com.mitario.endpoints.field;

import me.com.mitario.AppConfig;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.endpoints.appinfo.BankDetailsResult;

public class FieldEndpoint extends AbstractDriverAPIEndpoint {

    public void getCarBrands(EndpointCallback<FieldDataResult> callback) {
        FieldDataResult result = new FieldDataResult();
        prepare("/car/brands").execute(result, callback);
    }
    public void getCarModels(String brand, EndpointCallback<FieldDataResult> callback) {
        FieldDataResult result = new FieldDataResult();
        // The brand is appended to the path as given; this method does not encode it.
        prepare("/car/models/"+brand).execute(result, callback);
    }

    public void getCarColors(EndpointCallback<FieldDataResult> callback) {
        FieldDataResult result = new FieldDataResult();
        prepare("/car/colors").execute(result, callback);
    }

    public void getBankDetails(EndpointCallback<BankDetailsResult> callback) {
        BankDetailsResult result = new BankDetailsResult();
        // The country comes from the driver info in the service locator at call time, so that info
        // must be loaded first.
        prepare("/bank-details/fields/" + AppConfig.ServiceLocator().getDriverInfo().country).execute(result, callback);
    }



    public void getFieldData(String segment, EndpointCallback<FieldDataResult> callback) {
        FieldDataResult result = new FieldDataResult();
        // segment is used as the whole path, so it needs the same form as the literal paths above,
        // such as "/car/colors".
        prepare(segment).execute(result, callback);
    }
}
