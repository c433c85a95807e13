/*
 * Parses the sign up reply. It keeps the submitted NewDriver so values from the reply can be
 * written onto it. A 200 reply may be empty, which is recorded in emptyResponse; otherwise the new
 * driver id is read, and its absence is reported.
 */
package me.com.mitario.endpoints.driver;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.models.NewDriver;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.string.StringUtils;

import org.json.JSONObject;

public class SignUpResult extends EndpointResult {

    public NewDriver newDriver;
    public String driverId;
    /**
     * Only meaningful on a 200 reply; it stays false for other statuses.
     */
    public boolean emptyResponse;

    public SignUpResult(NewDriver newDriver) {
        this.newDriver = newDriver;
    }

    @Override
    protected void parse(String content) throws Exception {
        if (getStatusCode() == 200) {
            emptyResponse = StringUtils.isEmpty(content);
            if (!emptyResponse) {
                JSONObject json = new JSONObject(content);
                // optString returns an empty string when id is missing, which the check below
                // reports but does not treat as a parse error.
                driverId = json.optString("id");
                // optInt returns 0 when the key is missing, so score is overwritten with 0 in that
                // case.
                newDriver.score = json.optInt("max_document_file_size");

                if (StringUtils.isEmpty(driverId)) {
                    ErrorReporter.fromMessage("DriverId is empty")
                            .withDetails("Response: " + content)
                            .send();
                }
            }
        }
    }
}
