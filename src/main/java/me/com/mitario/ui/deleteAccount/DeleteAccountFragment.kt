/*
 * Shows the account-deletion confirmation screen with the deactivation grace period filled into
 * its message. It wires the toolbar, confirm and cancel buttons through hooks overridden from the
 * base fragment. Confirm collects the delete result flow from the view model and drives the
 * progress dialog from it. On success it records a tracking event and logs out; on failure it
 * shows the server message or a generic error as a toast.
 */
package me.com.mitario.ui.deleteAccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentDeleteAccountBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.analytics.clevertap.CleverTapTracking
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.utils.LogoutUtil
import me.com.mitario.utils.ToastUtils

@AndroidEntryPoint
class DeleteAccountFragment : DeleteAccountBaseFragment<FragmentDeleteAccountBinding>(R.layout.fragment_delete_account),
    ToolBarView.OnToolBarViewClickListener {

    @Inject
    lateinit var logoutUtil: LogoutUtil

    private val viewModel: DeleteAccountViewModel by viewModels()

    override fun observeViewModel() {
    }

    override fun setupListeners() {
        // binding can return null, and then no listener is attached.
        binding?.toolBar?.setOnToolBarViewClickListener(this)
        binding?.confirmButton?.setOnClickListener {
            deleteAccount()
        }
        binding?.cancelButton?.setOnClickListener {
            // Cancel goes to settings through the navigation action, which pops the settings and
            // this screen first, so Back from there leaves settings.
            view?.findNavController()?.navigate(
                DeleteAccountFragmentDirections.actionToSettingsFragment()
            )
        }
    }

    override fun initViews() {
        // The grace period comes from the shared session state and is passed as text into the
        // formatted string resource.
        binding?.messageText?.text = getString(
            R.string.delete_account_condition_2,
            DriverSessionState.driverSessionResponse?.deActivationGracePeriod.toString()
        )
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentDeleteAccountBinding {
        // The view is inflated without attaching it to the parent, since the fragment system adds
        // it to the container itself.
        return FragmentDeleteAccountBinding.inflate(inflater, parent, false)
    }

    override fun onBackClicked() {
        // The toolbar back arrow uses the activity's normal back handling, so it acts like the
        // system Back key.
        requireActivity().onBackPressed()
    }

    private fun deleteAccount() {
        // Collection stops when the view drops below STARTED, and the same flow is collected
        // again each time it returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            // The flow is requested once, outside repeatOnLifecycle, so a return to STARTED
            // re-collects this same StateFlow instead of starting a new delete request.
            val deleteFlow = viewModel.deleteAccount()
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                deleteFlow.collect {
                    // StateFlow keeps only the latest value, so a quick state change between
                    // emissions may never reach this collector.
                    when (it) {
                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            trackDeletionEvent()
                            // The progress dialog is dismissed and the event tracked before
                            // logout, which uses this fragment's context.
                            logoutUtil.logout(false, requireContext())
                        }
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            // An empty failure message falls back to the generic server error
                            // string.
                            if (it.message.isNotEmpty()) {
                                ToastUtils.showLongToast(
                                    requireContext(),
                                    it.message
                                )
                            } else {
                                ToastUtils.showLongToast(
                                    requireContext(),
                                    resources.getString(R.string.generic_server_error)
                                )
                            }
                        }
                        is Result.Loading -> {
                            // Loading is also the StateFlow's initial value, so the dialog appears
                            // as soon as collection begins.
                            showProgressDialog()
                        }
                        is Result.Empty -> dismissSafely(progressDialog)
                    }
                }
            }
        }
    }

    /**
     * Called only from the Success branch, just before logout.
     */
    private fun trackDeletionEvent() {
        val fcmToken = DriverSessionState.fcmToken
        // The event is pushed only when the FCM token is neither null nor empty.
        if (!fcmToken.isNullOrEmpty()) {
            CleverTapTracking.getInstance().pushEvent(requireContext(), fcmToken)
        }
    }
}
