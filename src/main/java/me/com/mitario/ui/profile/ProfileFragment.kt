/*
 * Shows the signed-in driver's profile. It loads the driver through the view model, stores or
 * merges it into the shared DriverManager, then fills the views from that manager's copy.
 * observeViewModel starts retrieveDriver, and the collection runs only while the fragment is at
 * least STARTED. Each Success result calls initViews, which copies driverManager.driver into
 * driverData before the update helpers read it. Button listeners navigate with generated
 * directions, and failures show a long toast.
 */
package me.com.mitario.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ProfileFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.utils.ToastUtils

@AndroidEntryPoint
class ProfileFragment :
    ProfileBaseFragment<ProfileFragmentBinding>(R.layout.fragment_profile),
    ToolBarView.OnToolBarViewClickListener {

    val viewModel by viewModels<ProfileViewModel>()

    @Inject
    lateinit var dbManager: DBManager

    @Inject
    lateinit var driverManager: DriverManager

    /**
     * Copy of driverManager.driver taken in initViews; every update helper reads this field, so
     * the helpers must run after it is set.
     */
    private var driverData: DriverData? = null

    private fun retrieveDriver() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the fragment drops below STARTED and runs
            // it again on return, so getDriver is requested anew each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With no session, driverId is null and toString() yields the text "null", which
                // is passed as the id.
                viewModel.getDriver(DriverSessionState.driverSessionResponse?.driverId.toString()).collect { response ->
                    when (response) {
                        is Result.Loading -> {
                            // Nothing to do while loading
                        }

                        is Result.Success -> {
                            // When a driver is already held, the response is merged into it
                            // through mergeDriver; otherwise the response becomes the manager's
                            // driver.
                            driverManager.driver?.let { driverManager.mergeDriver(it, response.data)
                            } ?: run {
                                driverManager.driver = response.data
                            }

                            // initViews rereads the manager's driver, so the screen shows the
                            // merged driver rather than only response.data.
                            initViews()
                        }

                        is Result.Empty -> {}

                        is Result.Failure -> {
                            // An empty failure message falls back to the generic server error
                            // string.
                            when (response.message.isNotEmpty()) {
                                true -> {
                                    ToastUtils.showLongToast(
                                        requireContext(),
                                        response.message,
                                    )
                                }

                                else -> {
                                    ToastUtils.showLongToast(
                                        requireContext(),
                                        resources.getString(R.string.generic_server_error))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateBankDetailsVisibility() {
        // A missing driver or a null flag counts as disabled, so the button is hidden.
        val isEnabled = driverData?.isEditBankDetailsEnabled ?: false
        binding?.btnEdit?.visibility =
            if (isEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun updateEditProfileVisibility() {
        val isEnabled = driverData?.isEditProfileEnabled ?: false
        binding?.btnChangePassword?.visibility =
            if (isEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun updateCarInfo() {
        val carModel = driverData?.car?.model
        val licensePlate = driverData?.car?.licensePlate
        val isCarModelEmpty = carModel?.isEmpty() ?: false
        val isLicensePlateEmpty = licensePlate?.isEmpty() ?: false
        // Only an empty string hides the line; for example, model "Golf" with plate "AB12" shows
        // "Golf / AB12", while an empty plate hides it.
        if (isCarModelEmpty || isLicensePlateEmpty) {
            binding?.txtName?.visibility = View.GONE
        } else {
            binding?.txtName?.text = "$carModel / $licensePlate"
            binding?.txtName?.visibility = View.VISIBLE
        }
    }

    private fun updateEmailStatus() {
        val driverEmail = driverData?.email
        // Only an email of length zero hides the view; otherwise the email is shown with a status
        // icon at its end.
        when (driverEmail?.isEmpty() ?: false) {
            true -> binding?.txtPhone?.visibility = View.GONE
            else -> {
                binding?.txtPhone?.text = driverEmail
                binding?.txtPhone?.visibility = View.VISIBLE

                val iconToUse =
                    when (driverData?.emailVerified ?: false) {
                        true -> R.drawable.ic_check_green_24dp
                        else -> R.drawable.ic_close_red_24dp
                    }
                // context is null once the fragment is detached; drawableIcon is then null and the
                // end drawable is cleared.
                val drawableIcon = context?.let { ContextCompat.getDrawable(it, iconToUse) }

                binding?.txtPhone?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawableIcon,
                    null,
                )
            }
        }
    }

    override fun setupListeners() {
        binding?.btnChangePassword?.setOnClickListener {
            // view is null outside the view lifecycle, and the click then does nothing.
            view?.findNavController()
                ?.navigate(
                    ProfileFragmentDirections.actionPrimary(
                        "",
                        "",
                    ),
                )
        }

        binding?.btnLogout?.setOnClickListener {
            view?.findNavController()
                ?.navigate(ProfileFragmentDirections.actionSecondary())
        }

        binding?.btnEdit?.setOnClickListener {
            view?.findNavController()
                ?.navigate(
                    ProfileFragmentDirections.actionTertiary(
                        "",
                        "",
                    ),
                )
        }

        binding?.btnDelete?.setOnClickListener { }

        binding?.toolbar?.apply {
            initToolbar()
            // Registers this fragment so the toolbar's back click reaches onBackClicked.
            setOnToolBarViewClickListener(this@ProfileFragment)
        }
    }

    override fun observeViewModel() {
        retrieveDriver()
    }

    override fun initViews() {
        driverData = driverManager.driver
        // With no driver yet, the views keep their current content; the Success path calls this
        // method again once data arrives.
        driverData ?: return

        // A null or empty name leaves the existing text unchanged.
        if (!driverData?.name.isNullOrEmpty()) {
            binding?.txtEmail?.text = driverData?.name
        }

        updateCarInfo()
        updateEmailStatus()
        updateEditProfileVisibility()
        updateBankDetailsVisibility()
    }

    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ProfileFragmentBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return ProfileFragmentBinding.inflate(inflater, container, false)
    }
}
