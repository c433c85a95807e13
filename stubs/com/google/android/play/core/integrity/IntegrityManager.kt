// Stand-in for the Play Integrity API (com.google.android.play:integrity), which is not served here. Without Google
// Play there is no integrity token: every request fails, as it does on a device without Play services.
package com.google.android.play.core.integrity

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class IntegrityTokenRequest private constructor(val nonce: String?, val cloudProjectNumber: Long?) {
    class Builder {
        private var nonce: String? = null
        private var cloudProjectNumber: Long? = null
        fun setNonce(nonce: String) = apply { this.nonce = nonce }
        fun setCloudProjectNumber(number: Long) = apply { this.cloudProjectNumber = number }
        fun build() = IntegrityTokenRequest(nonce, cloudProjectNumber)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

abstract class IntegrityTokenResponse {
    abstract fun token(): String
}

class IntegrityServiceException(message: String) : Exception(message)

interface IntegrityManager {
    fun requestIntegrityToken(request: IntegrityTokenRequest): Task<IntegrityTokenResponse>
}

object IntegrityManagerFactory {
    @JvmStatic
    fun create(context: Context): IntegrityManager = object : IntegrityManager {
        override fun requestIntegrityToken(request: IntegrityTokenRequest): Task<IntegrityTokenResponse> =
            Tasks.forException(IntegrityServiceException("Integrity API error (-1): API not available"))
    }
}
