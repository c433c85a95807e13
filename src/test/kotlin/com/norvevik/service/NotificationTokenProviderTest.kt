package com.norvevik.service

import android.os.Looper
import androidx.room.Room
import com.google.firebase.messaging.FirebaseMessaging
import converter.DateConverter
import converter.NameProvider
import kotlinx.coroutines.Job
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.JeenyDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTokenProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(app, JeenyDatabase::class.java)
        .addTypeConverter(NameProvider())
        .addTypeConverter(DateConverter())
        .build()
    private val dbManager = DBManager(database)

    @After
    fun close() {
        dbManager.scope.coroutineContext[Job]?.cancel()
        database.close()
        DriverSessionState.fcmToken = null
    }

    @Test
    fun theFetchedTokenIsKeptForTheSessionAndThePushTopicIsSubscribed() {
        NotificationTokenProvider.fetchToken(dbManager, app)
        shadowOf(Looper.getMainLooper()).idle()

        val token = FirebaseMessaging.getInstance().token.result
        var waited = 0
        while (DriverSessionState.fcmToken != token && waited++ < 100) Thread.sleep(20)
        assertEquals(token, DriverSessionState.fcmToken)
        assertTrue("PUSH_RC" in FirebaseMessaging.getInstance().topics)
    }
}
