/*
 * On success it fetches the active ride; on failure it dismisses the progress dialog and shows a
 * short connection-error toast. Any other Result is ignored.
 */
package me.com.mitario.ui.stcpay.otp

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.utils.ToastUtils

class UpdateDeviceResultCollector(private val fragment: JeenyConnectOTPFragment) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        if (value is Result.Success<*>) {
            fragment.getActiveRide()
        } else if (value is Result.Failure) {
            fragment.dismissSafely(fragment.progressDialog)
            // requireActivity throws if the fragment is detached when the failure arrives.
            ToastUtils.showShortToast(fragment.requireActivity(), fragment.getString(R.string.error_conection))
        }
    }
}
