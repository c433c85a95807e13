package me.com.mitario.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NoShowTimerTest {

    @Test
    fun anOpenOfferRepeatsItsActionTheGivenTimesThenEnds() {
        val actions = mutableListOf<String>()
        var ended = 0
        NoShowTimer.create().withInterval(3000L, 5).setListener(object : NoShowTimer.NoShowListener {
            override fun onAction(message: String) { actions += message }
            override fun onEnd() { ended++ }
        }).start()

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)

        assertEquals(5, actions.size)
        assertEquals(1, ended)
    }

    @Test
    fun theNoShowDelayCountsDownEverySecondThenResets() {
        val texts = mutableListOf<String>()
        var resets = 0
        NoShowTimer.getInstance().setDelay(3000).setListener(object : NoShowTimer.NoShowListener {
            override fun onTimerText(timerText: String) { texts += timerText }
            override fun onTimerReset() { resets++ }
        })
        NoShowTimer.getInstance().start()

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

        assertEquals(listOf("00:03", "00:02", "00:01", "00:00"), texts)
        assertEquals(1, resets)
    }
}
