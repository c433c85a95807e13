package me.com.mitario.ui.login

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import me.com.mitario.core.base.BaseFragment
import me.com.mitario.core.manager.PlayIntegrityVerifier
import me.com.mitario.utils.CrashReporter
import me.com.mitario.utils.DeviceUtil

/**
 * Fragments extending this base run the integrity check once per onCreate. Integrity results land
 * in integrityPassed and integrityDone.
 */
abstract class LoginBase<binding : ViewBinding>(contentLayoutId : Int)
    : BaseFragment<binding>(contentLayoutId) {

    lateinit var deviceUtil: DeviceUtil
    var integrityPassed: Boolean = false
    var integrityDone: Boolean = false

    private fun checkPlayIntegrity() {
        try {
            showProgressDialog()
            val verifier = PlayIntegrityVerifier(requireContext(), deviceUtil)
            verifier.requestVerdict { verdict ->
                dismissSafely(progressDialog)
                if (verdict != null) {
                    // The device is trusted only when app, device and licence verdicts all pass
                    val isValid = verdict.appIntegrity?.appRecognitionVerdict == "PLAY_RECOGNIZED" &&
                            verdict.deviceIntegrity?.deviceRecognitionVerdict?.getOrNull(0) == "MEETS_DEVICE_INTEGRITY" &&
                            verdict.accountDetails?.appLicensingVerdict == "LICENSED"
                    setIntegrityState(isValid)
                } else {
                    setIntegrityState(false, done = false)
                }
            }
        } catch (e: Exception) {
            // A failure while starting the request is reported and treated as a check that did not run.
            CrashReporter.createExceptionReport(e).send()
            dismissSafely(progressDialog)
            setIntegrityState(false, done = false)
        }
    }

    /**
     * A verdict that came back sets integrityDone, passed or failed; without a verdict (done false)
     * both flags stay false.
     */
    private fun setIntegrityState(passed: Boolean, done: Boolean = true) {
        if (passed){
            this.integrityPassed = true
            this.integrityDone = true
        }else {
            this.integrityPassed = false
            this.integrityDone = done
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPlayIntegrity()
    }
}
