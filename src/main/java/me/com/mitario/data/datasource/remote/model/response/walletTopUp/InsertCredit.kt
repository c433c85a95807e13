/*
 * Carries one nullable Float credit amount under the JSON key value.
 */
package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import com.google.gson.annotations.SerializedName

data class InsertCredit(@SerializedName("value")
                                var value: Float? = null
)
