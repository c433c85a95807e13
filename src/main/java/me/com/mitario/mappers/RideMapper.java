package me.com.mitario.mappers;

import ch.hsr.geohash.GeoHash;
import ch.hsr.geohash.WGS84Point;

import java.util.Map;

import me.com.mitario.endpoints.ride.data.RideData;
import me.com.mitario.models.Address;
import me.com.mitario.models.EstimatedFare;
import me.com.mitario.models.Passenger;
import me.com.mitario.models.PaymentMethod;
import me.com.mitario.models.Ride;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.DateFormatter;
import me.com.mitario.models.RideStatus;
import me.com.mitario.utils.string.StringUtils;

/**
 * Turns the ride answer of the driver API into the Ride the older screens and services keep.
 */
public class RideMapper {

    /** Null in, null out. Addresses take their position from their geohash. */
    public Ride map(RideData data) {
        if (data == null) {
            return null;
        }
        Ride ride = new Ride();
        ride.id = data.rideId;
        // The older screens and services address the ride by its name.
        ride.name = data.rideId;
        if (StringUtils.isNotEmpty(data.rideId)) {
            ride.rideId = Long.parseLong(data.rideId);
        }
        if (StringUtils.isNotEmpty(data.updatedAt)) {
            try {
                ride.updatedAt = DateFormatter.isoFormat.parse(data.updatedAt);
            } catch (java.text.ParseException e) {
                ErrorReporter.report(e).send();
            }
        }
        ride.status = RideStatus.fromCode(data.status);
        if (data.status != null) {
            ride.statusHistory.add(data.status);
        }
        ride.shared = data.isCarpoolRequest;
        ride.multiplier = data.surgeMultiplier;
        ride.passenger = map(data.passenger);
        for (Map.Entry<String, RideData.Passenger> entry : data.passengerMap.entrySet()) {
            ride.passengers.put(entry.getKey(), map(entry.getValue()));
        }
        // The in-ride screen charges the passengers in drop-off order.
        ride.passengerIds.addAll(data.dropOffOrder);
        if (data.paymentMethod != null && data.paymentMethod.method != null) {
            ride.paymentMethod = new PaymentMethod(data.paymentMethod.method, data.paymentMethod.translation);
        }
        if (data.allowedPayments != null) {
            for (RideData.PaymentMethod method : data.allowedPayments) {
                if (method.method != null) {
                    ride.paymentMethods.add(new PaymentMethod(method.method, method.translation));
                }
            }
        }
        // The ride's formula turns a price into the charged one ("value"), as the currency's rounding does.
        ride.formula = data.currencyRoundFormula;
        RideData.RideRequest request = data.rideRequest;
        if (request != null) {
            ride.origin = map(request.pickup);
            ride.destination = map(request.destination);
            if (request.estimatedFare != null) {
                EstimatedFare fare = new EstimatedFare();
                fare.fare = request.estimatedFare.estimatedAmount;
                fare.distance = request.estimatedFare.estimatedTravelDistance;
                fare.duration = request.estimatedFare.estimatedTravelTime;
                fare.surge = request.estimatedFare.surcharge;
                fare.maneuvers = request.estimatedFare.maneuver;
                ride.estimatedFare = fare;
            }
            if (request.promotion != null && StringUtils.isNotEmpty(request.promotion.value)) {
                ride.discountValue = Double.parseDouble(request.promotion.value);
                ride.discountType = request.promotion.chargeType;
            }
        }
        return ride;
    }

    private Passenger map(RideData.Passenger data) {
        if (data == null) {
            return null;
        }
        Passenger passenger = new Passenger();
        passenger.id = data.id;
        passenger.name = data.name;
        passenger.phone = data.phone;
        passenger.pin = data.pin;
        passenger.destinationAddress = data.destinationAddress;
        passenger.destinationLatitude = data.destinationLatitude;
        passenger.destinationLongitude = data.destinationLongitude;
        passenger.paymentType = data.paymentMethod != null ? data.paymentMethod.method : null;
        return passenger;
    }

    private Address map(RideData.Address data) {
        if (data == null) {
            return null;
        }
        Address address = new Address();
        address.street = data.street;
        address.number = data.number;
        address.reference = data.reference;
        address.neighborhood = data.neighborhood;
        address.city = data.city;
        address.state = data.state;
        if (StringUtils.isNotEmpty(data.geohash)) {
            WGS84Point point = GeoHash.fromGeohashString(data.geohash).getBoundingBoxCenter();
            address.latitude = point.getLatitude();
            address.longitude = point.getLongitude();
        }
        return address;
    }
}
