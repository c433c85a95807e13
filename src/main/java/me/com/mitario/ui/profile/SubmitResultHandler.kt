/*
 * Receives the states of the bank-detail update that BankDetailFragment.sendData starts, and
 * reacts on that fragment. Loading shows the progress dialog and each other state dismisses it.
 * Success shows a short confirmation toast and navigates to the profile screen. Failure shows the
 * server message, or the generic server error when the message is empty, and leaves the form in
 * place.
 */
package me.com.mitario.ui.profile

import android.widget.Toast
import androidx.navigation.findNavController
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.BaseResponse
import me.com.mitario.utils.ToastUtils

class SubmitResultHandler(private val fragment: BankDetailFragment) : FlowCollector<Result<BaseResponse>> {
    override suspend fun emit(value: Result<BaseResponse>) {
        when (value) {
            is Result.Loading -> fragment.showProgressDialog()
            is Result.Success -> {
                with(fragment) {
                    dismissSafely(progressDialog)
                    Toast.makeText(requireContext(), "Data Updated", Toast.LENGTH_SHORT).show()
                    // Navigation is skipped when the fragment no longer has a view.
                    view?.let {
                        val action = BankDetailFragmentDirections.actionBankDetailFragmentToProfileFragment()
                        it.findNavController().navigate(action)
                    }
                }
            }

            is Result.Failure -> {
                with(fragment) {
                    dismissSafely(progressDialog)
                    // An empty message falls back to the generic server error string.
                    if (value.message.isNotEmpty())
                        ToastUtils.showLongToast(requireContext(), value.message)
                    else
                        ToastUtils.showLongToast(requireContext(), resources.getString(R.string.generic_server_error))
                }
            }
            is Result.Empty -> fragment.dismissSafely(fragment.progressDialog)
        }
    }
}
