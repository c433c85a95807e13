package me.com.mitario.data.datasource.local

import androidx.room.Room
import converter.DateConverter
import converter.NameProvider
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.com.mitario.data.datasource.local.entity.driver_session.AcceptedCreditCardsEntity
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.data.datasource.local.entity.driver_session.JobHistoryLabelEntity
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JeenyDatabaseTest {

    private val database: JeenyDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), JeenyDatabase::class.java)
        .addTypeConverter(NameProvider())
        .addTypeConverter(DateConverter())
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = database.close()

    @Test
    fun labelsWrittenThroughTheDaoReadBackAndReplaceByKey() = runBlocking {
        val labels = database.driverSessionOfferDao
        labels.insertAll(arrayOf(JobHistoryLabelEntity("cash", "Cash"), JobHistoryLabelEntity("card", null)))
        labels.insert(JobHistoryLabelEntity("cash", "Cash only"))

        assertEquals(
            listOf(JobHistoryLabelEntity("card", null), JobHistoryLabelEntity("cash", "Cash only")),
            labels.getAll().sortedBy { it.param }
        )
    }

    @Test
    fun singleInsertsAddTheRowAndDeleteRemovesIt() = runBlocking {
        database.areaDao.insert(AreaEntity(id = 7, name = "Riyadh"))
        database.driverSessionDao.insert(AcceptedCreditCardsEntity("visa"))
        assertEquals(listOf("Riyadh"), database.areaDao.observeAll().first().map { it.name })
        assertEquals(listOf("visa"), database.driverSessionDao.getAll().map { it.card })

        database.areaDao.delete(AreaEntity(id = 7))
        assertEquals(emptyList<AreaEntity>(), database.areaDao.observeAll().first())
    }

    @Test
    fun rideStatusAndDateComeBackThroughTheConverters() = runBlocking {
        val updatedAt = Date(1_700_000_000_000L)
        database.rideDao.insertRide(RideEntity(rideId = "r1", status = RideStatus.IN_RIDE, updatedAt = updatedAt, taxiMeterConfigs = null))

        val ride = database.rideDao.getRideById("r1")!!
        assertEquals(RideStatus.IN_RIDE, ride.status)
        assertEquals(updatedAt, ride.updatedAt)
        assertNull(database.rideDao.getRideById("other"))
    }

    @Test
    fun aFinishedRideComesBackFinished() = runBlocking {
        database.rideDao.insertRide(RideEntity(rideId = "r2", status = RideStatus.FINISHED, taxiMeterConfigs = null))

        assertEquals(RideStatus.FINISHED, database.rideDao.getRideById("r2")!!.status)
    }

    @Test
    fun getInstanceBuildsTheDatabaseItsRidesNeed() = runBlocking {
        val shared = JeenyDatabase.getInstance(RuntimeEnvironment.getApplication())
        shared.rideDao.insertRide(RideEntity(rideId = "r3", status = RideStatus.IN_RIDE, taxiMeterConfigs = null))

        assertEquals(listOf(RideStatus.IN_RIDE), shared.rideDao.getAllRides().first().map { it.status })
    }
}
