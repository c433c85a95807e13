package ch.dorlevan.nxdroid.lib

import android.app.Activity
import ch.dorlevan.nxdroid.NxTestServer
import ch.dorlevan.nxdroid.NxTestServer.Companion.await
import ch.dorlevan.nxdroid.core.NxConfig
import ch.dorlevan.nxdroid.lib.events.listener.ConnectivityTestListener
import ch.dorlevan.nxdroid.lib.events.listener.JobExecutionListener
import ch.dorlevan.nxdroid.lib.events.listener.LogWriterAgentListener
import ch.dorlevan.nxdroid.lib.events.listener.PermissionListener
import ch.dorlevan.nxdroid.lib.events.listener.ReportListener
import ch.dorlevan.nxdroid.lib.test.Job
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class NxDroidTest {

    private val server = NxTestServer()
    private lateinit var nx: NxDroid

    @Before
    fun setUp() {
        nx = server.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun refresh() {
        nx.refreshConfig()
        await("the configuration") { !nx.isRefreshingConfig && server.standIn.paths.any { it.startsWith("GET /config") } }
    }

    @Test
    fun initializeCreatesOneInstancePointedAtTheConfiguredServer() {
        var result: Boolean? = null
        NxDroid.initialize(org.robolectric.RuntimeEnvironment.getApplication()) { result = it }

        assertEquals(true, result)
        assertTrue(NxDroid.sharedInstance() === nx)
        assertTrue(nx.serverConfiguration.endPoint.startsWith("http://localhost"))
    }

    @Test
    fun connectivityTestRunsItsFourStepsAgainstTheServer() {
        val steps = CopyOnWriteArrayList<String>()
        var ended = false
        nx.addConnectivityTestListener(object : ConnectivityTestListener {
            override fun onConnectivityTestStep(index: Int, test: String, passed: Boolean) {
                steps.add("$test=$passed")
            }

            override fun onConnectivityTestEnd() {
                ended = true
            }
        })

        assertTrue(nx.startConnectivityTest())
        await("the test end") { ended }

        assertEquals(listOf("DnsTest=true", "HttpTest=true", "TcpTest=true", "SocketTest=true"), steps)
        assertFalse(nx.isExecutingConnectivityTest)
    }

    @Test
    fun afterAServiceRestartAListenerHearsEachStepOnce() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        for (state in listOf("NxService.NXSERVICE_DESTROYED", "NxService.NXSERVICE_STARTED")) {
            app.sendBroadcast(android.content.Intent(state).setPackage(app.packageName))
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val steps = CopyOnWriteArrayList<Int>()
        var ended = 0
        nx.addConnectivityTestListener(object : ConnectivityTestListener {
            override fun onConnectivityTestStep(index: Int, test: String, passed: Boolean) {
                steps.add(index)
            }

            override fun onConnectivityTestEnd() {
                ended++
            }
        })

        assertTrue(nx.startConnectivityTest())
        await("the test end") { ended > 0 }
        Thread.sleep(200)

        assertEquals(1, ended)
        assertEquals(4, steps.size)
    }

    @Test
    fun serverJobRunsItsPingsAndReports() {
        server.standIn.jobs.put(JSONObject().put("jobId", 7).put("name", "Ping").put("cycles", 2).put("loops", JSONArray().put(
            JSONObject().put("type", "Ping").put("host", "localhost").put("url", nx.serverConfiguration.endPoint + "/ping")
                .put("repetitions", 2))))
        val events = CopyOnWriteArrayList<String>()
        nx.addJobExecutionListener(object : JobExecutionListener {
            override fun onJobStarted(job: Job) {
                events.add("started ${job.jobId}")
            }

            override fun onJobEnded(job: Job, cancelled: Boolean) {
                events.add("ended ${job.jobId} $cancelled")
            }
        })
        nx.addReportListener(ReportListener { job, run, failed -> events.add("report ${job.jobId} $run $failed") })
        refresh()

        val jobs = nx.clientJobs
        assertEquals(listOf(7), jobs.map { it.jobId })
        assertTrue(nx.run(jobs[0]))
        await("the job end") { events.size == 3 }

        assertEquals(setOf("started 7", "report 7 4 0", "ended 7 false"), events.toSet())
        assertEquals(4, server.standIn.paths.count { it == "GET /ping" })
        assertNull(nx.runningJob)
    }

    @Test
    fun runningJobReportsItsProgressAndStopsWhenCancelled() {
        server.standIn.jobs.put(JSONObject().put("jobId", 8).put("name", "Slow ping").put("cycles", 1).put("loops", JSONArray().put(
            JSONObject().put("type", "Ping").put("host", "localhost").put("url", nx.serverConfiguration.endPoint + "/ping")
                .put("repetitions", 4).put("timeBetween", 500))))
        val ended = CopyOnWriteArrayList<Boolean>()
        nx.addJobExecutionListener(object : JobExecutionListener {
            override fun onJobStarted(job: Job) {}

            override fun onJobEnded(job: Job, cancelled: Boolean) {
                ended.add(cancelled)
            }
        })
        refresh()
        assertTrue(nx.run(nx.clientJobs.single()))
        await("the second ping") { nx.taskProgress >= 0.25f }

        assertEquals(nx.taskProgress, nx.jobProgress, 0.001f)
        assertEquals(8, nx.runningJob.job.jobId)
        val task = nx.runningTask.task as ch.dorlevan.nxdroid.lib.test.spec.PingTask
        assertEquals("localhost", task.hostName)
        assertEquals(4, task.numberOfRepetitions)
        val parcel = android.os.Parcel.obtain().apply { writeParcelable(task, 0); setDataPosition(0) }
        val copy = parcel.readParcelable<ch.dorlevan.nxdroid.lib.test.spec.PingTask>(task.javaClass.classLoader)!!
        assertEquals(listOf("localhost", 4), listOf(copy.hostName, copy.numberOfRepetitions)) // as a service passes it on

        nx.cancelRunningJob()
        await("the cancel") { ended.isNotEmpty() }
        assertEquals(listOf(true), ended)
        assertEquals(0f, nx.jobProgress)
    }

    @Test
    fun grantedPermissionReachesThePermissionListeners() {
        val granted = CopyOnWriteArrayList<String>()
        nx.addPermissionListener(object : PermissionListener {
            override fun onPermissionsGranted(permissions: Array<String>) {
                granted.addAll(permissions)
            }

            override fun onPermissionsRequired(permissions: Array<String>) {}
        })
        val phoneState = android.Manifest.permission.READ_PHONE_STATE

        nx.setGrantedPermissions(arrayOf(phoneState))
        Thread.sleep(200)
        assertTrue(granted.isEmpty())

        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(phoneState)
        nx.setGrantedPermissions(arrayOf(phoneState))
        await("the grant") { granted.isNotEmpty() }
        assertEquals(listOf(phoneState), granted)
    }

    @Test
    fun updateIsDownloadedAndAnnounced() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        server.standIn.updates["nx-6.6.apk"] = byteArrayOf(1, 2, 3)

        nx.startDownloadingUpdate(app, "6.6", nx.serverConfiguration.endPoint + "/updates/nx-6.6.apk")
        val update = java.io.File(app.getDir("updates", android.content.Context.MODE_PRIVATE), "6.6.apk")
        await("the download") { update.length() == 3L }

        val announced = org.robolectric.Shadows.shadowOf(app).broadcastIntents.single { it.action == "NxService.NXDROID_UPDATE_STARTED" }
        assertEquals("6.6", announced.getStringExtra("VERSION_NAME"))
    }

    @Test
    fun updateAnnouncementCarriesTheDownloadUrl() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val url = nx.serverConfiguration.endPoint + "/updates/nx-6.7.apk"
        server.standIn.updates["nx-6.7.apk"] = byteArrayOf(1)

        nx.startDownloadingUpdate(app, "6.7", url)
        val update = java.io.File(app.getDir("updates", android.content.Context.MODE_PRIVATE), "6.7.apk")
        await("the download") { update.length() == 1L }

        val announced = org.robolectric.Shadows.shadowOf(app).broadcastIntents.single { it.action == "NxService.NXDROID_UPDATE_STARTED" }
        assertEquals(url, announced.getStringExtra("UPDATE_URL"))
    }

    @Test
    fun logFilesReachTheServer() {
        val sent = CopyOnWriteArrayList<Boolean>()
        nx.addLogWriterAgentListener(LogWriterAgentListener { sent.add(it) })
        refresh()

        nx.sendLogFiles()
        await("the upload") { sent.isNotEmpty() }

        assertEquals(listOf(true), sent)
        assertTrue(server.standIn.logs.single().contains("Configuration refreshed"))
    }

    @Test
    fun userEventGoesToTheServerWithItsPriority() {
        nx.notifyUserEvent(UserFeedback(Types.UserFeedbackType.SlowConnection, "slow pages"))
        await("the event") { server.standIn.feedback.isNotEmpty() }

        val event = server.standIn.feedback.single()
        assertEquals(5, event.getInt("type"))
        assertEquals(2, event.getInt("category"))
        assertEquals(1, event.getInt("priority"))
        assertEquals("slow pages", event.getString("DESCRIPTION"))
    }

    @Test
    fun debugViewOnlyAtLogLevelZero() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertNull(nx.obtainSettingsDebugView(activity))

        NxConfig.DebugLevel = 0
        try {
            assertNotNull(nx.obtainSettingsDebugView(activity))
        } finally {
            NxConfig.DebugLevel = 3
        }
    }

    @Test
    fun licenceRefusesWithoutAStatusAndWhatTheStoredStatusForbids() {
        assertFalse(License().isActiveTestingAllowed)

        refresh()
        assertNotNull(ch.dorlevan.nxdroid.core.NxCore.getInstance().persistence.clients.client)
        val license = License()

        assertFalse(license.isActiveTestingAllowed)
        assertFalse(license.isOneButtonAllowed)
        assertFalse(license.isPassiveMonitoringAllowed)
        assertFalse(license.isUserFeedbackAllowed)
    }
}
