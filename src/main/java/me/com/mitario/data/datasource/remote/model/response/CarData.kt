package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

/** The driver's car as the driver's data carries it. */
data class CarData(
    @SerializedName("brand") var brand: String? = null,
    @SerializedName("model") var model: String? = null,
    @SerializedName("year") var year: String? = null,
    @SerializedName("color") var color: String? = null,
    @SerializedName("license_plate") var licensePlate: String? = null,
    @SerializedName("service") var service: String? = null,
)
