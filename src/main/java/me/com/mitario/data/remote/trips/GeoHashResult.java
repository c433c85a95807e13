package me.com.mitario.data.remote.trips;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.zones.data.model.ZoneSnapshot;

/**
 * The answer of the surge-by-geohash call: the zones around the driver, null when the call failed.
 */
public class GeoHashResult extends EndpointResult {

    public ZoneSnapshot data;

    @Override
    protected void parse(String content) throws Exception {
        // Only a 200 is read; any other answer leaves data null.
        if (getStatusCode() == 200) {
            data = ParserUtil.fromJsonType(content, ZoneSnapshot.class);
        }
    }
}
