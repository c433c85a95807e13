package me.com.mitario.ui.ride.backgroundRideOffer

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.databinding.RideOfferDialogBinding
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.domain.manager.RideOfferEvent2
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.utils.TranslationHelper

/**
 * The ride offer drawn over other apps while the app is in the background: pickup, service,
 * surge, time and distance, a countdown bar, and accept / reject buttons that answer the
 * listener (the location tracking service).
 */
class BackgroundRideOfferDialog(
    private val context: Context,
    private val translationManager: TranslationHelper,
    private val moneyFormatter: MoneyFormatter,
) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var binding: RideOfferDialogBinding? = null
    private var timeoutMillis: Long = 0

    fun show(rideOffer: RideOfferData, listener: OverlayPermissions.RideFlowListener) {
        dismiss()
        val offerBinding = RideOfferDialogBinding.inflate(LayoutInflater.from(context))
        timeoutMillis = rideOffer.rideOfferTimeoutInSeconds * 1000L
        offerBinding.countdownProgress.max = timeoutMillis.toInt()
        offerBinding.countdownProgress.progress = timeoutMillis.toInt()
        offerBinding.pickUpAddressText.text =
            listOfNotNull(rideOffer.pickup?.street, rideOffer.pickup?.number).joinToString(", ")
        offerBinding.serviceTypeText.text = rideOffer.serviceType.orEmpty()
        val surge = rideOffer.surgeMultiplier ?: 0.0
        offerBinding.surgeText.text = if (surge > 1.0) "x${moneyFormatter.formatAmount(surge)}" else ""
        rideOffer.estimatedFare?.let {
            offerBinding.timeKmText.text = "${it.estimatedTravelTime / 60} min · " +
                "${moneyFormatter.formatAmount(it.estimatedTravelDistance / 1000.0)} km"
        }
        offerBinding.acceptButton.text = translationManager.translate("accept")
        offerBinding.rejectButton.text = translationManager.translate("reject")
        offerBinding.acceptButton.setOnClickListener {
            dismiss()
            listener.onConfirm()
        }
        offerBinding.rejectButton.setOnClickListener {
            dismiss()
            listener.onDecline()
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
            PixelFormat.TRANSLUCENT,
        ).apply { gravity = Gravity.BOTTOM }
        windowManager.addView(offerBinding.root, params)
        binding = offerBinding
    }

    /** Moves the countdown bar to the time the offer has left. */
    fun updateProgress(event: RideOfferEvent2.RideOfferRunningTime) {
        binding?.countdownProgress?.progress = event.timeLong.coerceIn(0, timeoutMillis).toInt()
    }

    fun dismiss() {
        binding?.root?.let { if (it.isAttachedToWindow) windowManager.removeView(it) }
        binding = null
    }

    /** The overlay permission that the background offer needs. */
    class OverlayPermissions {
        interface RideFlowListener {
            fun onConfirm()
            fun onDecline()
            fun onAccept(rideData: RideOfferData?)
        }

        /** Opens the system screen where the driver allows drawing over other apps. */
        fun openOverlaySettings(context: Context, packageName: String) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        val overlayPermissions = OverlayPermissions()

        fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

        fun isScreenLocked(context: Context): Boolean =
            (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
    }
}
