/*
 * Describes a ride offer, built from either a PubNub message or taxi-position data and passed
 * between components as a Parcelable. Each message constructor tags the channel, converts the
 * timeout from seconds to milliseconds, copies the payment method into a new PaymentMethod and
 * fills a fresh pickup Address. The taxi-position path also decodes geohashes through
 * geohashToLatLng and copies the optional destination and fare estimate. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

import ch.hsr.geohash.GeoHash;
import ch.hsr.geohash.WGS84Point;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

import me.com.mitario.endpoints.taxiposition.data.RideOfferData;
import me.com.mitario.pubnub.data.PubnubRideOfferMessage;

public class RideOffer implements Parcelable {

    public String rideId = "";
    public RideOfferChannel channel;
    public Address pickup = new Address();
    public String destinationStreet = "";
    public PaymentMethod paymentMethod;
    /**
     * Defaults to the moment the object is created; the Parcel form writes -1 for null and
     * restores null from it.
     */
    public Date offerTime = new Date();
    public String color;
    public String title;
    public long timeoutMillis;
    /**
     * Neither message constructor sets the ratings, so offers built from messages keep -1.
     */
    public int minRating = -1;
    public int maxRating = -1;
    public String serviceType;
    public double surgeMultiplier;
    /**
     * Only the taxi-position constructor sets this; hasTip treats zero or less as no tip.
     */
    public int tip;
    public boolean useGoogleEstimates;
    public EstimatedFare estimatedFare;
    public LatLng destinationLocation;

    public boolean hasTip() {
        return tip > 0;
    }

    public boolean isCorporate() {
        // The literal comes first, so a null type gives false instead of throwing.
        return "corporate".equals(paymentMethod.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rideId);
        dest.writeString(this.title);
        dest.writeString(this.color);
        dest.writeParcelable(this.pickup, flags);
        dest.writeString(this.destinationStreet);
        dest.writeParcelable(this.paymentMethod, flags);
        dest.writeLong(this.offerTime != null ? this.offerTime.getTime() : -1);
        // The channel travels as its ordinal, or -1 for null, so reordering the RideOfferChannel
        // constants changes how parceled offers are read back.
        dest.writeInt(this.channel == null ? -1 : this.channel.ordinal());
        dest.writeLong(this.timeoutMillis);
        dest.writeInt(this.minRating);
        dest.writeInt(this.maxRating);
        dest.writeString(this.serviceType);
        dest.writeDouble(surgeMultiplier);
        dest.writeInt(tip);
        dest.writeByte((byte) (useGoogleEstimates ? 1 : 0));
        dest.writeParcelable(estimatedFare, flags);
        dest.writeParcelable(destinationLocation, flags);
    }

    public RideOffer() {
    }

    /**
     * Leaves tip, useGoogleEstimates, estimatedFare and destinationLocation at their defaults,
     * because none of them is copied from the PubNub message.
     */
    public RideOffer(PubnubRideOfferMessage offer) {
        this.rideId = offer.rideId;
        this.channel = RideOfferChannel.PUBNUB;
        color = offer.color;
        serviceType = offer.serviceType;
        surgeMultiplier = offer.surgeMultiplier;
        // Converts seconds to milliseconds; for example, 30 becomes 30000.
        this.timeoutMillis = offer.timeoutSeconds * 1000;
        this.title = offer.title;
        paymentMethod = new PaymentMethod(offer.paymentMethod.type, offer.paymentMethod.name);
        pickup = new Address();
        pickup.latitude = offer.latitude;
        pickup.longitude = offer.longitude;
        pickup.street = offer.street;
        pickup.number = offer.number;
        pickup.neighborhood = offer.neighborhood;
        pickup.reference = offer.reference;
        pickup.city = offer.city;
        pickup.state = offer.state;
        this.destinationStreet = offer.destinationStreet;
    }

    /**
     * Pickup coordinates come from decoding the pickup geohash rather than from explicit latitude
     * and longitude values.
     */
    public RideOffer(RideOfferData offer) {
        rideId = offer.rideRequestId;
        channel = RideOfferChannel.TAXI_POSITION;
        color = offer.color;
        serviceType = offer.serviceType;
        surgeMultiplier = offer.surgeMultiplier;
        timeoutMillis = offer.rideOfferTimeoutInSeconds * 1000;
        title = offer.title;
        tip = offer.tip;
        useGoogleEstimates = offer.useGoogleEstimates;
        paymentMethod = new PaymentMethod(offer.paymentMethod.method, offer.paymentMethod.translation);

        LatLng latLng = geohashToLatLng(offer.pickup.geohash);
        pickup = new Address();
        pickup.latitude = latLng.latitude;
        pickup.longitude = latLng.longitude;
        pickup.street = offer.street;
        pickup.number = offer.number;
        pickup.neighborhood = offer.neighborhood;
        pickup.reference = offer.reference;
        pickup.city = offer.city;
        pickup.state = offer.state;

        // The destination is kept only when it has a geohash; otherwise destinationStreet stays
        // empty and destinationLocation stays null.
        if (offer.destination != null) {
            if (offer.destination.geohash != null) {
                destinationStreet = offer.destination.street;
                destinationLocation = geohashToLatLng(offer.destination.geohash);
            }
        }

        // Copies the amount, distance and time from the estimate. Maneuvers are assigned only when
        // present, so EstimatedFare's own default survives otherwise. A RouteV2 is built only when
        // route coordinates exist, and it repeats the estimated time and distance.
        if (offer.estimatedFare != null) {
            EstimatedFare estimatedFare = new EstimatedFare();
            estimatedFare.fare = offer.estimatedFare.estimatedAmount;
            estimatedFare.distance = offer.estimatedFare.estimatedTravelDistance;
            estimatedFare.duration = offer.estimatedFare.estimatedTravelTime;

            if (offer.estimatedFare.maneuver != null) {
                estimatedFare.maneuvers = offer.estimatedFare.maneuver;
            }

            if (offer.estimatedFare.routeCoordinates != null) {
                RouteV2 route = new RouteV2();
                route.duration = offer.estimatedFare.estimatedTravelTime;
                route.distance = offer.estimatedFare.estimatedTravelDistance;
                route.coordinates = offer.estimatedFare.routeCoordinates;
                estimatedFare.route = route;
            }

            this.estimatedFare = estimatedFare;
        }
    }

    /**
     * Returns the centre of the geohash's bounding box, so a shorter geohash gives a coarser
     * point.
     */
    public LatLng geohashToLatLng(String geohash) {
        GeoHash hash = GeoHash.fromGeohashString(geohash);
        WGS84Point point = hash.getBoundingBoxCenter();
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Mirrors writeToParcel: -1 restores a null offerTime or channel, and any other channel int
     * indexes RideOfferChannel.values().
     */
    protected RideOffer(Parcel in) {
        this.rideId = in.readString();
        this.title = in.readString();
        this.color = in.readString();
        this.pickup = in.readParcelable(Address.class.getClassLoader());
        this.destinationStreet = in.readString();
        this.paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        long tmpOfferTime = in.readLong();
        this.offerTime = tmpOfferTime == -1 ? null : new Date(tmpOfferTime);
        int tmpChannel = in.readInt();
        this.channel = tmpChannel == -1 ? null : RideOfferChannel.values()[tmpChannel];
        this.timeoutMillis = in.readLong();
        this.minRating = in.readInt();
        this.maxRating = in.readInt();
        this.serviceType = in.readString();
        surgeMultiplier = in.readDouble();
        tip = in.readInt();
        useGoogleEstimates = in.readByte() != 0;
        estimatedFare = in.readParcelable(EstimatedFare.class.getClassLoader());
        destinationLocation = in.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Parcelable.Creator<RideOffer> CREATOR = new Parcelable.Creator<RideOffer>() {
        @Override
        public RideOffer createFromParcel(Parcel source) {
            return new RideOffer(source);
        }

        @Override
        public RideOffer[] newArray(int size) {
            return new RideOffer[size];
        }
    };
}
