/*
 * Parses a working-city reply into WorkingCity objects, but only when isSuccess() holds.
 */
package me.com.mitario.endpoints.area;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.area.data.WorkingCity;
import me.com.mitario.utils.ParserUtil;

public class WorkingCityResult extends EndpointResult {
    /**
     * Starts empty, so a failed request leaves an empty list, and success replaces the instance
     * rather than filling it.
     */
    public List<WorkingCity> cities = new ArrayList<WorkingCity>();

    @Override
    protected void parse(String json) throws Exception {
        if (isSuccess()) {
            cities = ParserUtil.fromJsonType(json, new TypeToken<List<WorkingCity>>() {}.getType());
        }
    }
}
