/*
 * Runs the phone-verification screen: it generates a code on the device, gets an access token
 * through the view model, then asks the view model to send that code in a formatted message to the
 * phone number from the navigation arguments. It then checks the digits the user types against
 * every code generated so far. Each network step is a Flow of Result states, collected in the view
 * lifecycle scope, that shows and dismisses the shared progress dialog. A matched code updates the
 * device with the stored push token and then fetches the active ride. Only success of that last
 * step caches the keep-logged-in flag and navigates to the main screen, while a countdown keeps
 * the resend link disabled.
 */
package me.com.mitario.ui.otp

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsTracker
import app.databinding.OtpFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.JeenyDatabase
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.ui.MainActivity
import me.com.mitario.utils.CountDownHelper
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.Utils

@AndroidEntryPoint
class OtpFragment : HiltOtpFragment<OtpFragmentBinding>(R.layout.otp_fragment),
    CountDownHelper.CountDownListener, ToolBarView.OnToolBarViewClickListener {

    companion object {

        fun newInstance() = OtpFragment()

    }

    @Inject lateinit var deviceUtil: DeviceUtil

    @Inject lateinit var database: JeenyDatabase
    @Inject lateinit var driverManager: DriverManager
    @Inject lateinit var dataStoreManager: DataStoreManager
    @Inject lateinit var countDown: CountDownHelper

    /**
     * Holds every code generated by this fragment instance, so after a resend an earlier code
     * still passes verification; as a plain field it is lost if the fragment instance is
     * recreated.
     */
    private var sentCodes: ArrayList<String> = arrayListOf()

    private val viewModel: OtpViewModel by viewModels()
    val navArgs by navArgs<OtpFragmentArgs>()
    private val navController by lazy { findNavController() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OtpFragmentBinding {
        return OtpFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Left empty because each network call collects its own flow where it is launched instead of
     * observing shared view-model state.
     */
    override fun observeViewModel() {}

    private fun showSendOtpError() {
        ToastUtils.showShortToast(requireActivity(), "unable to send otp")
    }

    /**
     * The code is stored before the token request starts, so it stays in the list even if sending
     * later fails; resend is disabled at once, which also starts the countdown.
     */
    private fun requestOtp() {
        val code = Utils.generateRandomCode()

        sentCodes.add(code)

        signInDeewan(code)

        setResendEnabled(false)
    }

    /**
     * The message body is the your_verification_code string resource with otpCode inserted, and
     * the token from signInDeewan authorises the send.
     */
    private fun sendOTP(otpCode: String, token: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed, so a late result never touches a released binding.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.sendOTP(
                    navArgs.phoneNumber,
                    String.format(
                        getString(R.string.your_verification_code),
                        otpCode
                    ),
                    token
                ).collect { state ->
                    when (state) {

                        is Result.Loading -> showProgressDialog()

                        is Result.Success -> {
                            Toast.makeText(requireActivity(), getString(R.string.otp_sent), Toast.LENGTH_LONG).show()
                            dismissSafely(progressDialog)
                        }

                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            showSendOtpError()
                        }

                        is Result.Empty -> {}
                    }
                }
            }
        }
    }

    private fun showErrorToast(errorMessage: String) {
        when {
            errorMessage.isNotEmpty() -> ToastUtils.showLongToast(requireContext(), errorMessage)
            else -> ToastUtils.showLongToast(
                requireContext(),
                resources.getString(R.string.generic_server_error)
            )
        }
    }

    /**
     * First step of sending: the code can only go out once a token arrives, so sendOTP is called
     * from inside this collector rather than alongside it.
     */
    private fun signInDeewan(otpCode: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getDeewanToken().collect { state ->
                    when (state) {
                        is Result.Loading -> {
                            showProgressDialog()
                        }
                        is Result.Success -> {
                            // A null at any level of the nested response shows the send error
                            // instead of sending; the dialog is dismissed here and shown again by
                            // sendOTP's own Loading state.
                            state.data?.data?.access_token?.let { token ->
                                sendOTP(otpCode, token)
                            } ?: showSendOtpError()
                            dismissSafely(progressDialog)
                        }
                        is Result.Failure -> {
                            showSendOtpError()
                            dismissSafely(progressDialog)
                        }
                        is Result.Empty -> {}
                    }
                }
            }
        }
    }

    /**
     * The dialog is shown before launching so it is visible at once; if no push token is stored,
     * the dialog is dismissed and the block returns without a request or message.
     */
    private fun updateDevice() {
        showProgressDialog()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val token = DriverSessionState.fcmToken ?: run {
                    dismissSafely(progressDialog)
                    return@repeatOnLifecycle
                }

                viewModel.updateDevice(token).collect { state ->
                    when (state) {
                        is Result.Success -> {
                            // The dialog stays up on success because getActiveRide dismisses it
                            // when its own result arrives.
                            getActiveRide()
                        }
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            ToastUtils.showShortToast(
                                requireActivity(),
                                getString(R.string.error_conection)
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Wires all listeners before calling requestOtp, so the first code is sent as soon as the
     * screen is set up and the verify button starts disabled.
     */
    private fun bindView() {
        binding?.toolbar?.setOnToolBarViewClickListener(this)
        binding?.verifyButton?.setOnClickListener { onVerifyClicked(it) }
        // The listener's boolean becomes the verify button's enabled state directly.
        binding?.otpView?.setOnCharacterUpdatedListener { setVerifyButtonEnabled(it) }
        binding?.descriptionText?.setOnClickListener { onResendClicked(it) }

        binding?.titleText?.text =
            String.format(getString(R.string.enter_received_pin), navArgs.phoneNumber)

        setVerifyButtonEnabled(false)

        requestOtp()
    }

    private fun onVerifyClicked(view: View) {
        // With no generated codes there is nothing to compare against, so a generic error is shown
        // instead of the invalid-code message.
        if (sentCodes.isEmpty()) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val enteredCode = binding?.otpView?.stringFromFields

            // Any earlier code matches, e.g. after one resend both the first and second codes are
            // accepted; a null entry never equals a stored code.
            if (sentCodes.any { it == enteredCode }) {
                updateDevice()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.invalid_code),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun onResendClicked(view: View) {
        requestOtp()
    }

    private fun setVerifyButtonEnabled(enabled: Boolean) {
        if (enabled) {
            binding?.verifyButton?.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.defaultPurpleColor
                    )
                )
            binding?.verifyButton?.isEnabled = true

        } else {
            binding?.verifyButton?.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.defaultPurpleColorDisable
                    )
                )
            // The white text colour is only set in the disabled branch, so enabling keeps whatever
            // text colour the button already has.
            binding?.verifyButton?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            binding?.verifyButton?.isEnabled = false
        }
    }

    private fun setResendEnabled(enabled: Boolean) {
        if (enabled) {

            binding?.descriptionText?.apply {
                isClickable = true
                setTextColor(
                    ContextCompat.getColor(requireActivity(),
                        R.color.defaultPurpleColor
                    )
                )
                // Reached from onFinished, so the link becomes clickable again only when the
                // countdown ends.
                text = getString(R.string.resend_code)
            }

        } else {
            binding?.descriptionText?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.grey_7
                )
            )
            binding?.descriptionText?.isClickable = false
            // Registers this fragment as listener and counts 31,000 ms; a resend at time zero
            // makes the link clickable again about 31 seconds later.
            countDown
                .setCountDownListener(this@OtpFragment)
                .setMillis(31_000L)
                .start()
        }
    }

    /**
     * Fetches the active ride; on success marks the driver as active and navigates to the main screen.
     */
    private fun getActiveRide() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getActiveRide().collect { state ->
                    when (state) {
                        is Result.Success -> {
                            // This write runs in a new IO scope not tied to the fragment, so it
                            // can outlive the navigation below and is not ordered with it.
                            CoroutineScope(Dispatchers.IO).launch {
                                dataStoreManager.cacheKeepMeLogIn(true)
                            }
                            dismissSafely(progressDialog)
                            // The cast assumes the host activity is MainActivity; the drawer
                            // header is refreshed only while that activity is not finishing.
                            if (!requireActivity().isFinishing) {
                                (requireActivity() as MainActivity).setupDrawerHeader()
                            }
                            val action = OtpFragmentDirections.actionOtpToMain()
                            navController.navigate(action)
                        }
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            // An empty failure message falls back to the generic server error text
                            // inside showErrorToast.
                            showErrorToast(state.message)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        // onReady has no body, so this does nothing; the real listener wiring happens in bindView
        // via initViews.
        this.onReady()
    }

    private fun onReady() {
        //no implementation
    }

    override fun initViews() {
        // Records the analytics event before binding, so it fires once per view setup even if
        // sending the code later fails.
        AnalyticsTracker.getInstance()?.cleverTapAction216()
        bindView()
    }

    override fun onTimeInDigits(hours: Int, minutes: Int, seconds: Int) {
        super.onTimeInDigits(hours, minutes, seconds)
    }

    override fun onSecondsUpdated(seconds: String?) {
        super.onSecondsUpdated(seconds)
    }

    override fun onTimeTextUpdated(text: String?) {
        super.onTimeTextUpdated(text)
    }

    override fun onMillisUpdated(millis: Long) {
        super.onMillisUpdated(millis)
    }

    /**
     * The countdown's end is the only place the resend link is re-enabled.
     */
    override fun onFinished() {
        super.onFinished()
        setResendEnabled(true)
    }

    override fun onBackClicked() {
        super.onBackClicked()
        // Back from the toolbar is handed to the activity's back handling, leaving navigation to
        // the activity.
        requireActivity().onBackPressed()
    }

    override fun onHelpClicked() {
        super.onHelpClicked()
    }

    override fun onSearchClicked() {
        super.onSearchClicked()
    }

    override fun onMenuClicked() {
        super.onMenuClicked()
    }

}
