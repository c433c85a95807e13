/*
 * Alerts the driver to a ride offer on its own thread. run marks the alert active, then either
 * vibrates or plays a looping offer sound after raising the music stream to maximum, depending on
 * the ringer mode. stopAlert later halts and releases the player and puts the saved volume back.
 * stopAlert acts only after run has set alertActive.
 */
package me.com.mitario.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import me.com.mitario.R
import me.com.mitario.domain.manager.PositionManager

open class RideOfferAlert(
    private val settingsUtils: SettingsPrefs,
    private val positionManager: PositionManager,
    val context: Context
) : Thread() {

    private val audioManager = (context.getSystemService(Context.AUDIO_SERVICE)) as AudioManager
    /**
     * Stream 3 is AudioManager.STREAM_MUSIC, which every volume call here uses. Flags of 0 mean no
     * volume UI is shown.
     */
    private val maxVolume = audioManager.getStreamMaxVolume(3)
    private val vibrator: Vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

    /**
     * Volume to restore. It stays 0 until raiseVolumeToMax saves a real level.
     */
    private var savedVolume = 0
    private var mediaPlayer: MediaPlayer? = null
    var alertActive = false

    /**
     * Acts only when auto-volume is on and no wired headset is plugged in. The previous level is
     * kept for restoreVolume.
     */
    fun raiseVolumeToMax() {
        if (settingsUtils.isAutoVolumeEnabled() && !audioManager.isWiredHeadsetOn) {
            savedVolume = audioManager.getStreamVolume(3)
            audioManager.setStreamVolume(3, maxVolume, 0)
        }
    }

    private fun playRingtone() {
        raiseVolumeToMax()
        mediaPlayer = MediaPlayer.create(context, getRideOfferSoundResId())
        mediaPlayer?.isLooping = true
        // Playback starts only when positionManager.state is 1 (an offer is showing). Otherwise the
        // looping player is created but stays silent.
        if (positionManager.state == 1) {
            mediaPlayer?.start()
        }
    }

    /**
     * Restores only if the volume is still at maximum, so a level the user changed during the
     * alert is left alone.
     */
    fun restoreVolume() {
        if (settingsUtils.isAutoVolumeEnabled() && !audioManager.isWiredHeadsetOn) {
            val currentVolume = audioManager.getStreamVolume(3)
            if (currentVolume == maxVolume) {
                audioManager.setStreamVolume(3, savedVolume, 0)
            }
        }
    }

    fun stopAlert() {
        // Releases the player once per run. A player that was created but never started is still
        // released.
        if (alertActive) {
            alertActive = false
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
                restoreVolume()
                mediaPlayer = null
            }
        }
    }

    fun vibratePattern() {
        if (!settingsUtils.isVibrateEnabled()) return

        // Alternating off and on durations in milliseconds, starting with a 0 ms delay. Repeat
        // index -1 plays the pattern once.
        val pattern = longArrayOf(
            0L, 300L, 400L, 300L, 400L, 300L, 800L,
            600L, 400L, 600L, 400L, 600L, 800L, 300L, 400L, 300L, 400L, 300L, 1200L
        )
        try {
            // Below Android 12, a single 1200 ms buzz replaces the pattern.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val effect = VibrationEffect.createWaveform(pattern, -1)
                vibrator.vibrate(effect)
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(1200L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun run() {
        alertActive = true
        // Ringer modes 0 and 1 are silent and vibrate, so only normal mode plays sound.
        // vibratePattern still checks the vibrate setting.
        when (audioManager.ringerMode) {
            0, 1 -> {
                vibratePattern()
                return
            }

            else -> playRingtone()
        }
    }

    private fun getRideOfferSoundResId(): Int = R.raw.ride_offer
}
