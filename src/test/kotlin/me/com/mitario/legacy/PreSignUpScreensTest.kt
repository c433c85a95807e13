package me.com.mitario.legacy

import android.content.Intent
import android.webkit.WebView
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.DriverRecords
import me.com.mitario.backend.LegacyEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.managers.DriverManager
import me.com.mitario.models.Driver
import me.com.mitario.ui.activities.PreSignUpActivity
import me.com.mitario.ui.activities.TrainingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.startAppOn
import me.com.mitario.testing.until
import me.com.mitario.testing.press

/** The pre-sign-up screen sends the driver to the step the backend set, started as Android would. */
@RunWith(RobolectricTestRunner::class)
class PreSignUpScreensTest {

    private val backend = LegacyEndpoints.install(BackendStandIn()).start()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        DriverManager.getInstance().setDriver(null)
        DriverSessionState.area = null
        backend.shutdown()
    }

    /** A driver at the training step is sent to the training screen, which plays the area's video and reports the step done. */
    @Test
    fun trainingStepOpensTheAreasVideoAndReportsItDone() {
        startAppOn(backend.url("/"))
        DriverSessionState.area = AreaEntity(code = "RUH")
        @Suppress("UNCHECKED_CAST")
        (backend.state[LegacyEndpoints.TRAINING_VIDEOS] as MutableMap<String, String>)["RUH"] = "ruh-intro-42"
        val record = DriverRecords.record(backend, "d-13")
        DriverManager.getInstance().setDriver(Driver().apply {
            id = "d-13"; preSignUpNextStep = "training"; allSignUpSteps = arrayOf("documents_upload", "training")
        })

        val preSignUp = Robolectric.buildActivity(PreSignUpActivity::class.java, Intent(app, PreSignUpActivity::class.java)).setup().get()
        val next = shadowOf(preSignUp).nextStartedActivity
        assertEquals(TrainingActivity::class.java.name, next.component!!.className)

        val training = Robolectric.buildActivity(TrainingActivity::class.java, next).setup().get()
        val video = shadowOf(training.findViewById<WebView>(R.id.webviewvideo))
        until { video.lastLoadData?.data?.contains("https://www.youtube.com/embed/ruh-intro-42") == true }

        press(training.findViewById<android.view.View>(R.id.btSend))
        until { record["area_code"] != null }
        assertEquals("training", record["completed_pre_sign_up_step"])
        assertEquals("RUH", record["area_code"])
    }
}
