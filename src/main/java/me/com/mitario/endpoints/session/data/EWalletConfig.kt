/*
 * Gson-mapped e-wallet settings: an enable flag and a list of wallet type strings.
 */
package me.com.mitario.endpoints.session.data

import com.google.gson.annotations.SerializedName

class EWalletConfig {

    /**
     * Defaults to false, so a missing enable key leaves the wallet off.
     */
    @SerializedName("enable")
    var driverEWalletEnabled: Boolean = false

    @SerializedName("wallet_types")
    var walletTypesList: List<String> = emptyList()
}
