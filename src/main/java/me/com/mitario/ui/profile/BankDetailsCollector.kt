/*
 * Receives the states of the bank-field request and drives BankDetailFragment from them. Loading
 * shows the progress dialog and every other state dismisses it. Success stores the fields on the
 * fragment, sorts them and builds the form, while Failure shows the server message or a generic
 * error.
 */
package me.com.mitario.ui.profile

import java.util.Collections
import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.field.Field
import me.com.mitario.utils.ToastUtils

class BankDetailsCollector(private val fragment: BankDetailFragment) : FlowCollector<Result<List<Field>>> {
    override suspend fun emit(value: Result<List<Field>>) {
        when (value) {
            is Result.Loading -> fragment.showProgressDialog()
            is Result.Success -> {
                fragment.dismissSafely(fragment.progressDialog)
                fragment.fields = value.data
                // Sorted in place by Field's natural ordering, which sets the order in which the
                // form's views are added.
                fragment.fields?.let { Collections.sort(it) }
                fragment.populateViews()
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
