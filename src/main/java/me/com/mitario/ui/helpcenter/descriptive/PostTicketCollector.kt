/*
 * Maps each Result of a ticket submission onto the DescriptiveFragment. Loading shows the progress
 * dialog. Success hides the dialog and the progress bar, then opens a confirmation bottom sheet
 * whose action triggers the activity's back press. Failure hides the dialog and shows a long
 * toast. Empty emits are ignored.
 */
package me.com.mitario.ui.helpcenter.descriptive

import kotlinx.coroutines.flow.FlowCollector

import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.ContactUsResponse
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheet
import me.com.mitario.ui.helpcenter.bottomsheet.SubmitContactUsBottomSheet
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.view.setHiddenOrInvisible

class PostTicketCollector(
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
            // Binding and bar are read with safe calls, so nothing happens when either is null.
            fragment.binding?.progressBar?.setHiddenOrInvisible(true)

            val context = fragment.requireContext()
            val bottomSheet = SubmitContactUsBottomSheet(context)

            val heading = result.data?.data?.heading
            val message = result.data?.data?.message

            bottomSheet.showContent(message, heading) {
                fragment.activity?.onBackPressed()
            }

            BottomSheet.show(fragment, bottomSheet)
        }

        is Result.Failure -> {
            fragment.dismissSafely(fragment.progressDialog)

            val context = fragment.requireContext()
            val message = result.message

            // A null or empty server message falls back to the generic server error string, so the
            // toast never shows blank text.
            if (!message.isNullOrEmpty())
                ToastUtils.showLongToast(context, message)
            else
                ToastUtils.showLongToast(context, fragment.resources.getString(R.string.generic_server_error))
        }
    }
}
