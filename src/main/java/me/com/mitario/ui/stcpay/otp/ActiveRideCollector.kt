package me.com.mitario.ui.stcpay.otp

class ActiveRideCollector(
    private val `$this`: JeenyConnectOTPFragment
) {
    /**
     * Suspends until the active-ride flow completes; each value goes to ActiveRideEmitter.
     */
    suspend operator fun invoke() {
        val viewModel = `$this`.peekViewModel()
        viewModel.getActiveRide().collect(
            ActiveRideEmitter(`$this`)
        )
    }
}
