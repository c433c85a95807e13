package me.com.mitario.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import me.com.mitario.R
import me.com.mitario.domain.manager.PositionManager

/**
 * Ride offer alert. It vibrates in silent or vibrate ringer mode and otherwise plays the offer
 * sound.
 */
class AlarmSoundPlayer(
    settingsUtils: SettingsPrefs,
    private val positionManager: PositionManager,
    val mContext: Context
) : RideOfferAlert(settingsUtils, positionManager, mContext) {
    private var mediaPlayer: MediaPlayer? = null
    private val audioManager: AudioManager =
        mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var isPlaying: Boolean = false
    /**
     * Volume is raised only with auto volume on and no wired headset; the sound plays either way.
     */
    fun playRingtone() {
        raiseVolumeToMax()
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(context, getRideOfferSoundResId())
        mediaPlayer?.start()
    }

    /**
     * Does nothing unless run was called. Volume is restored whenever a player was created.
     */
    fun stopAlarm() {
        if (!isPlaying) {
            return
        }
        isPlaying = false
        if (mediaPlayer != null) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
            mediaPlayer?.release()
            restoreVolume()
            mediaPlayer = null
        }
    }

    /** Sounds the alarm on the caller's thread; the player itself plays in the background. */
    fun play() = run()

    /**
     * isPlaying is set before the mode check, so stopAlarm treats both the vibrate and sound paths
     * as active.
     */
    override fun run() {
        isPlaying = true
        val mode = audioManager.ringerMode
        when (mode) {
            AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE -> {
                vibratePattern()
            }

            else -> {
                playRingtone()
            }
        }
    }

    private fun getRideOfferSoundResId(): Int {
        return R.raw.alarme_cancelamento
    }
}
