package me.com.mitario.data.datasource.remote.model.response.stc

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Answer of an STC Pay transfer: where the money went, how much, when, its status
 * (StcTransactionStatus) and the cash-out balance left.
 */
@Parcelize
data class TransferMoneyResponse(
    @SerializedName("wallet_name")
    val walletName: String? = null,
    @SerializedName("account_number")
    val accountNumber: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("transaction_status")
    val transactionStatus: Int? = null,
    @SerializedName("cash_balance")
    val cashBalance: String? = null,
) : Parcelable
