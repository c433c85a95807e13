/*
 * Requests driving directions from a separate routing service. prepare adds a fixed User-Agent, an
 * authorization header and an area header to the base request. getDirectionNew sends origin and
 * destination coordinates to /direction and hands the parsed route to the callback.
 */
package me.com.mitario.endpoints.easylocus;

import com.google.android.gms.maps.model.LatLng;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.endpoint.ApiRequest;
import me.com.mitario.endpoint.BaseEndpoint;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.utils.AuthUtils;

public class EasyLocusEndpoint extends BaseEndpoint {

    public EasyLocusEndpoint() {
        super(EasyApp.getInstance(), 2);
    }

    @Override
    protected ApiRequest prepare(String endpoint) {
        // Base setup runs first, so the headers below are added to the request it builds.
        ApiRequest request = super.prepare(endpoint);
        request.header("User-Agent", "EDAM-20.0.6");
        // Both values are read each time a request is prepared, so a change of credentials or area
        // applies from the next request.
        request.header("Authorization", AuthUtils.authorizationHeader(mContext));
        request.header("X-AREA", AppConfig.ServiceLocator().getArea());
        return request;
    }

    public void getDirection(LatLng origin, LatLng dest, EndpointCallback<EasyLocusDirectionResult> callback) {

    }

    public void getDirectionNew(LatLng origin, LatLng dest, EndpointCallback<EasyLocusDirectionResult> callback) {
        // The coordinates go out as four separate latitude and longitude params. The callback
        // receives an EasyLocusDirectionResult whose route holds the parsed path.
        prepare("/direction")
                .param("origin_latitude", origin.latitude)
                .param("origin_longitude", origin.longitude)
                .param("destination_latitude", dest.latitude)
                .param("destination_longitude", dest.longitude)
                .execute(new EasyLocusDirectionResult(), callback);
    }
}
