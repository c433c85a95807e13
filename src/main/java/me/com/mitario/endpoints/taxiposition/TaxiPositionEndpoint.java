/*
 * Builds and sends the driver's position report: the location becomes a 12-character geohash,
 * posted with provider, locale, accuracy, ride and queue flags and any pending offer statuses. The
 * TaxiPositionResult carries the same events manager and the status list read here, so the
 * statuses can be cleared once the server accepts the report. A JSON building error is reported
 * and nothing is sent.
 */
package me.com.mitario.endpoints.taxiposition;

import android.location.Location;

import ch.hsr.geohash.GeoHash;

import java.util.List;
import java.util.Locale;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.managers.EventsManager;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.string.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TaxiPositionEndpoint extends AbstractDriverAPIEndpoint {

	public void publishTaxiPosition(Location location, String rideId, boolean isRideQueueOn, EventsManager eventsManager,
	                                EndpointCallback<TaxiPositionResult> callback) {
		try {
			String geohash = GeoHash.geoHashStringWithCharacterPrecision(location.getLatitude(), location.getLongitude(), 12);
			List<EventsManager.DriverOfferStatus> eventsSent = eventsManager.getPendingStatuses();
			JSONObject eventsSentJson = null;
			// With no pending statuses eventsSentJson stays null, and org.json's put removes a key
			// whose value is null, so driver_offer_statuses is left out of the body; ride_id is
			// left out the same way when rideId is empty.
			if (!eventsSent.isEmpty()) {
				String eventsJsonStr = ParserUtil.getGson().toJson(eventsManager);
				eventsSentJson = new JSONObject(eventsJsonStr);
			}
			JSONObject body = new JSONObject().put("geohash", geohash)
					.put("provider", location.getProvider())
					.put("language", Locale.getDefault().toString())
					.put("accuracy", String.valueOf(location.getAccuracy()))
					.put("ride_id", StringUtils.isEmpty(rideId) ? null : rideId)
					.put("is_ride_queue_on", isRideQueueOn ? "1" : "0")
					.put("driver_offer_statuses", eventsSentJson);
			prepare("/taxi-position/v2").setBody(body.toString()).execute(new TaxiPositionResult(eventsManager, eventsSent), callback);
		} catch (JSONException e) {
			e.printStackTrace();
			ErrorReporter.of(e).report();
		}
	}

}
