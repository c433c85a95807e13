/*
 * Sends a finished taximeter reading for a ride to the driver API at /ride-taximeter/{rideId}.
 * publish starts a new thread that builds a POST from the reading's prices, distance, times,
 * service, type and coordinates. The POST also carries two JSON strings built here: a GPS
 * precision summary and the tariff formula. After post returns, the same thread passes the reading
 * and a directory path to persistTaximeterData.
 */
package me.com.mitario.endpoints.taximeter;

import android.location.Location;

import me.com.mitario.endpoint.ApiRequest;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.models.Taximeter;
import me.com.mitario.models.TaximeterParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaximeterEndpoint extends AbstractDriverAPIEndpoint {

	private static final String TYPE_ACCURACY = "accuracy";
	private static final String TYPE_INACCURACY = "inaccuracy";

	/**
	 * Returns at once. All reads of taximeterData happen later on the new thread, so the caller
	 * should not change that object while the thread runs.
	 */
	public void publish(final String dirPath, final Taximeter taximeterData, final EndpointCallback callback) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				prepare("/ride-taximeter/" + taximeterData.rideId)
					.param("gps_precision", generateGpsPrecisionJson(taximeterData))
					.param("price_variation", taximeterData.getPriceVariation())
					.param("taximeter_price", taximeterData.price)
					.param("driver_price", taximeterData.driverPrice)
					.param("distance", taximeterData.getDistance())
					.param("duration", taximeterData.getDuration())
					.param("waiting_time", taximeterData.getWaitingTime())
					.param("car_service", taximeterData.params.carService)
					.param("taximeter_type", taximeterData.params.type)
					.param("formula", generateFormulaJson(taximeterData.params, taximeterData.getDistance()))
					.param("coordinate", taximeterData.getCoordinates())
					.post(null, callback);

				persistTaximeterData(dirPath, taximeterData);
			}
		}).start();
	}

	private void persistTaximeterData(String dirPath, Taximeter taximeterData) {

	}

	/**
	 * Builds {"equation": ..., "identifier": currency}, where the equation is the tariff the
	 * params select for the given distance.
	 */
	private String generateFormulaJson(TaximeterParams taximeterParams, float distance) {
		JSONObject formulaJson;

		try {
			formulaJson = new JSONObject();
			formulaJson.put("equation", taximeterParams.selectTariff(distance));
			formulaJson.put("identifier", taximeterParams.currency);
		} catch (JSONException e) {
			// The JSONException is rethrown unchecked so the method needs no throws clause. On the
			// publish thread, that ends the thread before post is called.
			throw new IllegalStateException("Problem while creating JSONObject");
		}

		return formulaJson.toString();
	}

	/**
	 * Splits the recorded fixes by accuracy against params.minimumAccuracy and returns a two-entry
	 * JSON array with the count and mean of each group. For example, a limit of 10 with accuracies
	 * 5, 8 and 20 gives an accuracy entry with quantity 2 and average 6.5, and an inaccuracy entry
	 * with quantity 1 and average 20.
	 */
	private String generateGpsPrecisionJson(Taximeter taximeter) {
		long inaccuracyQuantity = 0;
		float inaccuracySum = 0;

		long accuracyQuantity = 0;
		float accuracySum = 0;

		float inaccuracyMean;
		float accuracyMean;

		JSONArray array;

		for (Location location : taximeter.locations) {
			// The test is inclusive, so a fix exactly at the limit counts as accurate.
			if (location.getAccuracy() <= taximeter.params.minimumAccuracy) {
				accuracyQuantity += 1;
				accuracySum += location.getAccuracy();
			} else {
				inaccuracyQuantity += 1;
				inaccuracySum += location.getAccuracy();
			}
		}

		// A group with no fixes gets a mean of 0, because dividing by zero would give NaN, which
		// JSONObject.put refuses.
		accuracyMean = (accuracyQuantity > 0) ? accuracySum / accuracyQuantity : 0;
		inaccuracyMean = (inaccuracyQuantity > 0) ? inaccuracySum / inaccuracyQuantity : 0;

		array = new JSONArray();

		try {
			JSONObject accuracyJsonObject = new JSONObject();
			accuracyJsonObject.put("quantity", accuracyQuantity);
			accuracyJsonObject.put("average", accuracyMean);
			accuracyJsonObject.put("type", TYPE_ACCURACY);

			JSONObject inaccuracyJsonObject = new JSONObject();
			inaccuracyJsonObject.put("quantity", inaccuracyQuantity);
			inaccuracyJsonObject.put("average", inaccuracyMean);
			inaccuracyJsonObject.put("type", TYPE_INACCURACY);

			array.put(accuracyJsonObject);
			array.put(inaccuracyJsonObject);
		} catch (JSONException e) {
			throw new IllegalStateException("Problem while creating JSONObject");
		}

		return array.toString();
	}
}
