package me.com.mitario.ui.stcpay.otp

class ActiveRideCollector(
    private val fragment: JeenyConnectOTPFragment
) {
    /**
     * Suspends until the active-ride flow completes; each value goes to GetActiveRideCollector.
     */
    suspend operator fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.getActiveRide().collect(
            GetActiveRideCollector(fragment)
        )
    }
}
