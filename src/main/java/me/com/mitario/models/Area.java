/*
 * Holds one area's settings as a Serializable bean of public fields: country and currency data,
 * links, timing values, payment methods and feature switches. Two nested config objects are
 * created with each instance, and toString yields only the area code.
 */
package me.com.mitario.models;

import java.io.Serializable;
import java.util.List;

import me.com.mitario.domain.model.dataclass.ETARanges;
import me.com.mitario.endpoints.session.data.EWalletConfig;
import me.com.mitario.endpoints.session.data.OfferTier;
import me.com.mitario.endpoints.session.data.ReportIssueType;

public class Area implements Serializable {

	/**
	 * Fixed at zero, so Java serialization matches on this value instead of an id computed from
	 * the class shape.
	 */
	private static final long serialVersionUID = 0L;

    public static final int TYPE_DEFAULT = 1;

    public long timeStamp;
    public long timeStampLocal;

    public String areaCode;

    public String country;
    public String countryName;
    public String currencyCode;
    public String currencySymbol;
    public String bulletinBoard;
    public String termsUrl;
    public String privacyUrl;

    public String centralNumber; //central call center number
    public String surgePricingUrl;

    public int surgeRfreshTime;
    public double mapPathUpdateInterval;
    public List<ETARanges> etaRanges;

    public List<PaymentMethod> paymentMethods;

    public boolean isFinalValueDecimal;
    public boolean isDecimal;
    public String roundingMode;

    public boolean reOfferEnabled;

    public boolean additionalChargesEnabled;

    public boolean isPubNubAvailableForRideRequest;

    public String creditCardRequestUrl;
    public boolean creditCardRequestEnabled;

    public boolean driverTierEnabled;
    public boolean driverPromotionsEnabled;
    public boolean driverHeatmapEnabled;
    public List<OfferTier> driverOfferTiers;
    /**
     * Boxed, unlike the other switches, so it can be null as well as true or false.
     */
    public Boolean reportIssueEnabled;
    public List<ReportIssueType> reportIssueTypes;
    public boolean stcEnabled;
    public boolean supportChatEnabled;
    public int rideOfferTimeoutInMillis;
    public boolean hasTariffAvailable;
    public String jobHistoryCash;
    public String jobHistoryCashless;
    public String jobHistoryAll;

    public EWalletConfig eWalletConfig;

    /**
     * Final and created with the object, so an instance built by its constructor never has these
     * two configs null.
     */
    public final PaymentConfiguration paymentConfiguration = new PaymentConfiguration();
    public final RideWallet rideWallet = new RideWallet();

    @Override
    public String toString() {
        // Gives null while areaCode is unset.
        return areaCode;
    }
}
