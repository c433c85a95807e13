/*
 * Holds one label's optional en and ar strings; it is Serializable so it can sit inside
 * CreditCardTopUpConfig.
 */
package me.com.mitario.ui.activities.ridewallet

import java.io.Serializable

data class CreditCardConfigTranslations(
    var en: String? = null,
    var ar: String? = null
) : Serializable {

}
