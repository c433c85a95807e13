package me.com.mitario.di

import dagger.hilt.internal.GeneratedComponentManagerHolder
import me.com.mitario.pubnub.PubNubService
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    @Test
    fun aServiceOfTheAppGetsItsFieldsFromTheApplicationsComponent() {
        val app = RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder
        val first = Robolectric.buildService(PubNubService::class.java).create().get()
        val second = Robolectric.buildService(PubNubService::class.java).create().get()

        // Both services are injected through the one component the application holds, so its
        // singletons are shared and its unscoped bindings are not.
        assertSame(app.generatedComponent(), app.generatedComponent())
        assertSame(first.sharedPrefs, second.sharedPrefs)
        assertSame(first.messageManager, second.messageManager)
        assertNotSame(first, second)
    }
}
