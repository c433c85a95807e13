package me.com.mitario.core.manager

import android.content.Context
import android.util.Base64
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.gson.Gson
import me.com.mitario.utils.DeviceUtil
import java.util.UUID

/**
 * Asks Play Integrity for a verdict on this app, device and account. The callback gets the
 * verdict read from the token, or null when no token or no readable verdict comes back.
 */
class PlayIntegrityVerifier(private val context: Context, private val deviceUtil: DeviceUtil) {

    data class AppIntegrity(val appRecognitionVerdict: String? = null)
    data class DeviceIntegrity(val deviceRecognitionVerdict: List<String>? = null)
    data class AccountDetails(val appLicensingVerdict: String? = null)
    data class IntegrityVerdict(
        val appIntegrity: AppIntegrity? = null,
        val deviceIntegrity: DeviceIntegrity? = null,
        val accountDetails: AccountDetails? = null
    )

    fun requestVerdict(callback: (IntegrityVerdict?) -> Unit) {
        val nonce = Base64.encodeToString(
            "${deviceUtil.getDeviceId()}:${UUID.randomUUID()}".toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        IntegrityManagerFactory.create(context)
            .requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce).build())
            .addOnSuccessListener { callback(readVerdict(it.token())) }
            .addOnFailureListener { callback(null) }
    }

    /** The verdict is the JSON payload, the middle part of the token. */
    private fun readVerdict(token: String): IntegrityVerdict? = try {
        val payload = token.split('.').getOrNull(1) ?: return null
        Gson().fromJson(String(Base64.decode(payload, Base64.URL_SAFE)), IntegrityVerdict::class.java)
    } catch (e: Exception) {
        null
    }
}
