/*
 * Holds one ride offer as Gson reads it from the ride_offers array of the position response:
 * request id, fare estimate, pickup and destination addresses, pricing flags, coordinates and
 * address parts, display color and initial payment method.
 */
package me.com.mitario.endpoints.taxiposition.data;

import com.google.gson.annotations.SerializedName;

import me.com.mitario.endpoints.ride.data.AddressData;
import me.com.mitario.endpoints.ride.data.RideData;

public class RideOfferData {

	@SerializedName("ride_request_id")
	public String rideRequestId;

	/**
	 * Estimated fare, mapped to RideData.EstimatedFare
	 */
	@SerializedName("estimated_fare")
	public RideData.EstimatedFare estimatedFare;

	/**
	 * Pickup and destination start as empty AddressData objects, which stay in place when the JSON
	 * has no such key.
	 */
	@SerializedName("pickup")
	public AddressData pickup = new AddressData();

	@SerializedName("destination")
	public AddressData destination = new AddressData();

	@SerializedName("surge_multiplier")
	public double surgeMultiplier;

	@SerializedName("use_google_estimates")
	public boolean useGoogleEstimates;

	@SerializedName("lat")
	public double lat;

	@SerializedName("lng")
	public double lng;

	@SerializedName("city")
	public String city;

	@SerializedName("service_type")
	public String serviceType;

	@SerializedName("tip")
	public int tip;

	@SerializedName("state")
	public String state;

	@SerializedName("title")
	public String title;

	@SerializedName("street")
	public String street;

	@SerializedName("neighborhood")
	public String neighborhood;

	@SerializedName("number")
	public String number;

	@SerializedName("reference")
	public String reference;

	/**
	 * Falls back to 15 seconds when offer_show_time is missing from the response.
	 */
	@SerializedName("offer_show_time")
	public int rideOfferTimeoutInSeconds = 15;

	@SerializedName("color")
	public String color;

	/**
	 * Initial payment method
	 */
	@SerializedName("initial_payment_method")
	public PaymentMethodData paymentMethod;
}
