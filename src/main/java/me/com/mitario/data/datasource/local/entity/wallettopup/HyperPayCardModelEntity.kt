/*
 * Describes one saved card as Gson maps it from JSON; every field is optional except
 * registrationId, which falls back to an empty string instead of null when the key is missing.
 */
package me.com.mitario.data.datasource.local.entity.wallettopup

import com.google.gson.annotations.SerializedName

data class HyperPayCardModelEntity(

        @SerializedName("bin"             ) val bin              : String? = null,
        @SerializedName("expire"          ) val expire           : String? = null,
        @SerializedName("card_brand"      ) val cardBrand        : String? = null,
        @SerializedName("registration_id" ) val registrationId   : String            = "",
        @SerializedName("cc_number"       ) val ccNumber         : String? = null,
        @SerializedName("cc_name"         ) val ccName           : String? = null,
        @SerializedName("favorite"        ) val favorite         : Boolean?= null
)
