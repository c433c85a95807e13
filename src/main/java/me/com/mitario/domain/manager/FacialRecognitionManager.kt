/*
 * Decides from stored preferences whether the driver must go through facial recognition.
 * Successful taxi position results enter through onTaxiPositionResult: results with a 206 code are
 * passed to the serializer, and results that require verification are serialized to JSON under the
 * model key, but only while no verification has started and no ride is active.
 * needsFacialRecognition compares that stored model's expiry with a stored start time, and
 * resetFacialRecognition clears these keys and the started flag. The lateinit preferences and
 * parserUtil must be assigned before any call that reaches them, or access throws.
 */
package me.com.mitario.domain.manager

import android.content.Context
import android.text.TextUtils
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.taxiposition.TaxiPositionData
import me.com.mitario.endpoints.taxiposition.data.DriverVerification
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.PreferenceStore
import serializer.TaxiPositionSerializer
import usecase.SkipVerificationUseCase

/**
 * Use this manager to check if facial recognition is needed.
 */
class FacialRecognitionManager(private val context: Context) {

    /**
     * While true, models from new results are not stored; resetFacialRecognition sets it back to
     * false.
     */
    var verificationStarted: Boolean = false

    lateinit var skipVerificationFromAppServiceUseCase: SkipVerificationUseCase
    lateinit var preferences: PreferenceStore
    lateinit var parserUtil: ParserUtil

    private fun handleVerificationResponse(it: Result.Success<TaxiPositionData>) {
        // Only responses with code 206 reach the serializer here.
        if(it.responseCode == 206) {
            TaxiPositionSerializer().serialize(it.data)
        }
    }

    private fun storeFacialRecognitionModel(it: TaxiPositionData?) {
        // Only stored while no verification is running and there is no current ride.
        if (!verificationStarted &&
            DriverSessionState.currentRide == null) {
            it?.let {
                if(it.verificationRequired) {
                preferences.putValue("driver_facial_recognition_model",
                parserUtil.toJson(TaxiPositionSerializer().serialize(it)))
                }
            }
        }
    }

    /**
     * True when no model is stored, when the start time is 0, or when now is at or past start plus
     * expiry seconds times 1000. For example, a start of 1,000,000 ms with an expiry of 60 gives a
     * due time of 1,060,000 ms. A missing expiry counts as 0, so any started session is due at
     * once.
     */
    fun needsFacialRecognition(): Boolean {
        val timePassed: Long? = preferences.getValue("driver_facial_recognition_start_time", 0L) as Long
        val verificationResponse: DriverVerification? = preferences.getObject(
            "driver_facial_recognition_model", null, DriverVerification::class.java
        ) as DriverVerification?
        return TextUtils.isEmpty(verificationResponse?.toString()) || timePassed == 0L || System.currentTimeMillis() >= (
                (timePassed?:0L) +
                        (verificationResponse?.verificationScreenExpiry?.times(1000L) ?: 0L)
        )
    }

    /**
     * Reports in progress only while the stored flag is set and the current session has not yet
     * expired.
     */
    fun isFacialRecognitionInProgress(): Boolean {
        val inProgress: Boolean = preferences.getValue("driver_facial_recognition_inprogress", false) as Boolean
        return inProgress && !needsFacialRecognition()
    }

    /**
     * Setting the start time to 0 makes needsFacialRecognition return true afterwards, and so
     * makes isFacialRecognitionInProgress return false.
     */
    fun resetFacialRecognition() {
        preferences.putValue("driver_facial_recognition_inprogress", false)
        preferences.putValue("driver_facial_recognition_model", null)
        preferences.putValue("driver_facial_recognition_expiry_response", null)
        preferences.putValue("driver_facial_recognition_start_time", 0L)
        verificationStarted = false
    }

    /**
     * Failed results are ignored; success results pass through both handlers in this order.
     */
    fun onTaxiPositionResult(it: Result<TaxiPositionData>) {
        if(it is Result.Success) {
            handleVerificationResponse(it)
            storeFacialRecognitionModel(it.data)
        }
    }
}
