package me.com.mitario.domain.model.orderHistory

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Domain model for Purchase Range details
 * Specifies the lower and upper bounds for purchase amounts
 */
@Parcelize
class PurchaseRange(
    @SerializedName("lower_bound")
    var lowerBound: String?,
    @SerializedName("upper_bound")
    var upperBound: String?
) : Parcelable
