/*
 * Holds a credit-card top-up configuration whose fields Gson fills from the snake_case keys in the
 * annotations, and carries it between Android components as a Parcelable. writeToParcel writes
 * every field in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order. A Parcel keeps no field names, so adding, removing or reordering a field means changing
 * both methods in step. Otherwise every later value is read from the wrong position.
 */
package me.com.mitario.data.datasource.local.entity.wallettopup

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCard
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.TranslationsAmountText
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.TranslationsButtonText

data class CreditCardTopUpConfigEntity (
        var id:Int,
        @SerializedName("is_card_enabled"       ) var isCardEnabled       : Boolean? = false,
        @SerializedName("topup_config"          ) var topUpConfig         : TopUpConfigEntity?                  = null,
        @SerializedName("button_text"           ) var buttonText          : TranslationsButtonText? = null,
        @SerializedName("amount_screen_title"   ) var amountScreenTitle   : TranslationsAmountText? = null,
        @SerializedName("active_card"           ) var activeCard          : CreditCard? = null,
        @SerializedName("checkout_public_key"   ) var checkoutPublicKey   : String?,
        @SerializedName("checkout_public_mada_key"  ) var checkoutPublicMadaKey  : String?,
        @SerializedName("first_credit_topup"  ) var firstCreditTopUp  : Boolean = false,
        @SerializedName("default_payment_method"  ) var defaultPaymentMethod  : String?

):Parcelable{
        companion object CREATOR : Parcelable.Creator<CreditCardTopUpConfigEntity> {
        override fun createFromParcel(parcel: Parcel): CreditCardTopUpConfigEntity {
                // Each argument consumes ints exactly as writeToParcel produced them. For example,
                // a null isCardEnabled was written as the single int 0, so only that marker is
                // read and the next int belongs to topUpConfig. A true value was written as 1,1
                // and is read as marker then value.
                return CreditCardTopUpConfigEntity(
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else TopUpConfigEntity.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else TranslationsButtonText.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else TranslationsAmountText.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) CreditCard.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString()
                )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel code that reads
         * typed arrays.
         */
        override fun newArray(size: Int): Array<CreditCardTopUpConfigEntity?> {
                return arrayOfNulls(size)
        }
}

/**
 * 0 says the parcel holds no file descriptors.
 */
override fun describeContents(): Int {
        return 0
}

// Nullable values are preceded by a 0/1 marker telling whether the value follows.
override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        if (isCardEnabled == null) {
                out.writeInt(0)
        } else {
                out.writeInt(1)
                // The Boolean itself is stored as an int after the presence marker, so false
                // becomes the pair 1,0 and true becomes 1,1.
                out.writeInt(if (isCardEnabled!!) 1 else 0)
        }
        if (topUpConfig == null) {
                out.writeInt(0)
        } else {
                out.writeInt(1)
                // The nested object writes its own fields inline here, so the reader must call
                // that type's CREATOR at exactly this position.
                topUpConfig!!.writeToParcel(out, flags)
        }
        if (buttonText == null) {
                out.writeInt(0)
        } else {
                out.writeInt(1)
                buttonText!!.writeToParcel(out, flags)
        }
        if (amountScreenTitle == null) {
                out.writeInt(0)
        } else {
                out.writeInt(1)
                amountScreenTitle!!.writeToParcel(out, flags)
        }
        if (activeCard == null) {
                out.writeInt(0)
        } else {
                out.writeInt(1)
                activeCard!!.writeToParcel(out, flags)
        }
        // Strings get no marker because writeString records null itself and readString returns it
        // as null.
        out.writeString(checkoutPublicKey)
        out.writeString(checkoutPublicMadaKey)
        // firstCreditTopUp cannot be null, so it is written as a bare 1 or 0 with no marker.
        out.writeInt(if (firstCreditTopUp) 1 else 0)
        out.writeString(defaultPaymentMethod)

}

}
