/*
 * Maps the body of a successful position report: the list of ride offers plus flags and timers
 * about the current ride, such as cancel, no-show and taximeter switches.
 */
package me.com.mitario.endpoints.taxiposition.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TaxiPositionData {

	/**
	 * Starts empty so reading a response without ride_offers gives an empty list rather than null.
	 */
	@SerializedName("ride_offers")
	public List<RideOfferData> rideOffers = new ArrayList<>();

	@SerializedName("canceled")
	public boolean canceled;

	@SerializedName("can_cancel")
	public boolean enableCancelRide;

	@SerializedName("list_offer_show_time")
	public int offerShowTime;

	@SerializedName("ride_updated_at")
	public String rideUpdatedAt;

	@SerializedName("nearby_customer")
	public boolean allowBoarding;

	@SerializedName("enable_no_show")
	public boolean enableNoShow;

	@SerializedName("enable_no_show_countdown")
	public boolean enableNoShowCountdown;

	@SerializedName("enable_no_show_time_in_seconds")
	public int secondsToEnableNoShow;

	@SerializedName("has_order_offers")
	public boolean hasOrderOffers;

	@SerializedName("start_taximeter")
	public boolean startTaximeter;
}
