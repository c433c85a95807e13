package me.com.mitario.data.repositoy

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.WalletEndpoints
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.stc.TransferMoneyRequest
import me.com.mitario.di.NetworkModule
import me.com.mitario.utils.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.markDeviceOnline

@RunWith(RobolectricTestRunner::class)
class STCRepositoryImplTest {

    private val backend = WalletEndpoints.install(BackendStandIn()).start()

    private val account = backend.state[WalletEndpoints.WALLET] as WalletEndpoints.Account

    private val app = RuntimeEnvironment.getApplication()

    init {
        // The device is online: ApiHelper sends nothing otherwise.
        markDeviceOnline()
    }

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

    private val repository = STCRepositoryImpl(
        apiService,
        HeaderProvider(),
        PreferenceStore(app.getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE), Gson())
    )

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aTransferGoesOutOnlyWithATokenWhoseCodeWasVerifiedAndComesBackWithWhatIsLeft() = runBlocking {
        account.cashout = 100.0
        val session = AuthEndpoints.TemporarySession(account.driverId)
        AuthEndpoints.temporarySessions(backend)["tmp-1"] = session

        val refused = repository.transferMoney(TransferMoneyRequest(40.0, "0500000001", "tmp-1")).first() as Result.Failure
        assertEquals(403, refused.errorCode)
        assertEquals(100.0, account.cashout, 0.0)

        session.verified = true
        val sent = repository.transferMoney(TransferMoneyRequest(40.0, "0500000001", "tmp-1")).first() as Result.Success

        assertEquals("0500000001", sent.data?.accountNumber)
        assertEquals("60.0", sent.data?.cashBalance)
    }

    @Test
    fun aTransferOverTheCashOutBalanceReachesTheCallerAsFailureAndMovesNothing() = runBlocking {
        account.cashout = 10.0

        val failure = repository.transferMoney(TransferMoneyRequest(40.0, "0500000001")).first() as Result.Failure

        assertEquals(400, failure.errorCode)
        assertEquals(10.0, account.cashout, 0.0)
    }
}
