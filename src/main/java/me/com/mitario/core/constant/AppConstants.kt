package me.com.mitario.core.constant

import java.util.Locale

object AppConstants {
    /**
     * What a card payment pays for, sent to the server in lower case.
     */
    enum class PaymentMethod {
        WALLET_TOPUP;

        fun nameLowerCase(): String = name.lowercase(Locale.ROOT)
    }
}
