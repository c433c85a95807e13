package me.com.mitario.data.repositoy

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import converter.DateConverter
import converter.NameProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.RideEndpoints
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.JeenyDatabase
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.di.NetworkModule
import me.com.mitario.domain.manager.DriverOfferTracker
import me.com.mitario.models.Availability
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import usecase.TimeProviderUseCase
import me.com.mitario.testing.markDeviceOnline

@RunWith(RobolectricTestRunner::class)
class HomeRepositoryImplTest {

    private val backend = RideEndpoints.install(BackendStandIn()).start()

    private val rides = RideEndpoints.state(backend)

    private val app = RuntimeEnvironment.getApplication()

    init {
        // The device is online: ApiHelper sends nothing otherwise.
        markDeviceOnline()
    }

    private val prefs =
        PreferenceStore(app.getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE), Gson())

    private val database = Room.inMemoryDatabaseBuilder(app, JeenyDatabase::class.java)
        .addTypeConverter(NameProvider())
        .addTypeConverter(DateConverter())
        .build()

    // The API client as NetworkModule builds it, its host override pointed at the stand-in as the
    // splash screen points it at the remote base_url.
    private val apiService = NetworkModule.provideApiService(
        NetworkModule.provideApiRetrofit(
            NetworkModule.provideApiClient(
                NetworkModule.provideHttpLoggingInterceptor(),
                NetworkModule.provideChuckerInterceptor(app),
                NetworkModule.provideGzipInterceptor(),
                NetworkModule.provideHostOverrideInterceptor().apply { setBaseUrl(backend.url("/")) }
            ),
            Gson()
        )
    )

    private val repository = HomeRepositoryImpl(
        apiService,
        NetworkModule.provideEMapApiService(
            NetworkModule.provideEMapRetrofit(
                NetworkModule.provideEMapOkHttpClient(
                    NetworkModule.provideHttpLoggingInterceptor(),
                    NetworkModule.provideChuckerInterceptor(app)
                ),
                backend.url("/"),
                Gson()
            )
        ),
        HeaderProvider(),
        prefs,
        DBManager(database),
        ParserUtil(Gson()),
        DataStoreManager(app),
        DriverOfferTracker(
            TimeProviderUseCase(TimeProviderRepositoryImpl(apiService, HeaderProvider(), prefs, SystemTimeProvider()))
        )
    )

    @After
    fun stop() {
        database.close()
        backend.shutdown()
    }

    @Test
    fun goingFreeReachesTheBackendAndKeepsWhetherTheBalanceIsVerified() = runBlocking {
        rides.busy = true
        rides.balance = -5.0

        val answer = repository.updateDriverState(Availability.FREE).first() as Result.Success

        assertFalse(rides.busy)
        assertEquals("free", answer.data?.message)
        assertEquals(false, prefs.getValue(PreferenceStore.IS_DRIVER_BELOW_ALERT_LIMIT, true))
    }
}
