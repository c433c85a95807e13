package me.com.mitario.data.datasource.local

import androidx.room.Room
import com.google.gson.Gson
import converter.DateConverter
import converter.NameProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DBManagerTest {

    private val database: JeenyDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), JeenyDatabase::class.java)
        .addTypeConverter(NameProvider())
        .addTypeConverter(DateConverter())
        .build()

    private val dbManager = DBManager(database)

    @After
    fun close() {
        dbManager.scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        database.close()
    }

    @Test
    fun aSessionResponseIsCachedWithItsFirstAreaAndTheAreasLists() = runBlocking {
        val response = Gson().fromJson(
            """{"session_token":"t1","all_steps":["documents","bank"],
                "areas":[{"name":"Riyadh","job_history_labels":[{"param":"cash","txt":"Cash"},null],
                          "driver_offer_tiers":[{"tier":1,"radius":500}],"eta_ranges":[]},
                         {"name":"Jeddah"}]}""",
            DriverSessionResponse::class.java
        )

        dbManager.cacheDriverSessionResponse(response)

        assertEquals("Riyadh", DriverSessionState.area?.name)
        assertEquals(listOf("Riyadh"), database.areaDao.observeAll().first().map { it.name })
        assertEquals(listOf("cash" to "Cash"), dbManager.getJobHistoryLabels().map { it.param to it.txt })
        assertEquals(listOf(1 to 500), database.driverSessionTripDao.getAll().map { it.tier to it.radius })
        assertEquals(setOf("documents", "bank"), database.driverSessionInfoDao.getAll().map { it.step }.toSet())
    }
}
