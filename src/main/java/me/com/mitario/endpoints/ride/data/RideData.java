/*
 * Describes one ride as Gson decodes it from the server: the request with pickup, destination,
 * fare estimate and promotion, then the passengers (one customer plus a map for carpools, with a
 * drop-off order), the payment settings and the taximeter configuration. Nested static classes
 * mirror the nested JSON objects. Four of the collection fields start out empty, so a missing key
 * leaves an empty collection instead of null. Taximeter is the only nested type with behaviour:
 * its postProcess hook checks and resets the long-distance settings after parsing.
 */
package me.com.mitario.endpoints.ride.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.com.mitario.models.Maneuver;
import me.com.mitario.models.Position;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.core.PostProcessingEnabler;

public class RideData {

    @SerializedName("ride_request")
    public RideRequest rideRequest;

    @SerializedName("is_carpool")
    public boolean isCarpoolRequest;

    @SerializedName("carpool_fare_split")
    public List<Float> carpoolFareSplit = new ArrayList<>();

    @SerializedName("ride_id")
    public String rideId;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("enable_pin")
    public boolean forceRequestPaymentPin;

    @SerializedName("status")
    public String status;

    @SerializedName("messaging")
    public List<Messaging> messaging = new ArrayList<>();

    @SerializedName("customer")
    public Passenger passenger;

    /**
     * Filled with one entry per key of the passengers JSON object, and kept apart from the single
     * passenger field above.
     */
    @SerializedName("passengers")
    public Map<String, Passenger> passengerMap = new HashMap<>();

    @SerializedName("drop_off_order")
    public List<String> dropOffOrder = new ArrayList<>();

    @SerializedName("initial_payment_method")
    public PaymentMethod paymentMethod;

    @SerializedName("is_offline")
    public boolean paymentPreAuthorized;

    /**
     * Starts at -1, so a response without offline_maximum_value can be told apart from an explicit
     * zero limit.
     */
    @SerializedName("offline_maximum_value")
    public double paymentMaxPreAuthorizedValue = -1;

    @SerializedName("taximeter")
    public Taximeter taximeterResponse;

    @SerializedName("surge_multiplier")
    public double surgeMultiplier;

    @SerializedName("fare_estimate")
    public double fareEstimate;

    @SerializedName("cancellation_fine")
    public double cancellationFine;

    @SerializedName("driver_stopped_detection_time_millis")
    public long noMovementTimeLimitInMillis;

    @SerializedName("label_call_passenger")
    public String labelCallPassenger;

    /**
     * Unlike the other lists here it has no initializer, so it is null when the key is absent.
     */
    @SerializedName("allowed_payments")
    public List<PaymentMethod> allowedPayments;

    @SerializedName("wallet_payment")
    public boolean walletPayment;

    @SerializedName("extra_value_maximum_value")
    public double extraValueMaximumValue;

    @SerializedName("currency_round_formula")
    public String currencyRoundFormula;

    public static class RideRequest {
        @SerializedName("promotion")
        public Promotion promotion;

        @SerializedName("estimated_fare")
        public EstimatedFare estimatedFare;

        @SerializedName("pickup")
        public Address pickup;

        @SerializedName("destination")
        public Address destination;
    }

    public static class Promotion {

        @SerializedName("value")
        public String value;

        @SerializedName("max_discount")
        public double maxDiscount;

        @SerializedName("charge_type")
        public String chargeType;
    }

    public static class PaymentMethod {

        @SerializedName("method")
        public String method;

        @SerializedName("translation")
        public String translation;
    }

    public static class EstimatedFare {

        @SerializedName("lat")
        public double lat;

        @SerializedName("lng")
        public double lng;

        @SerializedName("geohash")
        public String geohash;

        @SerializedName("surcharge")
        public float surcharge;

        @SerializedName("vat_amount")
        public float vatAmount;

        @SerializedName("estimated_amount")
        public float estimatedAmount;

        @SerializedName("estimated_travel_time")
        public int estimatedTravelTime;

        @SerializedName("estimated_travel_distance")
        public int estimatedTravelDistance;

        @SerializedName("route_coordinates")
        public ArrayList<Position> routeCoordinates;

        /**
         * Has no SerializedName, so Gson matches it to the JSON key maneuver, the field's own
         * name.
         */
        public ArrayList<Maneuver> maneuver;
    }

    public static class Address {

        @SerializedName("street")
        public String street;

        @SerializedName("number")
        public String number;

        @SerializedName("reference")
        public String reference;

        @SerializedName("neighborhood")
        public String neighborhood;

        @SerializedName("city")
        public String city;

        @SerializedName("state")
        public String state;

        @SerializedName("geohash")
        public String geohash;
    }

    public static class Messaging {

        @SerializedName("type")
        public String type;

        @SerializedName("name")
        public String name;

        @SerializedName("text")
        public String text;

        @SerializedName("id")
        public String id;
    }

    public static class Passenger {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("phone")
        public String phone;

        @SerializedName("pin")
        public String pin;

        /**
         * Starts as an empty PaymentMethod, so a passenger without payment_method still has a
         * non-null object whose method and translation are null.
         */
        @SerializedName("payment_method")
        public PaymentMethod paymentMethod = new PaymentMethod();

        @SerializedName("destination_address")
        public String destinationAddress;

        @SerializedName("destination_lat")
        public double destinationLatitude;

        @SerializedName("destination_lng")
        public double destinationLongitude;

        @SerializedName("boarded")
        public boolean boarded;
    }

    /**
     * Holds the taximeter's pricing setup; after parsing, postProcess replaces unusable
     * long-distance settings so later code gets an empty formula and a zero threshold instead of
     * null or a negative distance.
     */
    public static class Taximeter implements PostProcessingEnabler.PostProcessable {

        @SerializedName("minimum_accuracy")
        public float minimumAccuracy;

        @SerializedName("minimum_speed")
        public float minimumSpeed;

        @SerializedName("ride_price_formula")
        public String formula;

        @SerializedName("long_distance_equation")
        public String formulaForLongDistance;

        @SerializedName("long_distance_threshold")
        public float longDistanceThresholdInKm;

        @SerializedName("boarding_fee")
        public float boardingFee;

        @SerializedName("identifier")
        public String formulaIdentifier;

        @SerializedName("type")
        public String taximeterType;

        @SerializedName("service")
        public String carService;

        @SerializedName("waiting_time")
        public boolean waitingTimeEnabled;

        /**
         * Flags the pair as unusable when the formula is missing or the threshold is negative; a
         * threshold of exactly 0 with a non-null formula passes and returns false, while a
         * threshold of -1 returns true whatever the formula is.
         */
        private boolean isLongDistancePropertiesInvalid() {
            return formulaForLongDistance == null || longDistanceThresholdInKm < 0;
        }

        @Override
        public void postProcess() {
            // Reports the bad values before resetting them, so the report shows what arrived, for
            // example null and 12.5.
            if (isLongDistancePropertiesInvalid()) {
                ErrorReporter.report(new Throwable("Invalid long distance formula (" + formulaForLongDistance + ") " +
                        "or threshold distance (" + longDistanceThresholdInKm + ")")).send();

                // Both values are reset together whichever one was wrong, so a valid threshold
                // paired with a null formula is also cleared to 0.
                formulaForLongDistance = "";
                longDistanceThresholdInKm = 0f;
            }
        }
    }
}
