/*
 * Holds a customer id and a value whose property is named show but is sent under the no_show key;
 * both default to null, and @Parcelize makes it Parcelable.
 */
package me.com.mitario.data.datasource.remote.model.request.rideboard

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RideBoardRequest(
    @SerializedName("customer_id")
    val customerId: String? = null,
    @SerializedName("no_show")
    val show: String? = null
) : Parcelable
