/*
 * Top-level body of a successful session response, parsed by Gson. It holds the session token, the
 * list of area settings, sign-up progress, driver identity, rating, billing and feature switches.
 * Areas start as an empty list, while the other objects and arrays stay null when their key is
 * missing.
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SessionData {
	@SerializedName("areas")
	public List<AreaData> areas = new ArrayList<>();

	@SerializedName("session_token")
	public String sessionToken;

	@SerializedName("easy_locus_key")
	public String easyLocusToken;

	@SerializedName("phone_validation_required")
	public boolean phoneValidationRequired;

	/**
	 * Stays null, not empty, when the key is absent, because this array has no initializer.
	 */
	@SerializedName("all_steps")
	public String[] allSignUpSteps;

	@SerializedName("pre_sign_up_next_step")
	public String preSignUpNextStep;

	/**
	 * Boxed, so a missing key gives null, which stays distinct from an explicit false.
	 */
	@SerializedName("first_login")
	public Boolean isFirstLogin;

	@SerializedName("status")
	public String status;

	@SerializedName("driver_name")
	public String name;

	@SerializedName("billing")
	public BillingData billing;

	@SerializedName("rating_average")
	public double ratingAverage;

	@SerializedName("driver_id")
	public String driverId;

	@SerializedName("order_id")
	public String orderId;

	@SerializedName("minimum_allowed_average")
	public double minimumAllowedRating;

	@SerializedName("ride_id")
	public String rideId;

	@SerializedName("service")
	public String service;

	@SerializedName("show_incentives")
	public boolean isIncentivesEnabled;

	@SerializedName("edit_profile")
	public boolean isEditProfile;

	@SerializedName("edit_bank_details")
	public boolean isEditBankDetails;

	@SerializedName("driver_profile_enabled")
	public boolean isProfileEnabled;

	@SerializedName("corporate_min_value")
	public int corporateMinValue;

	@SerializedName("corporate_max_value")
	public int corporateMaxValue;

	@SerializedName("is_fake_gps_allowed")
	public boolean isFakeGpsAllowed;
}
