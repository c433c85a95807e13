/*
 * Shows and edits the driver's e-wallet number and wallet type. initViews builds a wallet-type
 * bottom sheet, shows extra fields only when the session country acronym is "SA", and starts
 * collecting the sheet's selections. observeViewModel loads the driver record and the wallet-type
 * list in separate flows tied to the view lifecycle, and the driver data prefills both fields.
 * Saving sends the current text of both fields to the view model and goes back on success. The
 * lateinit sheet must be assigned in initViews before the noteText click handler or
 * subscribeEvents reads it.
 */
package me.com.mitario.ui.ewallet

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.AnalyticsTracker
import app.databinding.FragmentEWalletInfoBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.AuxiliaryStringSaver
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.WalletTypeEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheet
import me.com.mitario.utils.ToastUtils
import java.util.ArrayList

class EWalletInfoFragment : EWalletBaseFragment<FragmentEWalletInfoBinding>(R.layout.fragment_e_wallet_info),
    ToolBarView.OnToolBarViewClickListener {

    /**
     * loadWalletTypes replaces this list on each emission, and retrieveDriver reads it for its
     * fallback. If the driver result arrives before the list has loaded, the list is still empty
     * and the fallback is skipped.
     */
    var walletTypes: MutableList<WalletTypeEntity> = ArrayList()

    private val viewModel by viewModels<EWalletViewModel>()
    /**
     * Reading this before initViews assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var sheet: WalletTypeBottomSheet
    /**
     * Holds the running save so that a second tap during an active save is ignored.
     */
    private var updateJob: Job? = null

    override fun onBackClicked() {
        requireActivity().onBackPressed()

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentEWalletInfoBinding.inflate(inflater, container, false)

    override fun initViews() {
        AnalyticsTracker.getInstance()?.cleverTapAction032()
        AnalyticsTracker.getInstance()?.cleverTapAction038()
        // Must come before subscribeEvents, which collects from this sheet.
        sheet = WalletTypeBottomSheet(requireContext())
        showCountrySpecificFields()
        binding?.titleText?.movementMethod = LinkMovementMethod.getInstance()
        subscribeEvents()
    }

    private fun showCountrySpecificFields() {
        // The comparison ignores case. A null area, country or acronym gives null and takes the
        // else branch, so the views keep their layout visibility.
        when (DriverSessionState.area?.country?.acronym?.equals("SA", true)) {
            true -> {
                binding?.let {
                    it.valueText.visibility = View.VISIBLE
                    it.labelText.visibility = View.VISIBLE
                    it.titleText.visibility = View.VISIBLE
                    it.divider.visibility = View.VISIBLE
                }
            }

            else -> {
            }
        }
    }

    private fun showToast(message: String) {
        // When the message is empty, the generic error string is shown instead, so the toast is
        // never blank.
        if (message.isNotEmpty()) {
            ToastUtils.showLongToast(requireContext(), message)
        } else {
            val genericError = resources.getString(R.string.generic_server_error)
            ToastUtils.showLongToast(requireContext(), genericError)
        }
    }

    override fun setupListeners() {
        binding?.toolBar?.setOnToolBarViewClickListener(this)
        binding?.noteText?.setOnClickListener {
            // Passes the list as it stands, which may still be empty. The callback is empty
            // because selections arrive through walletTypeEvent.
            sheet.setup(walletTypes) {}
            BottomSheet.showSheet(this@EWalletInfoFragment, sheet)
        }
        binding?.button?.setOnClickListener {
            // The click does nothing unless both fields are filled and a wallet type was selected.
            // No message is shown in that case.
            if (
                !binding?.noteText?.text.isNullOrEmpty()
                && !binding?.inputText?.text.isNullOrEmpty()
                && DriverSessionState.selectedWalletType != null
            ) {
                AnalyticsTracker.getInstance()?.cleverTapAction044()
                updateDriverInfo()
            }
        }

    }

    override fun observeViewModel() {
        retrieveDriver()
        loadWalletTypes()
    }

    private fun loadWalletTypes() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection restarts each time the view reaches STARTED and is cancelled when the
            // view stops.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getWalletTypes().collect {
                    walletTypes = it as MutableList<WalletTypeEntity>
                }
            }
        }
    }

    private fun retrieveDriver() {
        // The dialog is shown once per call but dismissed only on Failure or Success. Loading and
        // Empty leave it open.
        showProgressDialog()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null driverId becomes the string "null" through toString and is passed as is.
                viewModel.getDriver(DriverSessionState.driverSessionResponse?.driverId.toString())
                    .collect { result ->
                        when (result) {
                            is Result.Failure -> {
                                dismissSafely(progressDialog)
                                showToast(result.message)

                            }

                            is Result.Loading, is Result.Empty -> {


                            }

                            is Result.Success -> {
                                dismissSafely(progressDialog)
                                val data = result.data
                                // Only an empty number falls back to the phone number. A null
                                // eWalletNumber takes the else branch and sets null text.
                                if (data?.eWalletNumber?.isEmpty() == true) {
                                    binding?.inputText?.setText(data?.phone)
                                } else
                                    binding?.inputText?.setText(data?.eWalletNumber)

                                // Fall back to the first known wallet type when the driver's type is empty
                                if (data?.eWalletType?.isEmpty() == true
                                    && walletTypes.isNotEmpty()
                                ) {
                                    binding?.noteText?.setText(walletTypes[0].walletType)
                                } else

                                    binding?.noteText?.setText(data?.eWalletType)

                            }
                        }
                    }
            }

        }
    }

    private fun subscribeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting from CREATED rather than STARTED keeps selections flowing while the view
            // is stopped but not yet destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                sheet.walletTypeEvent.collect { event ->
                    if (event is WalletTypeEvent.WalletTypeSelected) {
                        binding?.noteText?.setText(event.walletType)
                        // Also publishes the chosen type through AuxiliaryStringSaver for its
                        // other collectors.
                        AuxiliaryStringSaver.emit(event.walletType)
                    }
                }
            }
        }
    }

    private fun updateDriverInfo() {
        // A save already in flight blocks a new one. A finished or cancelled job lets a new one
        // start.
        if (updateJob?.isActive == true) return
        // launchWhenStarted suspends this block while the lifecycle is below STARTED, rather than
        // cancelling it.
        updateJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            run {
                // Both field texts are read once, when the call is made. A null text becomes the
                // string "null".
                viewModel.updateEWalletDriverInfo(
                    binding?.noteText?.text.toString(),
                    binding?.inputText?.text.toString()
                )
                    .collect { result ->
                        when (result) {
                            is Result.Empty -> {}

                            is Result.Loading -> {
                                // The progress dialog stays up until a Success or Failure result
                                // dismisses it.
                                showProgressDialog()


                            }

                            is Result.Success -> {
                                dismissSafely(progressDialog)
                                ToastUtils.showShortToast(
                                    requireContext(),
                                    resources.getString(R.string.wallet_updated)
                                )
                                // Returns to the previous screen after the confirmation toast.
                                requireActivity().onBackPressed()

                            }

                            is Result.Failure -> {
                                dismissSafely(progressDialog)
                                // Cancelling stops collection of further results and leaves
                                // updateJob inactive, so the next tap can retry.
                                updateJob?.cancel()

                                ToastUtils.showShortToast(
                                    requireContext(),
                                    resources.getString(R.string.oops_update_failed)
                                )


                            }
                        }

                    }
            }

        }
    }


}
