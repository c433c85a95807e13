package me.com.mitario.ui.stcpay.otp

class ActiveRideCollector(
    private val `$this`: JeenyConnectOTPFragment
) {
    /**
     * Suspends until the active-ride flow completes; each value goes to GetActiveRideCollector.
     */
    suspend operator fun invoke() {
        val viewModel = `$this`.viewModel
        viewModel.getActiveRide().collect(
            GetActiveRideCollector(`$this`)
        )
    }
}
