package me.com.mitario.remoteconfig

import com.google.gson.annotations.SerializedName

/** @property <name> Name of country
 * @property <stateEnabled> True for supported service
 * @property <code> Country code
 * @property <cities> List of halted cities in that country
 *
 */
data class CountryServiceStatus(
    @SerializedName(value = "name") var name: String? = null,
    @SerializedName(value = "state_enabled") var stateEnabled: Boolean = true,
    @SerializedName(value = "code") var code: String? = null,
    @SerializedName(value = "cities") var cities: ArrayList<String> = arrayListOf()
) {
    /**
     * Two statuses are equal whenever their codes match, even if other fields differ. Two null
     * codes also match.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) || (other is CountryServiceStatus && this.code == other.code)
    }

    override fun hashCode(): Int {
        return code?.hashCode() ?: 0
    }
}
