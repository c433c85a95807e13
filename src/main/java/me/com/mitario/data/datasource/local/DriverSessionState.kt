/*
 * Holds the driver session's in-memory values as one process-wide Kotlin object whose fields any
 * code can read or replace directly. Nothing here loads, saves or resets them, so each field keeps
 * its initial value until a caller assigns it. Readers must handle null for the nullable fields.
 */
package me.com.mitario.data.datasource.local

import android.location.Location
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionMinimal
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import me.com.mitario.data.datasource.local.entity.promotions.ActivePromotionEntity
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.local.entity.ride.Route
import me.com.mitario.data.datasource.local.entity.wallettopup.CreditCardTopUpConfigEntity
import me.com.mitario.data.datasource.remote.model.response.Surge
import me.com.mitario.data.datasource.remote.model.response.payment.RatePassengerConfigs
import me.com.mitario.endpoints.session.data.ReportIssueType

object DriverSessionState {
    var driverSessionResponse: DriverSessionResponseEntity? = null
    var area: AreaEntity? = null
    /** The session area's report-issue types (the area table keeps none) and the e-wallet types of its table. */
    var reportIssueTypes: List<ReportIssueType>? = null
    /**
     * Unlike reportIssueTypes, this defaults to an empty list rather than null, so an unset value
     * looks the same as an empty one.
     */
    var walletTypes: List<String> = emptyList()
    var driverSessionMinimal: DriverSessionMinimal? = null
    var selectedWalletType: String? = null
    var fcmToken: String? = null
    var enabled: Boolean = true
    var lastLocation: Location? = null
    var currentRide: RideEntity? = null
    var pendingRide: RideEntity? = null
    var route: Route? = null
    var creditCardTopUpConfig: CreditCardTopUpConfigEntity? = null
    var loaded: Boolean = false

    var ratePassengerConfigs: RatePassengerConfigs? = null
    var surges: List<Surge>? = null
    var active: Boolean = false
    var activePromotion: ActivePromotionEntity? = null
    /**
     * Both counters start at zero, and nothing here updates them.
     */
    var lastSyncTime: Long = 0L
    var elapsedTime : Long = 0L
}
