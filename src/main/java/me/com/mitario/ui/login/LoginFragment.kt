/*
 * Runs the driver sign-in screen: it fills and checks the form, runs the login flow from the view
 * model, and sends the result to the home graph, a blocked-driver screen, an update prompt or an
 * error toast. If a session token already exists and keep-me-logged-in is cached as true, it skips
 * the form and fetches the active ride, which navigates home on success. A successful login caches
 * that flag, so a later start can take the same shortcut. Login and active-ride results both
 * arrive as Result states, and Success and Failure dismiss the progress dialog.
 */
package me.com.mitario.ui.login

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.databinding.LoginFragmentBinding
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.JeenyDatabase
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.ui.MainActivity
import me.com.mitario.utils.AppUtils
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.Utils
import me.com.mitario.utils.string.containsIgnoreCase
import me.com.mitario.utils.view.hideKeyboard
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.show
import app.analytics2.EmbraceTracker

class LoginFragment: LoginFragmentHiltBase<LoginFragmentBinding>(R.layout.login_fragment){
    private val viewModel: LoginViewModel by viewModels()
    /**
     * The isDeleteAccount argument blocks the automatic jump to the home graph in
     * navigateToHomeGraph.
     */
    val navArgs: LoginFragmentArgs by navArgs()

    /**
     * Lazy, so the controller is looked up on first use rather than when the fragment is
     * constructed.
     */
    private val navController: NavController by lazy { findNavController() }

    /**
     * Holds the running login coroutine so that performLogin can ignore taps while a login is
     * still active.
     */
    private var loginJob: Job? = null

    @Inject
    lateinit var database: JeenyDatabase

    @Inject
    lateinit var driverManager: DriverManager

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    @Inject
    lateinit var sharedPrefs: PreferenceStore

    @Inject
    lateinit var translationManager: TranslationHelper


    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    override fun observeViewModel() {
        attachObserver()
    }

    override fun setupListeners() {
        attachListeners()
    }

    /**
     * Ends startup tracking, then prepares the views, and only then checks whether a stored
     * session lets the form be skipped.
     */
    override fun initViews() {
        AnalyticsTracker.instance?.cleverTapAction216()
        EmbraceTracker.endAppStartup()
        setupViews()
        navigateToHomeGraph()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoginFragmentBinding = LoginFragmentBinding.inflate(inflater, container, false)


    /**
     * Requests the card top-up configuration for the driver's current area.
     * */
    private fun attachObserver() {
        // Each time the view reaches STARTED, the current area code is posted if one is known;
        // with a null area nothing is sent. The collect body is empty, so the flow runs only for
        // its side effects, and the collection is cancelled when the view drops below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){

                val areaCode = DriverSessionState.area?.code
                if(areaCode != null)
                    viewModel.postAreaCode(areaCode).collect {

                    }
            }
        }
    }

    private fun setupViews() {
        // The extra button is made visible only when Utils reports Saudi Arabia; otherwise it
        // keeps its layout visibility.
        if(Utils.isInSaudiArabia(requireContext())){
            binding?.btnForgot?.visibility = View.VISIBLE
        }
        // This checks the visibility rather than the country, so the subtitle entry, which opens
        // forgot-password, is also hidden whenever the layout itself shows the other button.
        if(binding?.btnForgot?.visibility == View.VISIBLE){
            binding?.txtSubtitle?.visibility = View.GONE
        }
        binding?.txtTitle?.text = String.format(getString(R.string.version), "21.5.7")
        // Prefills the password field with the device id, which isImeiValid later compares against
        // the same id.
        binding?.inputPassword?.setText(deviceUtil.getDeviceId())
    }

    private fun getActiveRide(){
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects while the lifecycle is at least CREATED, so results are still handled while
            // the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getActiveRide().collect { state ->
                    when (state) {
                        is Result.Success -> {
                            dismissSafely(progressDialog)

                            // The cast assumes MainActivity is the host, and it is skipped while
                            // the activity is finishing.
                            if(requireActivity().isFinishing.not()){
                                (requireActivity() as MainActivity).setupDrawerHeader()
                            }
                            // Navigates only while still on the login destination, so a repeated
                            // Success from either the login path or the auto-login path does not
                            // push home twice.
                            if(navController.currentDestination?.id == R.id.loginFragment){
                                navController.navigate(LoginFragmentDirections.actionToHomeGraph())
                            }
                        }

                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            showErrorMessage(state.message)
                        }

                        is Result.Loading -> showProgressDialog()

                        is Result.Empty -> {}
                    }
                }
            }
        }
    }


    /**
     * Parses the error body as SessionErrorData and branches on errorCode. Code 402 with a blocked
     * status leads to the block screen, 415 shows the update prompt, and any other code shows a
     * toast; malformed JSON falls back to the state message.
     */
    private suspend fun handleLoginFailedResponse(state: Result.Failure<DriverSessionResponse>) {
        try {
            val responseBody = RideUtils.readResponseBody(state.errorBody)
            val response = Gson().fromJson(responseBody, SessionErrorData::class.java)
            when (state.errorCode) {
                402 -> {
                    // The status is matched case-insensitively against "blocked"; any other 402
                    // body does nothing in this branch.
                    if (response?.error?.messages?.driverStatus?.containsIgnoreCase("blocked") == true) {
                        response.error?.messages?.let { messages ->
                            messages.driverId?.let { dataStoreManager.cacheBlockedDriverId(it) }
                            messages.emergencyNumber?.let { dataStoreManager.cacheBlockedEmergencyNumber(it) }
                        }
                        val action = LoginFragmentDirections.actionToBlockUserFragment(response.error?.messages)
                        navController.navigate(action)
                    }
                }

                415 -> {
                    AppUtils.showUpdateRequired(requireContext())
                }

                else -> {
                    var errorMessage: String
                    // Order matters here. A missing host counts as a connection error even if the
                    // body parsed, and a null result from Gson, as happens with an empty body,
                    // gives the generic server string.
                    if (state.exception is UnknownHostException) {
                        errorMessage = translationManager.translate("error_conection")
                    } else if (response == null) {
                        errorMessage = getString(R.string.generic_server_error)
                    } else {
                        errorMessage = Utils.formatErrorMessage(
                            response.code,
                            translationManager
                        )
                    }
                    ToastUtils.showShortToast(requireContext(), errorMessage)
                }
            }
        } catch (e: JsonSyntaxException) {
            // Only JSON syntax errors are caught here, and they fall back to the raw failure
            // message.
            e.printStackTrace()
            showErrorMessage(state.message)
        }
    }


    private fun navigateToHomeGraph() {
        // The shortcut runs only with a non-empty session token and when the screen was not opened
        // for account deletion.
        if ((DriverSessionState.driverSessionResponse?.sessionToken.isNullOrEmpty().not()) && navArgs.isDeleteAccount.not()) {
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // Every true emission starts a new getActiveRide collection; a false value
                    // leaves the form in place.
                    dataStoreManager.isKeepMeLogIn().collect {
                        if (it) {
                            getActiveRide()
                        }
                    }
                }
            }
        }

    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    private fun performLogin(password: String, isCtsProfileMatch : Boolean, isBasicIntegrity : Boolean) {
        if (loginJob?.isActive == true) return
        loginJob = viewLifecycleOwner.lifecycleScope.launch {
            run {
                showProgressDialog()
                // transformWhile passes every state through, including the first Success or
                // Failure, and then stops. The flow then completes and loginJob ends, so the next
                // tap can start a new login.
                viewModel.performLogin(password, isCtsProfileMatch, isBasicIntegrity).transformWhile {
                    emit(it)
                    it !is Result.Success && it !is Result.Failure
                }.collect { state ->
                    when (state) {
                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            AnalyticsTracker.instance?.cleverTapAction282()
                            AnalyticsTracker.instance?.trackLoginSuccess()
                            AnalyticsTracker.instance?.cleverTapAction222()
                            // A missing flag counts as not a first login.
                            handleFirstLogin(state.data?.isFirstLogin ?: false)
                            getActiveRide()
                            binding?.btnSignUp?.hideKeyboard()
                            // The write uses its own IO scope, which is not tied to the view, so
                            // navigating away does not cancel it.
                            CoroutineScope(Dispatchers.IO).launch {
                                dataStoreManager.cacheKeepMeLogIn(true)
                            }
                        }
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            AnalyticsTracker.instance?.trackReasonAction(state.message)
                            // This is a suspend call inside collect, so parsing, caching and
                            // navigation finish before the collection ends.
                            handleLoginFailedResponse(state)
                        }
                        is Result.Loading -> {}
                        is Result.Empty -> {}
                    }
                }
            }
        }
    }

    private fun showErrorMessage(message: String) {
        // An empty message shows the generic server error; any other message is shown as given.
        if(message.isNotEmpty().not()){
            ToastUtils.showLongToast(requireContext(), resources.getString(R.string.generic_server_error))
        }else{
            ToastUtils.showLongToast(requireContext(), message)
        }
    }

    private fun handleFirstLogin(isFirstlogin:Boolean) {
        if(isFirstlogin){
            AnalyticsTracker.instance?.adjustAction002()
        }
    }

    /**
     * Stores the entered device id and accepts it only when it matches this device's id.
     */
    private fun isImeiValid(): Boolean {
        // With a null binding this reads the string "null". The text is stored under the
        // preference key before the comparison, whether or not it matches.
        val inputPassword = binding?.inputPassword?.text.toString()
        sharedPrefs.putValue("pref_imei_api", inputPassword)
        return inputPassword == deviceUtil.getDeviceId()
    }

    private fun attachListeners() {
        binding?.inputPhone?.setOnFocusChangeListener { _, hasFocus ->
            if ((hasFocus.not()) && ((binding?.inputPhone?.text?.length ?: 0) <= 0)) {
                binding?.txtError?.show()
            } else {
                binding?.txtError?.setHiddenOrInvisible(true)
            }
        }
        binding?.btnSignUp?.setOnClickListener {
            // Checks the device id first; if it fails, only the invalid-credentials toast is
            // shown.
            if (isImeiValid()) {
                AnalyticsTracker.instance?.cleverTapAction204()
                binding?.inputPhone?.let { inputName ->
                    if (inputName.text.isNullOrEmpty()) {
                        // An empty field gets focus back and a prompt, and login does not start.
                        inputName.requestFocus()
                        Toast.makeText(
                            context,
                            R.string.insert_password_message,
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // The phone field text is passed as the password argument, together with the
                    // two integrity values.
                    performLogin(inputName.text.toString(),integrityPassed,integrityDone)
                }
            } else {
                Toast.makeText(
                    context,
                    R.string.invalid_username_password,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding?.inputPassword?.setOnClickListener {
            // Tapping the password field copies its contents, by default the device id, to the
            // clipboard.
            AppUtils.copyToClipboard(requireContext(), binding?.inputPassword?.text.toString())
            ToastUtils.showShortToast(requireContext(), getString(R.string.copied))
        }
        binding?.imgLogo?.setOnClickListener {
            // Clears the phone field before leaving for debug settings, as the other navigation
            // buttons here also do.
            binding?.inputPhone?.text?.clear()
            navController.navigate(LoginFragmentDirections.actionToDebugSettingsFragment())
        }

        binding?.txtSubtitle?.setOnClickListener {
            AnalyticsTracker.instance?.cleverTapAction086()
            binding?.inputPhone?.text?.clear()
            navController.navigate(LoginFragmentDirections.actionToForgetPasswordFragment())
        }

        binding?.btnForgot?.setOnClickListener {
            binding?.inputPhone?.text?.clear()
            navController.navigate(LoginFragmentDirections.actionToLoginWithPhoneFragment())
        }

        binding?.btnSignIn?.setOnClickListener {
            AnalyticsTracker.instance?.cleverTapAction189()
            binding?.inputPhone?.text?.clear()
            // Chooses the signup page by network country code: one page for SA, one for JO, and a
            // region-check page for everything else.
            val url = when(Utils.getNetworkCountryCode(requireContext())){
                "SA" -> "https://driver-signup.example/signupAR/index.php"
                "JO" -> "https://driver-signup.example/v2/ar/"
                else -> "https://driver-signup.example/checkRegion.php"
            }
            navController.navigate(LoginFragmentDirections.actionToWebViewFragment(url))
        }
    }
}
