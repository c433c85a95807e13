/*
 * Creates a driver session from the navigation temporary token and suspends while
 * CreateSessionCollector handles each state.
 */
package me.com.mitario.ui.stcpay.otp

suspend fun createSessionAction(fragment: JeenyConnectOTPFragment) {
    val temporaryToken = fragment.navArgs.temporaryToken

    val viewModel = fragment.viewModel
    val flow = viewModel.createSession(temporaryToken)

    flow.collect(CreateSessionCollector(fragment))
}
