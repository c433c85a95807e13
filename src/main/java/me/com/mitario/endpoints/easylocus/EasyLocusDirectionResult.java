/*
 * Turns a direction response body into a Route by parsing it with ParserUtil into
 * EasyLocusDirectionData.
 */
package me.com.mitario.endpoints.easylocus;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.models.Route;
import me.com.mitario.utils.ParserUtil;

public class EasyLocusDirectionResult extends EndpointResult {

    public Route route;

    @Override
    public boolean isSuccess() {
        // A response counts as successful only once parse has built a route; if parse throws,
        // route stays null.
        return super.isSuccess() && route != null;
    }

    @Override
    protected void parse(String body) throws Exception {
        route = new Route(ParserUtil.fromJsonType(body, EasyLocusDirectionData.class));
    }
}
