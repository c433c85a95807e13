/*
 * Gson model that wraps the optional driver_profile_upgrade block.
 */
package me.com.mitario.data.datasource.remote.model.response.profile

import com.google.gson.annotations.SerializedName

data class DriverProfileConfig(@SerializedName("driver_profile_upgrade") var driverProfileUpgrade: DriverProfileUpgrade? = null)
