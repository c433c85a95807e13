/*
 * Listener interface through which a TransferMoneyResponse is handed to its implementer.
 */
package me.com.mitario.ui.stcpay.entermobile

import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse

interface TransferMoneyCallback {
    fun onResponse(transferMoneyResponse: TransferMoneyResponse)
}
