/*
 * Shows the onboarding screen with login and signup actions, and moves a returning driver straight
 * to the home graph. After the view is created, navigateToHomeGraph checks the in-memory session
 * token and the delete-account argument. It then watches the keep-me-logged-in flag, and a true
 * value starts getActiveRide, which collects the view model's active-ride results. Those results
 * toggle loading, refresh the drawer header and navigate. Both collectors are bound to the view
 * lifecycle and restart whenever it reaches CREATED again. Signup opens a web view whose page
 * depends on the mobile network country.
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
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.login.views.showOnboardScreen
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.Utils
import app.analytics2.EmbraceTracker

class OnboardFragment : OnboardFragmentHiltBase() {
    /**
     * isDeleteAccount is read here to block the automatic skip to the home graph.
     */
    val args: OnboardFragmentArgs by navArgs()
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Lazy, so the controller is looked up on first use, after the fragment is attached to its
     * navigation host.
     */
    private val navController by lazy {
        findNavController()
    }

    @Inject
    lateinit var dataStoreManager: DataStoreManager


    private fun getActiveRide() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, is cancelled when the
            // view is destroyed, and starts again if it returns to CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getActiveRide().collect { result ->
                    when (result) {
                        is Result.Success -> {
                            viewModel.hideLoading()
                            // The cast assumes the host activity is MainActivity; the header is
                            // only refreshed while that activity is not finishing.
                            if (!requireActivity().isFinishing) {
                                (requireActivity() as MainActivity).setupDrawerHeader()
                            }

                            // Navigation only happens while onboarding is still the current
                            // destination, so a repeated Success or an earlier navigation away
                            // does not trigger a second navigate call.
                            if (navController.currentDestination?.id == R.id.onboardFragment) {
                                navController.navigate(OnBoardFragmentDirections.toHomeGraph())
                            }
                        }

                        is Result.Loading -> {
                            viewModel.showLoading()
                        }

                        is Result.Empty -> {}

                        is Result.Failure -> {
                            viewModel.hideLoading()
                            // An empty message falls back to the generic server error text inside
                            // showErrorToast.
                            showErrorToast(message = result.message)
                        }
                    }
                }
            }
        }
    }

    private fun navigateToHomeGraph() {
        val token = DriverSessionState.driverSessionResponse?.sessionToken

        // For example, a token "abc" with isDeleteAccount false continues; a null or empty token,
        // or a delete-account arrival, keeps the driver on onboarding.
        if (!token.isNullOrEmpty() && !args.isDeleteAccount) {
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    dataStoreManager.isKeepMeLogIn().collect { isLoggedIn ->
                        if (isLoggedIn) {
                            // Each true emission calls getActiveRide, which launches its own
                            // collector.
                            getActiveRide()
                        }
                    }
                }
            }
        }
    }

    private fun onLoginClick() {
        findNavController().navigate(R.id.loginFragmentV2)
    }

    private fun onSignupClick() {
        AnalyticsTracker.getInstance()?.cleverTapAction189()
        // The country code from the mobile network decides which signup page opens.
        val networkCode: String = Utils.getNetworkCountryCode(requireContext())
        // The signup page depends on the country of the mobile network
        val registrationSaUrl = "https://driver-signup.example/signupAR/index.php"
        val registrationJoUrl = "https://driver-signup.example/v2/ar/"
        val checkRegionUrl = "https://driver-signup.example/checkRegion.php"
        // For example, "SA" gives the first page and "JO" the second; any other code, including an
        // empty one, gives the region-check page.
        val signupUrl = if (networkCode == "SA") registrationSaUrl else if (networkCode == "JO") registrationJoUrl else checkRegionUrl
        navController.navigate(
            OnBoardFragmentDirections.toWebViewFragment(
                signupUrl
            )
        )
    }

    private fun showErrorToast(message: String) {
        if (message.isNotEmpty()) {
            ToastUtils.showLongToast(requireContext(), message)
        } else {
            ToastUtils.showLongToast(requireContext(), resources.getString(R.string.generic_server_error))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose screen receives the view model and the two click handlers as function
        // references.
        return ComposeView(requireContext()).apply {
            setContent {
                showOnboardScreen(
                    viewModel = viewModel,
                    onLoginClick = ::onLoginClick,
                    onSignupClick = ::onSignupClick
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Startup tracking ends once the view exists, and then the automatic login check runs.
        EmbraceTracker.endAppStartup()
        navigateToHomeGraph()
    }
}
