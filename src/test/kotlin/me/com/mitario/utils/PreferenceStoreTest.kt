package me.com.mitario.utils

import android.content.Context
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {

    private val store = PreferenceStore(
        RuntimeEnvironment.getApplication()
            .getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE),
        Gson()
    )

    @Test
    fun storedValuesComeBackByTheTypeOfTheirDefault() {
        store.putValue(PreferenceStore.TEMPORARY_TOKEN, "abc")
        store.putValue(PreferenceStore.ENABLE_LOGIN_WITH_OTP_KEY, true)
        store.putValue("ratio", 1.5)
        store.putValue("ids", listOf(1, 2))

        assertEquals("abc", store.getValue(PreferenceStore.TEMPORARY_TOKEN, ""))
        assertEquals(true, store.getValue(PreferenceStore.ENABLE_LOGIN_WITH_OTP_KEY, false))
        assertEquals(1.5, store.getValue("ratio", 0.0))
        assertEquals("[1,2]", store.getValue("ids", ""))
    }

    @Test
    fun missingKeyGivesTheDefaultAndUnsupportedDefaultGivesNull() {
        assertEquals(7, store.getValue("absent", 7))
        assertNull(store.getValue("absent", null))
        store.putValue("gone", 3)
        store.remove("gone")
        assertEquals(0, store.getValue("gone", 0))
    }

    @Test
    fun aStoredListComesBackWithTheElementTypeTheListNames() {
        store.putValue("ids", listOf(1, 2))
        assertEquals(listOf(1, 2), store.getObject("ids", null, listOf(Int::class.javaObjectType)))
    }
}
