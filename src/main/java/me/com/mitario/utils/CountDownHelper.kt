/*
 * Wraps an Android CountDownTimer that counts down a configured number of milliseconds and pushes
 * each tick to an optional CountDownListener. Each tick arrives as formatted text, whole seconds,
 * hour/minute/second digits and raw millis. Configure it with setMillis, setTimeInDigits or
 * setConfiguration (which also sets a repeat count), attach a listener, then call start or
 * startPeriodic. Both of those post to the main looper, so the timer is created there. millis
 * holds the remaining time and is overwritten on every tick, while initialTime keeps the
 * configured value that reset restores. cancel also drops the listener, whereas pause keeps it.
 */
package me.com.mitario.utils

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.TimeUnit

class CountDownHelper {

    private var countDownTimer: CountDownTimer? = null
    var isRunning: Boolean = false
        private set
    /**
     * Remaining time, overwritten with millisUntilFinished on each tick, so calling start again
     * after pause continues from here.
     */
    private var millis: Long = 0
    private var listener: CountDownListener? = null
    /**
     * Configured total that reset copies back into millis; addExtraTime grows it together with
     * millis.
     */
    private var initialTime: Long = 0
    /**
     * Number of intervals used by startPeriodic; setConfiguration never stores less than 1.
     */
    private var repeat = 0

    /**
     * An interface that has methods to update time
     * when countDownTimer is ticked or countDownTimer finished
     */
    interface CountDownListener {
        /**
         * Update time text on ticked
         * @param text with HH:MM:SS or MM:SS format
         */
        fun onTimeTextUpdated(text: String?) {
            // Every callback has a logging default body, so implementers override only the ones
            // they need.
            Log.d("CountDownListener", "updateTime$text")
        }

        /**
         * On count down finish
         */
        fun onFinished() {
            Log.d("CountDownListener", "onCountDownFinish")
        }

        /**
         * Notify time in seconds updated
         * @param seconds as string
         */
        fun onSecondsUpdated(seconds: String?) {
            Log.d("CountDownListener", "updateTimeInSeconds$seconds")
        }

        /**
         * Notify time in digits updated
         * @param hours,minutes,seconds : as int
         */
        fun onTimeInDigits(hours: Int, minutes: Int, seconds: Int) {
            Log.d(
                    "CountDownListener",
                    "updateTimeInDigits-> $hours:$minutes:$seconds"
            )
        }

        /**
         * Notify time in milliseconds updated
         * @param data as long
         */
        fun onMillisUpdated(data: Long) {
            Log.d("CountDownListener", "updateTimeInMillies$data")
        }
    }

    /**
     * Runs on each tick: the text, seconds and digit callbacks fire first, then the raw millis.
     */
    private fun refreshDisplay() {
        updateTimeDisplay()
        listener?.onMillisUpdated(millis)
    }

    fun setConfiguration(millis: Long, repeat: Int): CountDownHelper {
        var _repeat = repeat
        // Zero or negative repeat counts are stored as 1.
        if (_repeat <= 0) _repeat = 1
        this.repeat = _repeat
        this.millis = millis
        this.initialTime = millis
        return this
    }

    /**
     * Add extra time in current running count down
     * @param millis : to add in count down
     * @return countdown helper
     */
    fun addExtraTime(millis: Long): CountDownHelper {
        // Raising initialTime too means a later reset returns to the extended total. A timer that
        // is already running keeps its old duration until start is called again.
        this.millis += millis
        this.initialTime += millis
        return this
    }

    fun cancel() {
        // Unlike pause, this also clears the listener, so no callbacks arrive until
        // setCountDownListener is called again.
        countDownTimer?.cancel()
        isRunning = false
        listener = null
    }

    fun reset(): CountDownHelper {
        // Restores the configured total and stops the timer. No display callback fires, so the
        // shown value stays until the next tick.
        millis = initialTime
        pause()
        return this
    }

    fun setCountDownListener(listener: CountDownListener?): CountDownHelper {
        this.listener = listener
        return this
    }

    private fun updateTimeDisplay() {
        // Splits millis into parts. For example, 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes
        // and 3725 - 3720 = 5 seconds. Hours are not capped at 24.
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
                .toInt()
        val minutes = (TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millis)
        )).toInt()
        val seconds = (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millis)
        )).toInt()

        if (listener != null) {
            // Hours are shown only when at least one whole hour remains, giving 01:02:05;
            // otherwise the format is MM:SS, such as 02:05.
            if (hours > 0) {
                listener!!.onTimeTextUpdated(
                        "${prettify(hours)}:${prettify(minutes)}:${prettify(seconds)}"
                )
            } else {
                listener!!.onTimeTextUpdated(
                        "${prettify(minutes)}:${prettify(seconds)}"
                )
            }

            // Whole seconds are truncated, so 125,900 ms sends "125".
            listener!!.onSecondsUpdated((millis / 1000).toString())
            listener!!.onTimeInDigits(hours, minutes, seconds)
        }
    }

    private fun prettify(seconds: Int): String {
        // Pads single digits to two places; larger values are printed in full.
        return if (seconds < 10) {
            "0$seconds"
        } else {
            seconds.toString()
        }
    }

    /**
     * Set time in string format
     * @param hours : In Int format
     * @param mins : In Int format
     * @param secs : In Int format
     */
    fun setTimeInDigits(hours: Int, mins: Int, secs: Int): CountDownHelper {
        // For example, 1 h 2 min 5 s gives 5000 + 120000 + 3600000 = 3,725,000 ms, which also
        // becomes the reset target.
        millis = (secs * 1000 + mins * 60000 + hours * 3600000).toLong()
        initialTime = millis
        return this
    }

    fun setMillis(millis: Long): CountDownHelper {
        this.millis = millis
        this.initialTime = millis
        return this
    }

    fun start() {
        // With no positive time left nothing happens, and isRunning keeps its current value.
        if (millis > 0) {
            // The timer is created on the main looper, which also delivers its callbacks.
            // isRunning becomes true only when the posted block runs, not when start returns.
            Handler(Looper.getMainLooper()).post {
                // Any previous timer is cancelled first so two timers never tick at once.
                countDownTimer?.cancel()
                // Ticks every second, counting down from the current remaining millis.
                countDownTimer = object : CountDownTimer(millis, 1000) {

                    override fun onTick(millisUntilFinished: Long) {
                        millis = millisUntilFinished
                        refreshDisplay()
                    }

                    override fun onFinish() {
                        this@CountDownHelper.isRunning = false
                        listener?.onFinished()
                        Log.d(TAG, "Count down finish")
                    }
                }
                this@CountDownHelper.isRunning = true
                countDownTimer?.start()
            }
        }
    }

    fun startPeriodic() {
        if (millis > 0) {
            Handler(Looper.getMainLooper()).post {
                countDownTimer?.cancel()
                // Runs for millis times repeat in total and ticks once per millis interval: 30,000
                // ms with repeat 3 runs for 90 s and ticks about every 30 s. Unlike start, this
                // does not change isRunning.
                countDownTimer = object : CountDownTimer(millis * repeat, millis) {

                    override fun onTick(millisUntilFinished: Long) {
                        millis = millisUntilFinished
                        refreshDisplay()
                    }

                    override fun onFinish() {
                        listener?.onFinished()
                        Log.d(TAG, "Count down finish")
                    }
                }
                countDownTimer?.start()
            }
        }
    }

    fun resume() {
        // Restarts from the remaining millis only while isRunning is true; otherwise it makes sure
        // the timer is stopped. Because pause clears isRunning, a paused helper restarts here only
        // after setIsRunning(true).
        if (isRunning) {
            start()
        } else {
            pause()
        }
    }

    fun pause(): CountDownHelper {
        countDownTimer?.cancel()
        isRunning = false
        return this
    }

    fun setIsRunning(value: Boolean) {
        this.isRunning = value
    }

    object CountDownFormatter {

        /**
         * Uses the same split as updateTimeDisplay on any given time, but sends only to the
         * onTimeInDigits callback.
         */
        fun notifyDigits(time: Long, listener: CountDownListener?) {
            val hours = TimeUnit.MILLISECONDS.toHours(time).toInt()
            val minutes = (TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(time)
            ))
                    .toInt()
            val seconds = (TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(time)
            ))
                    .toInt()
            listener?.onTimeInDigits(hours, minutes, seconds)
        }
    }

    companion object {
        private const val TAG = "CountDown"
    }
}
