/*
 * Builds the service-type list from a successful reply, with one blank ServiceType placed ahead of
 * the parsed entries.
 */
package me.com.mitario.endpoints.area;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.area.data.ServiceType;
import me.com.mitario.utils.ParserUtil;

public class ServiceTypeResult extends EndpointResult {
    /**
     * Stays empty when the request does not succeed.
     */
    public List<ServiceType> services = new ArrayList<ServiceType>();

    @Override
    protected void parse(String json) throws Exception {
        if (isSuccess()) {
            Type type = new TypeToken<List<ServiceType>>() {}.getType();
            // The blank entry, with null name and param, sits at index 0, so a reply with two
            // types yields three entries.
            services.add(new ServiceType());
            services.addAll(ParserUtil.fromJsonType(json, type));
        }
    }
}
