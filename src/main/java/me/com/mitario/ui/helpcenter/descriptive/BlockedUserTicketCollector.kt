/*
 * Turns each Result from the blocked-user ticket request into UI on the fragment: Loading opens
 * the progress dialog, and Success and Failure close it before showing a confirmation bottom sheet
 * or a short toast; Empty is ignored.
 */
package me.com.mitario.ui.helpcenter.descriptive

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector

import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.ContactUsResponse
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheet
import me.com.mitario.ui.helpcenter.bottomsheet.SubmitContactUsBottomSheet
import me.com.mitario.utils.ToastUtils

class BlockedUserTicketCollector(
    private val fragment: DescriptiveFragment
) : FlowCollector<Result<ContactUsResponse>> {

    override suspend fun emit(value: Result<ContactUsResponse>) {
        handleResult(value)
    }

    private fun handleResult(result: Result<ContactUsResponse>) = when (result) {
        is Result.Empty -> {}

        is Result.Loading -> {
            fragment.showProgressDialog()
        }

        is Result.Success -> {
            fragment.dismissSafely(fragment.progressDialog)

            val context = fragment.requireContext()
            val bottomSheet = SubmitContactUsBottomSheet(context)

            val heading = result.data?.data?.heading
            val message = result.data?.data?.message

            // Heading and message are null when any step of the response chain is null; the
            // sheet's callback navigates to the blocked screen with a null argument.
            bottomSheet.showContent(message, heading) {
                fragment.findNavController().navigate(DescriptiveFragmentDirections.toBlockedFragment(null))
            }

            BottomSheet.show(fragment, bottomSheet)
        }

        is Result.Failure -> {
            // Closed on failure too, so the dialog does not stay open after a failed request.
            fragment.dismissSafely(fragment.progressDialog)

            val context = fragment.requireContext()
            ToastUtils.showShortToast(context, " ${result.message}")
        }
    }
}
