/*
 * Runs the call-based (IVR) login check after a phone number is entered, then signs the driver in.
 * The screen is Compose, but this fragment drives every request: the retry button calls
 * verifyCall, and a successful check goes on to createSession, then getActiveRide, then the home
 * screen. Verify error codes 4003 or 4004 call recreateTemporarySession, which replaces
 * temporaryToken and verifies again. Other codes either open the OTP screen, dial the IVR number
 * or show a toast. The STCPayOTViewModel instance holds the progress state and countdown that the
 * requests and the Compose screen share.
 */
package me.com.mitario.ui.login

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.fcm.FcmPushHandler
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.models.NavigationOTP
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.login.views.AwaitingVerificationScreen
import me.com.mitario.ui.ride.boardquestion.BoardQuestionEvent
import me.com.mitario.ui.stcpay.otp.STCPayOTViewModel
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.PhoneDialer
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.Utils
import me.com.mitario.utils.view.DialogUtils

/**
 * Each request method launches its own collector tied to the view lifecycle, so progress and
 * navigation happen only while a view exists.
 */
class AwaitingVerificationFragment : AwaitingVerificationHiltBase() {

  @Inject
  lateinit var parserUtil: ParserUtil

  @Inject
  lateinit var dataStoreManager: DataStoreManager

  @Inject
  lateinit var translationManager: TranslationHelper

  @Inject
  lateinit var fcmPushHandler: FcmPushHandler

  @Inject
  lateinit var sharedPrefs: PreferenceStore

  @Inject
  lateinit var deviceUtils: DeviceUtil

  /**
   * One view model shared with AwaitingVerificationScreen, so the showProgress and hideProgress
   * calls below change what the Compose screen draws.
   */
  private val viewModel: STCPayOTViewModel by viewModels()
  private val navArgs: AwaitingVerificationFragmentArgs by navArgs()

  /**
   * Starts empty, is filled from the nav arguments in onViewCreated, and is replaced whenever
   * recreateTemporarySession succeeds; verifyCall, createSession and the OTP navigation all read
   * it.
   */
  var temporaryToken = ""

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The screen only reports clicks through these method references; it makes no requests itself.
    return ComposeView(requireContext()).apply {
      setContent {
        AwaitingVerificationScreen(
          onBackPressed = ::onBackClick,
          onRetry = ::onRetryVerificationClick,
          onCallSupport = ::callSupport,
          viewModel = viewModel,
          translationHelper = translationManager
        )
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must run before any request, because verifyCall and createSession read temporaryToken rather
    // than navArgs.
    temporaryToken = navArgs.temporaryToken
    // The remote config value must parse as a Long, or toLong throws here; for example "60" starts
    // the countdown with 60L.
    viewModel.startCountDown(RemoteConfigProvider.getString("ivr_call_retry_time").toLong())
    setupObservers()
  }

  private fun callPrimaryNumber() {
    PhoneDialer.dialNumber(requireActivity(), navArgs.ivrNumber)
  }

  private fun callSupport() {
    PhoneDialer.dialNumber(requireActivity(), navArgs.contactSupportNumber)
  }

  /**
   * Exchanges the verified temporary token for a driver session; it is only reached from a
   * successful verifyCall.
   */
  private fun createSession() {
    viewLifecycleOwner.lifecycleScope.launch {
      // Inside CREATED, a restart of the lifecycle state resubscribes to a new createSession flow.
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.createSession(temporaryToken).collect { result ->
          when (result) {
            is Result.Empty -> {}
            is Result.Loading -> {
              viewModel.showProgress()
              AnalyticsTracker.instance?.logSessionCreation(
                phoneNumber = navArgs.phoneNumber,
                identifier = "ivr",
                status = "started"
              )
            }

            is Result.Success -> {
              AnalyticsTracker.instance?.apply {
                trackLoginSuccess()
                cleverTapAction282()
                cleverTapAction222()
                sendSessionCreation(
                  phoneNumber = navArgs.phoneNumber,
                  identifier = "ivr",
                  status = result.responseCode.toString()
                )
              }
              // The session and driver data are cached before getActiveRide, which runs its
              // request after these calls.
              viewModel.cacheDriverSession(result)
              viewModel.cacheDriverData(result)
              // The two flags are written on a separate IO scope, not bound to the view, so the
              // writes go on even if the fragment leaves. Nothing waits for them before
              // getActiveRide starts.
              CoroutineScope(Dispatchers.IO).launch {
                dataStoreManager.cacheKeepMeLogIn(true)
                dataStoreManager.cacheShowVerifiedText(true)
              }
              getActiveRide()
            }

            is Result.Failure -> {
              AnalyticsTracker.instance?.apply {
                trackReasonAction(result.message)
                sendSessionCreation(
                  phoneNumber = navArgs.phoneNumber,
                  identifier = "ivr",
                  status = result.errorCode.toString()
                )
              }
              viewModel.hideProgress()
              // 452 shows a retry dialog whose confirm button leads home. Other codes show the
              // server code as a toast, and any exception while reading the body is caught.
              if (result.errorCode != 452) {
                try {
                  // Any exception from reading or parsing the body falls to the catch, and then
                  // nothing is shown beyond hiding progress.
                  val errorJson = RideUtils.readResponseBody(result.errorBody)
                  val data = Gson().fromJson(errorJson, SessionErrorData::class.java)
                  ToastUtils.showShortToast(
                    requireContext(),
                    Utils.formatErrorMessage(data.code, translationManager)
                  )
                } catch (e: Exception) {
                  e.printStackTrace()
                }
              } else {
                showRetryDialog(translationManager.translate("error_code_452"))
              }
            }
          }
        }
      }
    }
  }

  /**
   * Last step of a successful login: on Success it refreshes the drawer header and navigates home,
   * and on Failure it only hides progress and shows a toast.
   */
  private fun getActiveRide() {
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.getActiveRide().collect { result ->
          when (result) {
            is Result.Empty, is Result.Loading -> {}

            is Result.Failure -> {
              viewModel.hideProgress()
              showErrorMessage(result.message)
            }

            is Result.Success -> {
              CoroutineScope(Dispatchers.IO).launch {
                dataStoreManager.cacheKeepMeLogIn(true)
              }
              viewModel.hideProgress()
              // The activity is cast to MainActivity, so this fragment assumes that host.
              if (!requireActivity().isFinishing) {
                (requireActivity() as MainActivity).setupDrawerHeader()
              }
              findNavController().navigate(ActionAwaitingVerificationFragmentDirections.actionToHomeFragment())
            }
          }
        }
      }
    }
  }


  /**
   * Routes to the view model flag that the Compose screen observes.
   */
  private fun setLoading(loading: Boolean) {
    viewModel.setShowProgress(loading)
  }

  private fun onBackClick() {
    findNavController().popBackStack()
  }

  /**
   * With no network, only a toast appears and the countdown is not restarted.
   */
  private fun onRetryVerificationClick() {
    if (!deviceUtils.isNetworkAvailable(requireActivity())) {
      ToastUtils.showShortToast(
        requireActivity(),
        translationManager.translate("error_conection")
      )
      return
    }
    setLoading(false)
    viewModel.startCountDown(RemoteConfigProvider.getString("ivr_call_retry_time").toLong())
    // The action string is the enum name lowercased: LOGIN_OTP gives "login_otp".
    verifyCall(temporaryToken, NavigationOTP.LOGIN_OTP.name.lowercase())
  }

  /**
   * Gets a new temporary token for the phone number and region and verifies again with it. It is
   * only called from verifyCall when the code is 4003 or 4004.
   */
  private fun recreateTemporarySession() {
    viewLifecycleOwner.lifecycleScope.launch {
      // This collector stays active while the view is at least CREATED, like the other requests
      // here.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.createTemporarySession(navArgs.phoneNumber, navArgs.regionCode).collect {
          when (it) {
            is Result.Empty -> {}
            is Result.Loading -> {
              viewModel.showProgress()
              AnalyticsTracker.instance?.logTemporarySession(
                phoneNumber = navArgs.phoneNumber,
                identifier = "ivr",
                status = "started"
              )
            }

            is Result.Success -> {
              viewModel.hideProgress()
              // A null token becomes the string "null" here, and then the let below skips
              // verifyCall.
              temporaryToken = it.data?.temporaryToken.toString()
              // The same token is also stored under "temporary_token" in shared preferences.
              sharedPrefs.putValue("temporary_token", it.data?.temporaryToken)
              // Only a non-null token is logged and verified again. This can loop back here if the
              // new verify also returns 4003 or 4004.
              it.data?.temporaryToken?.let { token ->
                AnalyticsTracker.instance?.sendTemporarySession(
                  phoneNumber = navArgs.phoneNumber,
                  identifier = "ivr",
                  status = it.responseCode.toString()
                )
                verifyCall(token, NavigationOTP.LOGIN_OTP.name.lowercase())
              }
            }

            is Result.Failure -> {
              viewModel.hideProgress()
              val gson = Gson()
              // A parse failure yields null instead of throwing, so the analytics call below still
              // runs.
              val data = try {
                gson.fromJson(
                  RideUtils.readResponseBody(it.errorBody),
                  SessionErrorData::class.java
                )
              } catch (e: Exception) {
                null
              }
              AnalyticsTracker.instance?.sendTemporarySession(
                phoneNumber = navArgs.phoneNumber,
                identifier = "ivr",
                status = it.errorCode.toString()
              )
              // An unreadable body shows it.message; an empty message gives the generic server
              // error string.
              if (data == null) {
                showErrorMessage(it.message)
                return@collect
              }
              // Any code but 402 ends with a toast. An unreadable body shows the failure message.
              if (it.errorCode != 402) {
                ToastUtils.showShortToast(
                  requireContext(),
                  Utils.formatErrorMessage(data.code, translationManager)
                )
                return@collect
              }
              // 402: the driver is blocked
              data.error?.messages?.driverId?.let { driverId -> dataStoreManager.cacheBlockedDriverId(driverId) }
              data.error?.messages?.emergencyNumber?.let { emergencyNumber ->
                dataStoreManager.cacheBlockedEmergencyNumber(emergencyNumber)
              }
              // The direction comes from LoginV2FragmentDirections, not this fragment's own
              // directions class.
              findNavController().navigate(
                LoginV2FragmentDirections.actionToBlockUserFragment(
                  data.error?.messages
                )
              )
            }
          }
        }
      }
    }
  }

  /**
   * Collected on lifecycleScope without repeatOnLifecycle, so this stays active until the view is
   * destroyed.
   */
  private fun setupObservers() {
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.boardQuestion.collect {
        when (it) {
          is BoardQuestionEvent.TickEvent -> {
            // Just keep observing
          }
          is BoardQuestionEvent.EmptyEvent -> {
            // EmptyEvent turns progress on; TickEvent and every other event are ignored.
            setLoading(true)
          }
          else -> {

          }
        }
      }
    }
  }

  /**
   * An empty message falls back to the generic server error resource, so a toast always appears.
   */
  private fun showErrorMessage(message: String) {
    if (message.isNotEmpty()) {
      ToastUtils.showLongToast(requireContext(), message)
    } else {
      ToastUtils.showLongToast(
        requireContext(),
        resources.getString(R.string.generic_server_error)
      )
    }
  }

  /**
   * The dialog's button label is the translated "retry_verification" text, and agreeing navigates
   * to the home graph. The close callback does nothing.
   */
  private fun showRetryDialog(message: String) {
    val retryText = translationManager.translate("retry_verification")

    // The title is passed as an empty string and the message comes from the caller. The two false
    // flags are passed through to DialogUtils as they are.
    DialogUtils.showGeneralMessageDialog(
      requireContext(),
      "",
      message,
      retryText,
      false,
      false,
      object : DialogUtils.ActionClickListener {
        override fun onAgreeClicked() {
          findNavController().navigate(
            ActionAwaitingVerificationFragmentDirections.actionToHomeGraph()
          )
        }

        override fun onCloseClicked() {
        }
      })
    // Showing is a separate step, done after the dialog is set up above.
    DialogUtils.showCurrentDialog()
  }

  /**
   * Asks the server whether the IVR call verified this token. Success goes on to createSession and
   * Failure branches on the server code in the error body.
   */
  private fun verifyCall(token: String, action: String) {
    // Progress is turned on before the request starts, and the Loading branch turns it on again.
    viewModel.showProgress()
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.verifyCall(token, action).collect { result ->
          when (result) {
            is Result.Empty -> {}
            is Result.Failure -> {
              viewModel.hideProgress()
              try {
                val errorJson = RideUtils.readResponseBody(result.errorBody)
                // The analytics status uses the server's string code when present, otherwise the
                // numeric errorCode, for example "4017", or 400 if code is null.
                Gson().fromJson(errorJson, SessionErrorData::class.java)
                  .also { data ->

                    AnalyticsTracker.instance?.sendIvrVerified(
                      phoneNumber = navArgs.phoneNumber,
                      identifier = "ivr",
                      status = data.code
                        ?: result.errorCode.toString()
                    )
                    // 4003 or 4004 get a new temporary token and verify again. 4007 or 4016 open
                    // the OTP screen with all nav arguments and the current token. 4017 or 4018
                    // dial the IVR number. Any other code, including a null one, shows the
                    // formatted error toast.
                    when (data.code) {
                      "4003", "4004", -> {
                        recreateTemporarySession()
                      }

                      "4007", "4016", -> findNavController().navigate(
                        ActionAwaitingVerificationFragmentDirections
                          .actionToConnectOTPFragment(
                            NavigationOTP.LOGIN_OTP.name,
                            navArgs.phoneNumber,
                            temporaryToken,
                            navArgs.regionCode,
                            navArgs.ivrNumber,
                            navArgs.contactSupportNumber
                          )
                      )

                      "4017", "4018" -> callPrimaryNumber()

                      else -> ToastUtils.showShortToast(
                        requireContext(),
                        Utils.formatErrorMessage(data.code, translationManager)
                      )
                    }
                  }
              } catch (e: Exception) {
                e.printStackTrace()
              }
            }

            is Result.Loading -> {
              viewModel.showProgress()
              AnalyticsTracker.instance?.logIvrVerified(
                phoneNumber = navArgs.phoneNumber,
                identifier = "ivr",
                status = "started"
              )
            }

            is Result.Success -> {
              // The response code is logged before createSession starts, so analytics records the
              // verify even if session creation later fails.
              AnalyticsTracker.instance?.sendIvrVerified(
                phoneNumber = navArgs.phoneNumber,
                identifier = "ivr",
                status = result.responseCode.toString()
              )
              createSession()
            }
          }
        }
      }
    }
  }
}
