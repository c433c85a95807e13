package ch.dorlevan.nxdroid.wall

import android.content.Context
import android.os.Bundle
import ch.dorlevan.nxdroid.NxTestServer
import ch.dorlevan.nxdroid.core.NxCore
import ch.dorlevan.nxdroid.wall.logic.CardEvent
import ch.dorlevan.nxdroid.wall.logic.CardEventType
import ch.dorlevan.nxdroid.wall.logic.CardType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WallTest {

    private val server = NxTestServer()
    private lateinit var wall: IWall

    @Before
    fun setUp() {
        wall = server.start().wallAPI
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun cards() = wall.visibleCards.map { it.type }

    @Test
    fun lowStorageReadingShowsItsCard() {
        val reading = Bundle().apply {
            putLong("FREE_STORAGE", 200_000_000L)
            putLong("TOTAL_STORAGE", 16_000_000_000L)
            putLong("EVENT_TIMESTAMP", 1_000L)
        }
        wall.publishEvent(CardEvent(CardEventType.LowStorage, reading))
        wall.publishEvent(CardEvent(CardEventType.DontShowCardsAgain, null))

        assertEquals(listOf(CardType.DontShowCardsAgain, CardType.LowStorage), cards())
        assertEquals(1_000L, wall.visibleCards.last().timestamp)
    }

    @Test
    fun connectivitySuggestionIsReplacedAndClearedWhenATestEnds() {
        wall.publishEvent(CardEvent(CardEventType.NoConnectivity, null))
        wall.publishEvent(CardEvent(CardEventType.NoConnectivity, null))
        assertEquals(listOf(CardType.SuggestConnectivityTestNoConnectivity), cards())

        wall.publishEvent(CardEvent(CardEventType.ConnectivityTestEnded, null))
        assertEquals(emptyList<CardType>(), cards())
    }

    @Test
    fun aReplacedConnectivitySuggestionIsReportedRemoved() {
        wall.publishEvent(CardEvent(CardEventType.NoConnectivity, null))
        val first = wall.visibleCards.single().cardId
        wall.publishEvent(CardEvent(CardEventType.NoConnectivity, null))
        assertTrue(NxCore.getInstance().logger.writer.contents().contains("Card removed from the wall: $first\n"))
    }

    @Test
    fun newSimAsksForItsDataPlanUntilOneIsConfigured() {
        fun sim(imsi: String) = CardEvent(CardEventType.SimCardChanged, Bundle().apply { putString("CURR_IMSI", imsi) })
        wall.publishEvent(sim("228010000000001"))
        assertEquals(emptyList<CardType>(), cards())

        wall.publishEvent(sim("228010000000002"))
        wall.publishEvent(CardEvent(CardEventType.DataPlanConfigured, null))
        assertEquals(listOf(CardType.ConfigureDataPlan), cards())

        RuntimeEnvironment.getApplication().getSharedPreferences("NxWallPrefs", Context.MODE_PRIVATE).edit()
            .putLong("data_plan_quota", 2_000_000_000L).putInt("data_plan_billing_day", 5).commit()
        wall.publishEvent(CardEvent(CardEventType.DataPlanConfigured, null))
        assertEquals(listOf(CardType.DataPlanInformation), cards())
    }
}
