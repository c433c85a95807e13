/*
 * Reads the training reply into a Training object on success, and otherwise training stays null.
 */
package me.com.mitario.endpoints.area;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.area.data.Training;
import me.com.mitario.utils.ParserUtil;

public class TrainingResult extends EndpointResult {
    public Training training;

    @Override
    protected void parse(String json) throws Exception {
        if(isSuccess()) {
            // The body must be a JSON object carrying video_url.
            training =  ParserUtil.fromJsonType(json, Training.class);
        }
    }
}
