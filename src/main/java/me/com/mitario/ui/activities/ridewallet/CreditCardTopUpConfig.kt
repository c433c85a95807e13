/*
 * Models the credit-card top-up settings as Gson reads them from JSON, with each property bound to
 * a snake_case key by @SerializedName. The nested TopUpConfig supplies the amount limits and quick
 * options, and CreditCardConfigTranslations supplies the labels. Every part is Serializable, so
 * the whole config can be passed around as one object. The two checkout keys, firstCreditTopUp and
 * defaultPaymentMethod have no defaults, so Kotlin code that builds this class must pass them.
 */
package me.com.mitario.ui.activities.ridewallet

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.com.mitario.models.CreditCard
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.HyperPayCardModel as HyperPayCard

data class CreditCardTopUpConfig(
    @SerializedName("is_card_enabled")
    var isCardEnabled: Boolean = false,
    @SerializedName("allowed_cards")
    var allowedCards: ArrayList<String>? = null,
    @SerializedName("topup_config")
    var topUpConfig: TopUpConfig? = null,
    @SerializedName("button_text")
    var buttonText: CreditCardConfigTranslations? = null,
    @SerializedName("amount_screen_title")
    var amountScreenTitle: CreditCardConfigTranslations? = null,
    @SerializedName("active_card")
    var activeCard: CreditCard? = null,
    @SerializedName("checkout_public_key")
    var checkoutPublicKey: String?,
    @SerializedName("checkout_public_mada_key")
    var checkoutPublicMadaKey: String?,
    @SerializedName("first_credit_topup")
    var firstCreditTopUp: Boolean?,
    @SerializedName("hyperpay_active_cards")
    var hyperPayActiveCards: List<HyperPayCard>? = null,
    @SerializedName("default_payment_method")
    var defaultPaymentMethod: String?
) : Serializable {

    /**
     * Because it is declared in the body rather than the constructor, it is left out of the data
     * class's equals, hashCode, copy and toString, though Gson still fills it from gateway_config.
     */
    @SerializedName("gateway_config")
    var gatewayConfig: GatewayConfig? = null

    /** Set on the screen once a card top-up went through, so the screen tells the driver once. */
    var topUpSucceeded: Boolean = false

    /**
     * Holds only the gateway_id value, which defaults to null.
     */
    data class GatewayConfig(@SerializedName("gateway_id") val gatewayId: String? = null) : Serializable
}
