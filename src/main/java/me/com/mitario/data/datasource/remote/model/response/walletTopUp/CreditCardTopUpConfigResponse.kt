/*
 * Holds the card top-up settings that Gson reads from a server response, and flattens them into an
 * Android Parcel by hand so they can pass between components. writeToParcel writes each field in
 * one fixed sequence, and CREATOR.createFromParcel reads them back in exactly that sequence. Any
 * field added, removed or reordered on one side must change the other side too, or later reads
 * pick up the wrong bytes.
 */
package me.com.mitario.data.datasource.remote.model.response.walletTopUp

data class CreditCardTopUpConfigResponse(
    @com.google.gson.annotations.SerializedName("is_card_enabled")
    var isCardEnabled: Boolean? = false,

    @com.google.gson.annotations.SerializedName("allowed_cards")
    var allowedCards: java.util.ArrayList<String>? = null,

    @com.google.gson.annotations.SerializedName("topup_config")
    var topUpConfig: TopUpConfig? = null,

    @com.google.gson.annotations.SerializedName("button_text")
    var buttonText: CreditCardConfigTranslations? = null,

    @com.google.gson.annotations.SerializedName("amount_screen_title")
    var amountScreenTitle: CreditCardConfigTranslations? = null,

    @com.google.gson.annotations.SerializedName("active_card")
    var activeCard: CreditCard? = null,

    @com.google.gson.annotations.SerializedName("checkout_public_key")
    var checkoutPublicKey: String?,

    @com.google.gson.annotations.SerializedName("checkout_public_mada_key")
    var checkoutPublicMadaKey: String?,

    @com.google.gson.annotations.SerializedName("first_credit_topup")
    var firstCreditTopUp: Boolean = false,

    @com.google.gson.annotations.SerializedName("hyperpay_active_cards")
    var hyperPayActiveCards: List<HyperPayCardModel>? = null,

    @com.google.gson.annotations.SerializedName("mada_card_bins")
    var madaCardBins: List<String>? = null,

    @com.google.gson.annotations.SerializedName("default_payment_method")
    var defaultPaymentMethod: String?
) : android.os.Parcelable {

    override fun describeContents(): Int = 0


    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(if (isCardEnabled == null) 0 else 1)
        if (isCardEnabled != null) {
            out.writeInt(if (isCardEnabled!!) 1 else 0)
        }
        out.writeStringList(allowedCards)
        out.writeInt(if (topUpConfig == null) 0 else 1)
        if (topUpConfig != null) {
            topUpConfig!!.writeToParcel(out, flags)
        }
        out.writeSerializable(buttonText)
        out.writeSerializable(amountScreenTitle)
        out.writeInt(if (activeCard == null) 0 else 1)
        if (activeCard != null) {
            activeCard!!.writeToParcel(out, flags)
        }
        out.writeString(checkoutPublicKey)
        out.writeString(checkoutPublicMadaKey)
        // firstCreditTopUp is not nullable, so it is written as a plain 0 or 1 with no presence
        // flag.
        out.writeInt(if (firstCreditTopUp) 1 else 0)


        // The list is written as a flag, then its size, then each card in order. Two cards give 1,
        // 2, card, card, and null gives only 0. An empty list gives 1, 0 and comes back as an
        // empty list, not as null.
        out.writeInt(if (hyperPayActiveCards == null) 0 else 1)
        hyperPayActiveCards?.let {
            out.writeInt(it.size)
            it.forEach { card ->
                card.writeToParcel(out, flags)
            }
        }
        out.writeStringList(madaCardBins)
        out.writeString(defaultPaymentMethod)


    }

    companion object {

        @kotlin.jvm.JvmField
        val CREATOR: android.os.Parcelable.Creator<CreditCardTopUpConfigResponse> = object : android.os.Parcelable.Creator<CreditCardTopUpConfigResponse> {
            override fun createFromParcel(inp: android.os.Parcel): CreditCardTopUpConfigResponse {
                // Every read must follow the write order in writeToParcel exactly. Each nested
                // object is read only when its flag is non-zero.
                val isCardEnabled = inp.readInt().let { nullity -> if (nullity == 0) null else inp.readInt() != 0 }
                val allowedCards = inp.createStringArrayList()
                val topUpConfig = inp.readInt().let {
                    nullity -> if (nullity == 0) null else TopUpConfig.CREATOR.createFromParcel(inp)
                }
                val buttonText = (inp.readSerializable() as CreditCardConfigTranslations?)
                val amountScreenTitle = (inp.readSerializable() as CreditCardConfigTranslations?)
                val activeCard = inp.readInt().let {
                    nullity -> if (nullity == 0) null else CreditCard.CREATOR.createFromParcel(inp)
                }
                val checkoutPublicKey = inp.readString()
                val checkoutPublicMadaKey=inp.readString()
                val firstCreditTopUp = inp.readInt() != 0

                val hyperPayActiveCards = if (inp.readInt() != 0) {
                    val size = inp.readInt()
                    ArrayList<HyperPayCardModel>(size).apply {
                        repeat(size) {
                            add(HyperPayCardModel.CREATOR.createFromParcel(inp))
                        }
                    }
                } else null

                val madaCardBins = inp.createStringArrayList()
                val defaultPaymentMethod = inp.readString()

                // The arguments are passed by position, so their order must match the
                // constructor's parameter order.
                return CreditCardTopUpConfigResponse(
                    isCardEnabled,
                    allowedCards,
                    topUpConfig,
                    buttonText,
                    amountScreenTitle,
                    activeCard,
                    checkoutPublicKey,
                    checkoutPublicMadaKey,
                    firstCreditTopUp,
                    hyperPayActiveCards,
                    madaCardBins,
                    defaultPaymentMethod
                )
            }
            // Android calls this to get an array of the given length in which every slot starts as
            // null.
            override fun newArray(size: Int): Array<CreditCardTopUpConfigResponse?> {
                return arrayOfNulls(size)
            }


        }
    }
}
