/*
 * Keeps device-level flags, counters, timestamps and JSON snapshots in one private
 * SharedPreferences file, and reads the Android ID. Every write uses apply(), so later reads see
 * the value at once while the disk write finishes in the background. Per-ride entries use a key
 * prefix followed by the ride id. A null id is concatenated as the text "null", so all null-id
 * calls share one entry. Snapshots are turned into JSON text by ParserUtil's converter and parsed
 * back into the same class on read.
 */
package me.com.mitario.utils

import me.com.mitario.zones.data.model.ZoneSnapshot
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import me.com.mitario.models.FareBreakdown
import me.com.mitario.models.PromotionsByPeriod

/**
 * The device's own state kept in preferences (storage, unread pushes), and its Android ID.
 */
class DeviceIdProvider(context: Context) {

    /**
     * Every accessor shares this one file, so keys must stay distinct across them.
     */
    private val statePrefs =
        context.applicationContext.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE)

    /**
     * onLowStorage and onStorageOk only set the flag; isLowStorage reads false until one of them
     * has run.
     */
    fun onLowStorage() = statePrefs.edit().putBoolean(KEY_LOW_STORAGE, true).apply()

    fun onStorageOk() = statePrefs.edit().putBoolean(KEY_LOW_STORAGE, false).apply()

    fun isLowStorage(): Boolean = statePrefs.getBoolean(KEY_LOW_STORAGE, false)

    /** The device is short of space (the low-storage flag that LowMemoryReceiver keeps). */
    fun isLowMemory(): Boolean = isLowStorage()

    fun saveToken(token: String) = statePrefs.edit().putString(KEY_PUSH_TOKEN, token).apply()

    /** The push token that saveToken kept, or null. */
    fun getGcmId(): String? = statePrefs.getString(KEY_PUSH_TOKEN, null)

    /**
     * Overwrites the count rather than adding to it; getUnreadMessageCount reads it back and gives
     * 0 when it was never set.
     */
    fun setUnreadPushCount(count: Int) = statePrefs.edit().putInt(KEY_UNREAD_PUSH_COUNT, count).apply()

    fun getUnreadMessageCount(): Int = statePrefs.getInt(KEY_UNREAD_PUSH_COUNT, 0)

    /**
     * Returns the caller's default when the key was never stored.
     */
    fun getUnreadPromoCount(defaultCount: Int): Int = statePrefs.getInt(KEY_UNREAD_PROMO_COUNT, defaultCount)

    /**
     * These generic accessors use the caller's key as given in the same file, so a key equal to
     * one of the constants below reads or overwrites that entry.
     */
    fun getString(key: String, defaultValue: String?): String? = statePrefs.getString(key, defaultValue)

    fun putString(key: String, value: String?) = statePrefs.edit().putString(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = statePrefs.getBoolean(key, defaultValue)

    /** The promotions screen's selected position. */
    fun setPosition(position: Int) = statePrefs.edit().putInt(KEY_PROMOTIONS_POSITION, position).apply()

    fun isTermsAccepted(): Boolean = statePrefs.getBoolean(KEY_TERMS_ACCEPTED, false)

    fun acceptTerms() = statePrefs.edit().putBoolean(KEY_TERMS_ACCEPTED, true).apply()

    fun isLoginConfirmed(): Boolean = statePrefs.getBoolean(KEY_LOGIN_CONFIRMED, false)

    fun confirmLogin() = statePrefs.edit().putBoolean(KEY_LOGIN_CONFIRMED, true).apply()

    fun hasPendingState(): Boolean = statePrefs.getBoolean(KEY_PENDING_STATE, false)

    /**
     * resetPendingState below performs this same write.
     */
    fun clearPendingState() = statePrefs.edit().putBoolean(KEY_PENDING_STATE, false).apply()

    fun resetPendingState() = clearPendingState()

    fun onTutorialFinished() = statePrefs.edit().putBoolean(KEY_TUTORIAL_FINISHED, true).apply()

    /** The ride whose payment was posted last: its status is now awaiting the payment. */
    fun updateRideStatus(rideName: String?) = statePrefs.edit().putString(KEY_PAYMENT_POSTED_RIDE, rideName).apply()

    /**
     * Stored under "offer_eta_" plus the ride id; ride 42 uses the key offer_eta_42.
     */
    fun logOfferEta(rideId: String?, eta: String?) = statePrefs.edit().putString(KEY_OFFER_ETA + rideId, eta).apply()

    /**
     * Only ever writes true; no method in this class clears the refused mark.
     */
    fun logOfferRefused(rideId: String?) = statePrefs.edit().putBoolean(KEY_OFFER_REFUSED + rideId, true).apply()

    /** A chat message that could not be sent for the ride, or null. */
    fun getPendingMessage(rideId: String?): String? = statePrefs.getString(KEY_PENDING_MESSAGE + rideId, null)

    /**
     * Removes the key entirely, so getPendingMessage returns null afterwards.
     */
    fun removePendingMessage(rideId: String?) = statePrefs.edit().remove(KEY_PENDING_MESSAGE + rideId).apply()

    /**
     * Gives 0 until setLastRouteUpdateTime has run; the unit is whatever the caller stored.
     */
    fun getLastRouteUpdateTime(): Long = statePrefs.getLong(KEY_LAST_ROUTE_UPDATE, 0)

    fun setLastRouteUpdateTime(time: Long) = statePrefs.edit().putLong(KEY_LAST_ROUTE_UPDATE, time).apply()

    /**
     * Gives 0 until setLastGeoHashUpdate has run, in the same way as the route time.
     */
    fun getLastGeoHashUpdate(): Long = statePrefs.getLong(KEY_LAST_GEOHASH_UPDATE, 0)

    fun setLastGeoHashUpdate(time: Long) = statePrefs.edit().putLong(KEY_LAST_GEOHASH_UPDATE, time).apply()

    fun setHasGeoHashData(hasData: Boolean) = statePrefs.edit().putBoolean(KEY_HAS_GEOHASH_DATA, hasData).apply()

    /** The zones of the last geohash answer, kept as JSON for the lobby map. */
    fun setGeoHashData(zones: ZoneSnapshot?) =
        statePrefs.edit().putString(KEY_ZONE_SNAPSHOT, ParserUtil.getGson().toJson(zones)).apply()

    /**
     * Null when nothing was stored; otherwise parses the JSON written by setGeoHashData.
     */
    fun getZoneSnapshot(): ZoneSnapshot? =
        statePrefs.getString(KEY_ZONE_SNAPSHOT, null)?.let { ParserUtil.getGson().fromJson(it, ZoneSnapshot::class.java) }

    /**
     * Reads false until setZonesChanged writes a value.
     */
    fun hasZonesChanged(): Boolean = statePrefs.getBoolean(KEY_ZONES_CHANGED, false)

    fun setZonesChanged(changed: Boolean) = statePrefs.edit().putBoolean(KEY_ZONES_CHANGED, changed).apply()

    /**
     * Keyed by "fare_breakdown_" plus the ride id, so each ride keeps its own breakdown; null when
     * none was saved for that id.
     */
    fun getFareBreakdown(rideId: String?): FareBreakdown? =
        statePrefs.getString(KEY_FARE_BREAKDOWN + rideId, null)?.let { ParserUtil.getGson().fromJson(it, FareBreakdown::class.java) }

    fun saveFareBreakdown(fareBreakdown: FareBreakdown, rideId: String?) =
        statePrefs.edit().putString(KEY_FARE_BREAKDOWN + rideId, ParserUtil.getGson().toJson(fareBreakdown)).apply()

    /** The promotions of the last promotions answer (PromotionsManager keeps them), or null. */
    fun getPromotionsByPeriod(): PromotionsByPeriod? =
        statePrefs.getString(KEY_PROMOTIONS_BY_PERIOD, null)?.let { ParserUtil.getGson().fromJson(it, PromotionsByPeriod::class.java) }

    /**
     * These strings are the on-disk key names. Renaming one makes values already stored under the
     * old name unreachable.
     */
    companion object {
        private const val STATE_PREFS = "device_state"
        private const val KEY_LOW_STORAGE = "low_storage"
        private const val KEY_PROMOTIONS_POSITION = "promotions_position"
        private const val KEY_UNREAD_PUSH_COUNT = "unread_push_count"
        private const val KEY_PUSH_TOKEN = "push_token"
        private const val KEY_UNREAD_PROMO_COUNT = "unread_promo_count"
        private const val KEY_TERMS_ACCEPTED = "terms_accepted"
        private const val KEY_LOGIN_CONFIRMED = "login_confirmed"
        private const val KEY_PENDING_STATE = "pending_state"
        private const val KEY_TUTORIAL_FINISHED = "tutorial_finished"
        private const val KEY_PAYMENT_POSTED_RIDE = "payment_posted_ride"
        private const val KEY_OFFER_ETA = "offer_eta_"
        private const val KEY_OFFER_REFUSED = "offer_refused_"
        private const val KEY_PENDING_MESSAGE = "pending_message_"
        private const val KEY_LAST_ROUTE_UPDATE = "last_route_update"
        private const val KEY_LAST_GEOHASH_UPDATE = "last_geohash_update"
        private const val KEY_HAS_GEOHASH_DATA = "has_geohash_data"
        private const val KEY_ZONES_CHANGED = "zones_changed"
        private const val KEY_ZONE_SNAPSHOT = "zone_snapshot"
        private const val KEY_FARE_BREAKDOWN = "fare_breakdown_"
        /**
         * Public, unlike the other keys, so code outside this class can address the same
         * promotions entry.
         */
        const val KEY_PROMOTIONS_BY_PERIOD = "promotions_by_period"

        /**
         * Reads the Android ID through the application context's content resolver; the lint
         * suppression covers the hardware-identifier check.
         */
        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getAndroidId(context: Context): String =
            Settings.Secure.getString(
                context.applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
    }
}
