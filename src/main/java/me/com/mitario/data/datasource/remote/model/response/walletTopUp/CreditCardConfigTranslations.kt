/*
 * Serializable holder for one config text in English and Arabic, either possibly null.
 */
package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import java.io.Serializable

data class CreditCardConfigTranslations(
    var en: String? = null,
    var ar: String? = null,
) : Serializable
