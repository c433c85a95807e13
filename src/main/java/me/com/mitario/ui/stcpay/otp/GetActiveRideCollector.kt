/*
 * Handles the active-ride lookup that follows login. Failure hides progress and shows the message.
 * Success sets the keep-logged-in flag, hides progress, refreshes the drawer header of the host
 * MainActivity, and moves to home only while the OTP screen is still current. Loading has no
 * branch, so it changes nothing here.
 */
package me.com.mitario.ui.stcpay.otp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.ui.MainActivity

class GetActiveRideCollector(val fragment: JeenyConnectOTPFragment) :
    FlowCollector<Result<List<RideData>>> {
    override suspend fun emit(value: Result<List<RideData>>) {
        if (value is Result.Failure) {
            fragment.dismissSafely(fragment.progressDialog)
            fragment.showErrorMessage(value.message)
        } else if (value is Result.Success) {
            // The write runs fire-and-forget, as in CreateSessionCollector, so navigation does not
            // wait for it.
            CoroutineScope(Dispatchers.Main).launch {
                fragment.dataStoreManager.cacheKeepMeLogIn(true)
            }
            fragment.dismissSafely(fragment.progressDialog)
            // The cast requires the host to be MainActivity; any other activity throws
            // ClassCastException.
            if (!fragment.requireActivity().isFinishing) {
                (fragment.requireActivity() as MainActivity).setupDrawerHeader()
            }

            // Checking if current destination is JeenyConnectOTPFragment if yes then move to the destination else do not move
            val currentDestination = fragment.navController.currentDestination
            // After the first Success has navigated to home, a later Success finds a different
            // destination and does not navigate again.
            if (currentDestination != null && currentDestination.id == R.id.jeenyConnectOTPFragment) {
                fragment.navController.navigate(JeenyConnectOTPFragmentDirections.actionToHomeFragment())
            }
        }
    }
}
