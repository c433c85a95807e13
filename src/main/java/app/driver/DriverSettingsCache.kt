/*
 * Keeps driver settings in memory: an area that falls back to the preference store, KPI settings
 * that only updateKpiSettings can write, and a top-up config any caller can set.
 */
package app.driver

import me.com.mitario.data.datasource.local.entity.wallettopup.CreditCardTopUpConfigEntity
import me.com.mitario.domain.model.dataclass.Area
import me.com.mitario.domain.model.dataclass.KpiSettings
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.PreferenceStore

class DriverSettingsCache(
    private val sharedPrefs: PreferenceStore,
    private val parserUtil: ParserUtil,
) {

    private var cachedArea: Area? = null

    /**
     * Stays null until updateKpiSettings is called, because the private setter leaves that method
     * as the only write path.
     */
    var kpiSettings: KpiSettings? = null
        private set

    var creditCardTopUpConfig: CreditCardTopUpConfigEntity? = null

    // Falls back to the stored area when none is cached.
    fun getArea(): Area? = cachedArea ?: sharedPrefs.getObject("AREA", null, Area::class.java) as Area?

    fun updateKpiSettings(driverKPIsSettings: KpiSettings) {
        kpiSettings = driverKPIsSettings
    }

    /**
     * Returns this fixed code whatever area is cached or stored.
     */
    fun defaultAreaCode(): String = "LHR"
}
