/*
 * Plain value holder for a driver's identity, status, country and emergency number.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

data class Messages(
    val country: String,
    val driverId: String,
    val driverStatus: String,
    val emergencyNumber: String,
    val hash: String,
    val login: String)
