/*
 * Parses a country-list reply into CountryInfo objects, but only when isSuccess() holds.
 */
package me.com.mitario.endpoints.area;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.area.data.CountryInfo;
import me.com.mitario.utils.ParserUtil;

public class CountryResult extends EndpointResult {
    /**
     * Starts empty, so callers get an empty list rather than null after a failed request, and a
     * successful parse replaces the instance.
     */
    public List<CountryInfo> countries = new ArrayList<CountryInfo>();

    @Override
    protected void parse(String json) throws Exception {
        if (isSuccess()) {
            countries = ParserUtil.fromJsonType(json, new TypeToken<List<CountryInfo>>() {}.getType());
        }
    }
}
