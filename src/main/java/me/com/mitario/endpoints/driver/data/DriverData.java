/*
 * Holds a driver's profile as Gson maps it from JSON: identity and contact fields, permission
 * flags, e-wallet details, the nested car, rating figures, tier and signup state. Gson fills these
 * public fields, so a key missing from the JSON leaves null for strings and false or 0.0 for
 * primitives.
 */
package me.com.mitario.endpoints.driver.data;

import com.google.gson.annotations.SerializedName;

public class DriverData {

    @SerializedName("id")
    public String id;

    @SerializedName("status")
    public String status;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;
    
    @SerializedName("edit_bank_details")
    public boolean isEditBankDetailsEnabled;

    @SerializedName("edit_profile")
    public boolean isEditProfileEnabled;

    // Ewallet specific data
    @SerializedName("ewallet_number")
    public String eWalletNumber;

    @SerializedName("ewallet_type")
    public String eWalletType;

    @SerializedName("country")
    public String country;

    @SerializedName("photo")
    public String photo;

    /**
     * Parsed with CarData's own key mapping, and null when the car key is absent.
     */
    @SerializedName("car")
    public CarData car;

    @SerializedName("rating_average")
    public double ratingAverage;

    @SerializedName("show_multiple_offers")
    public boolean isMultipleOffers;

    @SerializedName("is_fake_gps_allowed")
    public boolean isFakeGpsAllowed;

    @SerializedName("driver_profile_enabled")
    public boolean isDriverProfileEnabled;

    @SerializedName("pre_sign_up_next_step")
    public String preSignUpNextStep;

    /**
     * The JSON key is minimum_allowed_average, so the key and field name differ here.
     */
    @SerializedName("minimum_allowed_average")
    public double minimumAllowedRating;

    @SerializedName("tier")
    public String tier;

    @SerializedName("email_verified")
    public boolean emailVerified;
}
