package me.com.mitario.data.repositoy

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.DeewanEndpoints
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.deewan.DeewanApiService
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.utils.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import me.com.mitario.testing.markDeviceOnline

@RunWith(RobolectricTestRunner::class)
class DeewanRepositoryImplTest {

    private val backend = DeewanEndpoints.install(BackendStandIn()).start()

    init {
        // The device is online: ApiHelper sends nothing otherwise.
        markDeviceOnline()
    }

    private val prefs = PreferenceStore(
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE),
        Gson()
    ).apply { putValue(PreferenceStore.DEEWAN_BASE_URL_KEY, backend.url("/jc-service/api/v1")) }

    private val repository = DeewanRepositoryImpl(
        Retrofit.Builder()
            .baseUrl(prefs.getValue(PreferenceStore.DEEWAN_BASE_URL_KEY, "") as String + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DeewanApiService::class.java),
        HeaderProvider(),
        prefs
    )

    private val sentMessages: List<DeewanEndpoints.SentMessage>
        @Suppress("UNCHECKED_CAST")
        get() = backend.state[DeewanEndpoints.MESSAGES] as List<DeewanEndpoints.SentMessage>

    @After
    fun stop() = backend.shutdown()

    @Test
    fun otpGoesOutWithTheTokenFromSignInAndComesBackMapped() = runBlocking {
        val token = (repository.fetchDeewanToken().first() as Result.Success).data?.data?.access_token

        val sent = repository.requestDeewanOtp("+966500000001", "4321", token).first() as Result.Success

        val message = sentMessages.single()
        assertEquals("+966500000001", message.recipients)
        assertEquals("4321", message.text)
        assertEquals(message.id, sent.data?.data?.SentSMSIDs?.single()?.SMSId)
    }

    @Test
    fun aRejectedTokenReachesTheCallerAsFailureWithTheServerCode() = runBlocking {
        val failure = repository.requestDeewanOtp("+966500000001", "4321", "expired").first() as Result.Failure

        assertEquals(401, failure.errorCode)
        assertTrue(failure.errorBody!!.string().contains("unknown access token"))
        assertTrue(sentMessages.isEmpty())
    }
}
