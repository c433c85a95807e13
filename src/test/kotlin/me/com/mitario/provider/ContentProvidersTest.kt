package me.com.mitario.provider

import android.content.ContentValues
import android.net.Uri
import me.com.mitario.provider.payment.PaymentContract
import me.com.mitario.provider.push.PushContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentProvidersTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    private fun count(uri: Uri, selection: String? = null, vararg args: String): Int =
        resolver.query(uri, null, selection, arrayOf(*args), null)!!.use { it.count }

    @Test
    fun paymentsAreStoredStampedUpdatedByRideAndDeleted() {
        val uri = resolver.insert(PaymentContract.PaymentUris.CONTENT_URI, ContentValues().apply {
            put("payment_ride_id", "R1")
            put("payment_method", "cash")
        })!!
        resolver.insert(PaymentContract.PaymentUris.CONTENT_URI, ContentValues().apply { put("payment_ride_id", "R2") })

        resolver.query(uri, arrayOf("payment_ride_id", "created_timestamp", "modified_timestamp"), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("R1", it.getString(0))
            assertTrue(it.getLong(1) > 0 && it.getLong(1) == it.getLong(2))
        }

        val pin = ContentValues().apply { put("payment_pin", "1234") }
        assertEquals(1, resolver.update(PaymentContract.PaymentUris.PAYMENT_BY_RIDE, pin, "payment_ride_id = ?", arrayOf("R1")))
        assertEquals(1, count(PaymentContract.PaymentUris.CONTENT_URI, "payment_pin = ?", "1234"))

        assertEquals(1, resolver.delete(uri, null, null))
        assertEquals(1, count(PaymentContract.PaymentUris.CONTENT_URI))
    }

    @Test
    fun taximeterRowsAndPointsAreFoundByRide() {
        val taximeter = resolver.insert(ProviderContracts.TaximeterUris.CONTENT_URI, ContentValues().apply {
            put("taximeter_ride_id", "R7")
            put("taximeter_boarding_fee", 5.0)
        })!!
        resolver.insert(ProviderContracts.PointUris.CONTENT_URI, ContentValues().apply { put("taximeter_ride_id", "R7") })
        resolver.insert(ProviderContracts.PointUris.CONTENT_URI, ContentValues().apply { put("taximeter_ride_id", "R8") })

        assertEquals(ProviderContracts.TaximeterUris.CONTENT_URI, Uri.parse(taximeter.toString().substringBeforeLast('/')))
        assertEquals(1, count(ProviderContracts.TaximeterUris.buildRideUri("R7")))
        assertEquals(1, count(ProviderContracts.PointUris.CONTENT_URI.buildUpon().appendPath("ride").appendPath("R7").build()))
        assertEquals(2, resolver.delete(ProviderContracts.PointUris.CONTENT_URI, null, null))
    }

    @Test
    fun pushesAreListedNewestFirst() {
        listOf(1L, 3L, 2L).forEach { t ->
            resolver.insert(PushContract.PushEntry.CONTENT_URI, ContentValues().apply {
                put("push_text", "message $t")
                put("push_timestamp", t)
            })
        }
        resolver.query(PushContract.Push.CONTENT_URI, arrayOf("push_text"), null, null, "push_timestamp DESC")!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("message 3", it.getString(0))
            assertEquals(3, it.count)
        }
    }

    @Test(expected = UnsupportedOperationException::class)
    fun anUnknownUriIsRefused() {
        resolver.query(Uri.parse("content://${PaymentContract.AUTHORITY}/refunds"), null, null, null, null)
    }
}
