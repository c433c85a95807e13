/*
 * Skips when no FCM token is stored; otherwise collects updateDevice's results with
 * UpdateDeviceResultCollector.
 */
package me.com.mitario.ui.stcpay.otp

import me.com.mitario.data.datasource.local.DriverSessionState

internal suspend fun updateDeviceLambda(fragment: JeenyConnectOTPFragment) {
    val id = DriverSessionState.fcmToken ?: return
    fragment.viewModel
        .updateDevice(id)
        .collect(UpdateDeviceResultCollector(fragment))
}
