/*
 * Maps each transaction state to an integer code, 0, 1 or 2.
 */
package me.com.mitario.data.datasource.remote.model.response.stc

enum class StcTransactionStatus(val status: Int) {
    Pending(status = 0),
    Success(status = 1),
    SuccessRegister(status = 2)
}
