/*
 * Holds one area's settings (payment and wallet objects, feature flags, URLs, timings and tier
 * lists) and carries them between Android components through a Parcel. writeToParcel writes every
 * field in one fixed order, and CREATOR.createFromParcel reads them back in that same order before
 * passing them by position to the constructor. Nullable nested objects and lists are preceded by
 * an int marker, 0 for null and 1 for present. Lists also carry a size and a marker per element. A
 * field added to one method must be added at the same position in the other, or every later value
 * is misread.
 */
package me.com.mitario.domain.model.dataclass

import android.os.Parcel
import android.os.Parcelable
import me.com.mitario.domain.model.area.PaymentConfiguration
import me.com.mitario.domain.model.area.RideWallet

/**
 * Being a data class, equals, hashCode and copy cover every constructor parameter. The two nested
 * config objects are vals that default to fresh instances, while the other fields are vars and can
 * be changed after construction.
 */
data class Area(
     val paymentConfiguration: PaymentConfiguration? = PaymentConfiguration(),
     val rideWallet: RideWallet? = RideWallet(),
     var country: String? = null,
     var areaCode: String? = null,
     var centralNumber: String? = null,
     var bulletinBoard: String? = null,
     var additionalChargesEnabled: Boolean = false,
     var reOfferEnabled: Boolean = false,
     var currencySymbol: String? = null,
     var hasTariffAvailable: Boolean = false,
     var isPubNubAvailableForRideRequest: Boolean = false,
     var isDecimal: Boolean = false,
     var isFinalValueDecimal: Boolean = false,
     var roundingMode: String? = null,
     var paymentMethods: List<PaymentMethod?>? = null,
     var jobHistoryAll: String? = null,
     var jobHistoryCash: String? = null,
     var jobHistoryCashless: String? = null,
     var rideOfferTimeoutInMillis: Int = 0,
     var surgeRfreshTime: Int = 0,
     var creditCardRequestEnabled: Boolean = false,
     var creditCardRequestUrl: String? = null,
     var surgePricingUrl: String? = null,
     var supportChatEnabled: Boolean = false,
     var driverHeatmapEnabled: Boolean = false,
     var driverPromotionsEnabled: Boolean = false,
     var privacyUrl: String? = null,
     var termsUrl: String? = null,
     var mapPathUpdateInterval: Double = 0.0,
     var timeStamp: Long = 0,
     var timeStampLocal: Long = 0,
     var driverOfferTiers: List<OfferTier?>? = null,
     var etaRanges: List<ETARanges?>? = null,
     var eWalletConfig: EWalletConfig? = null,
     var driverTierEnabled: Boolean = false) : Parcelable {

    // Returning 0 declares no special contents, such as file descriptors, in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the only record of the parcel layout, because nothing is tagged by
    // name. createFromParcel depends on this exact sequence.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A marker int comes before the nested object so the reader knows whether the object's own
        // fields follow.
        if (paymentConfiguration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentConfiguration?.writeToParcel(out, flags)
        }

        if (rideWallet == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rideWallet?.writeToParcel(out, flags)
        }
        // Parcel strings can be null and come back as null from readString, so plain String fields
        // need no separate marker.
        out.writeString(country)
        out.writeString(areaCode)
        out.writeString(centralNumber)
        out.writeString(bulletinBoard)
        // Booleans are stored as ints: true becomes 1 and false becomes 0. The reader treats any
        // nonzero value as true.
        out.writeInt(if (additionalChargesEnabled) 1 else 0)
        out.writeInt(if (reOfferEnabled) 1 else 0)
        out.writeString(currencySymbol)
        out.writeInt(if (hasTariffAvailable) 1 else 0)
        out.writeInt(if (isPubNubAvailableForRideRequest) 1 else 0)
        out.writeInt(if (isDecimal) 1 else 0)
        out.writeInt(if (isFinalValueDecimal) 1 else 0)
        out.writeString(roundingMode)
        // The list uses three levels: a list marker, a size, then a marker per element. For
        // example, [pm, null] is written as 1, 2, 1, pm's own fields, 0.
        if (paymentMethods == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The size goes before the elements so the reader knows how many loop passes to run.
            out.writeInt(paymentMethods!!.size)
            for (paymentMethod in paymentMethods!!) {
                if (paymentMethod == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1);
                    paymentMethod.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(jobHistoryAll)
        out.writeString(jobHistoryCash)
        out.writeString(jobHistoryCashless)
        out.writeInt(rideOfferTimeoutInMillis)
        out.writeInt(surgeRfreshTime)
        out.writeInt(if (creditCardRequestEnabled) 1 else 0)
        out.writeString(creditCardRequestUrl)
        out.writeString(surgePricingUrl)
        out.writeInt(if (supportChatEnabled) 1 else 0)
        out.writeInt(if (driverHeatmapEnabled) 1 else 0)
        out.writeInt(if (driverPromotionsEnabled) 1 else 0)
        out.writeString(privacyUrl)
        out.writeString(termsUrl)
        // The double and the two longs must be read back with readDouble and readLong at this
        // exact point. A width mismatch would shift every read that follows.
        out.writeDouble(mapPathUpdateInterval)
        out.writeLong(timeStamp)
        out.writeLong(timeStampLocal)

        // Offer tiers use the same marker, size and per-element marker layout as paymentMethods.
        if (driverOfferTiers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1);
            out.writeInt(driverOfferTiers!!.size)
            for (offerTier in driverOfferTiers!!) {
                if (offerTier == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1);
                    offerTier?.writeToParcel(out, flags)
                }
            }
        }
        if (etaRanges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1);
            out.writeInt(etaRanges!!.size)
            for (etaRange in etaRanges!!) {
                if (etaRange == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1);
                    etaRange?.writeToParcel(out, flags)
                }
            }
        }

        // eWalletConfig uses the same single presence marker as the two nested objects at the top.
        if (eWalletConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1);
            eWalletConfig?.writeToParcel(out, flags)
        }

        // This flag is the last value written, and the reader also reads it last.
        out.writeInt(if (driverTierEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Area> = object : Parcelable.Creator<Area> {
            // Reads each value in the order writeToParcel wrote it. Each nested CREATOR consumes
            // exactly the fields its own writeToParcel produced, which leaves the parcel
            // positioned at the next Area field.
            override fun createFromParcel(`in`: Parcel): Area {
                val paymentConfiguration: PaymentConfiguration?
                if (`in`.readInt() == 0) {
                    paymentConfiguration = null
                } else {
                    paymentConfiguration = PaymentConfiguration.CREATOR.createFromParcel(`in`)
                }
                val rideWallet: RideWallet?
                if (`in`.readInt() == 0) {
                    rideWallet = null
                } else {
                    rideWallet = RideWallet.CREATOR.createFromParcel(`in`)
                }
                val country = `in`.readString()
                val areaCode = `in`.readString()
                val centralNumber = `in`.readString()
                val bulletinBoard = `in`.readString()
                // Any nonzero int reads back as true, which mirrors the 1/0 encoding on write.
                val additionalChargesEnabled = `in`.readInt() != 0
                val reOfferEnabled = `in`.readInt() != 0
                val currencySymbol = `in`.readString()
                val hasTariffAvailable = `in`.readInt() != 0
                val isPubNubAvailableForRideRequest = `in`.readInt() != 0
                val isDecimal = `in`.readInt() != 0
                val isFinalValueDecimal = `in`.readInt() != 0
                val roundingMode = `in`.readString()
                val paymentMethods: MutableList<PaymentMethod?>?
                if (`in`.readInt() == 0) {
                    paymentMethods = null
                } else {
                    // The size serves as both the ArrayList capacity and the loop count. A written
                    // empty list arrives as marker 1 with size 0, so it becomes an empty list
                    // rather than null, and the null-versus-empty distinction survives the round
                    // trip.
                    val size1 = `in`.readInt()
                    paymentMethods = ArrayList(size1)
                    for (i in 0 until size1) {
                        // The per-element marker lets null entries come back as null at the same
                        // index.
                        val paymentMethod: PaymentMethod? = if (`in`.readInt() == 0) {
                            null
                        } else {
                            PaymentMethod.CREATOR.createFromParcel(`in`)
                        }
                        paymentMethods.add(paymentMethod)
                    }
                }
                val jobHistoryAll = `in`.readString()
                val jobHistoryCash = `in`.readString()
                val jobHistoryCashless = `in`.readString()
                val rideOfferTimeoutInMillis = `in`.readInt()
                val surgeRfreshTime = `in`.readInt()
                val creditCardRequestEnabled = `in`.readInt() != 0
                val creditCardRequestUrl = `in`.readString()
                val surgePricingUrl = `in`.readString()
                val supportChatEnabled = `in`.readInt() != 0
                val driverHeatmapEnabled = `in`.readInt() != 0
                val driverPromotionsEnabled = `in`.readInt() != 0
                val privacyUrl = `in`.readString()
                val termsUrl = `in`.readString()
                val mapPathUpdateInterval = `in`.readDouble()
                val timeStamp = `in`.readLong()
                val timeStampLocal = `in`.readLong()
                val driverOfferTiers: MutableList<OfferTier?>?
                if (`in`.readInt() == 0) {
                    driverOfferTiers = null
                } else {
                    // Offer tiers are read with the same size-then-elements pattern used for
                    // payment methods.
                    val size = `in`.readInt()
                    driverOfferTiers = ArrayList(size)
                    for (i in 0 until size) {
                        val offerTier: OfferTier? = if (`in`.readInt() == 0) {
                            null
                        } else {
                            OfferTier.CREATOR.createFromParcel(`in`)
                        }
                        driverOfferTiers.add(offerTier)
                    }
                }

                val etaRanges: MutableList<ETARanges?>?
                if (`in`.readInt() == 0) {
                    etaRanges = null
                } else {
                    // ETA ranges follow that same pattern, and null elements are restored in
                    // place.
                    val size = `in`.readInt()
                    etaRanges = ArrayList(size)
                    for (i in 0 until size) {
                        val etaRange: ETARanges? = if (`in`.readInt() == 0) {
                            null
                        } else {
                            ETARanges.CREATOR.createFromParcel(`in`)
                        }
                        etaRanges.add(etaRange)
                    }
                }

                val eWalletConfig: EWalletConfig?
                if (`in`.readInt() == 0) {
                    eWalletConfig = null
                } else {
                    eWalletConfig = EWalletConfig.CREATOR.createFromParcel(`in`)
                }
                // This local is named differently from the property, but it is passed as the last
                // constructor argument, which fills driverTierEnabled.
                val driverTieredEnabled = `in`.readInt() != 0

                // Arguments are passed by position in declaration order. Several neighbouring
                // parameters share a type, such as String, Boolean or Int, so swapping two of them
                // would still compile and silently assign values to the wrong fields. The mutable
                // ArrayLists are stored in the List-typed properties.
                return Area(paymentConfiguration, rideWallet, country, areaCode, centralNumber,
                        bulletinBoard, additionalChargesEnabled, reOfferEnabled, currencySymbol,
                        hasTariffAvailable, isPubNubAvailableForRideRequest, isDecimal,
                        isFinalValueDecimal, roundingMode, paymentMethods, jobHistoryAll,
                        jobHistoryCash, jobHistoryCashless, rideOfferTimeoutInMillis, surgeRfreshTime,
                        creditCardRequestEnabled, creditCardRequestUrl, surgePricingUrl, supportChatEnabled,
                        driverHeatmapEnabled, driverPromotionsEnabled, privacyUrl, termsUrl,
                        mapPathUpdateInterval, timeStamp, timeStampLocal, driverOfferTiers, etaRanges,
                        eWalletConfig, driverTieredEnabled)
            }

            // Used by the framework to build typed arrays of Areas. Every slot starts as null and
            // is filled later.
            override fun newArray(size: Int): Array<Area?> {
                return arrayOfNulls(size)
            }
        }
    }

}
