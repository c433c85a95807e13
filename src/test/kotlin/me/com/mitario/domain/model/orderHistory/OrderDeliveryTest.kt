package me.com.mitario.domain.model.orderHistory

import android.os.Parcel
import me.com.mitario.data.datasource.remote.model.response.orderHistory.OrderDeliveryData
import me.com.mitario.data.datasource.remote.model.response.orderHistory.OrderPaymentData
import me.com.mitario.data.datasource.remote.model.response.orderHistory.ShipmentCrateMappingData
import me.com.mitario.data.datasource.remote.model.response.orderHistory.ShipmentLineItemData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderDeliveryTest {

    /** An order from the history answer survives the parcel that carries it to the detail screen. */
    @Test
    fun orderFromServerDataSurvivesParcel() {
        val data = OrderDeliveryData(
            orderNo = "A-17",
            status = "delivered",
            customerOrderPrice = 42.5,
            shipmentCrateMappings = listOf(
                ShipmentCrateMappingData(
                    id = 3L, crateCd = "C1",
                    shipmentlineitems = listOf(ShipmentLineItemData(id = 9L, itemName = "Water", itemQuantity = 2.0))
                )
            ),
            payment = OrderPaymentData(amountDue = 12.0),
            purchaseRange = PurchaseRange("10", "50")
        )

        val parcel = Parcel.obtain()
        OrderDelivery(data).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val order = OrderDelivery.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals("A-17", order.orderNo)
        assertEquals(OrderDeliveryStatus.DELIVERED, order.status)
        assertEquals(42.5, order.customerOrderPrice, 0.0)
        assertEquals("C1", order.shipmentCrateMappings!![0].crateCd)
        assertEquals("Water", order.shipmentCrateMappings!![0].shipmentlineitems[0].itemName)
        assertEquals(12.0, order.payment!!.amountDue!!, 0.0)
        assertEquals("50", order.purchaseRange!!.upperBound)
    }

    /** Missing bids become an empty list, while missing crates and event history stay null. */
    @Test
    fun missingListsFromServer() {
        val order = OrderDelivery(OrderDeliveryData(orderNo = "B-2"))

        assertTrue(order.listOrderBid!!.isEmpty())
        assertNull(order.shipmentCrateMappings)
        assertNull(order.listOrderEventHistory)
    }

    /** The same order read twice (its created_at differs) is one entry in a set, and two orders without a date sort as equal. */
    @Test
    fun sameOrderNumberIsOneOrderAndDatelessOrdersCompareEqual() {
        val first = OrderDelivery(OrderDeliveryData(orderNo = "C-5", createdAt = "2024-01-01 10:00:00")).apply { date = null }
        val again = OrderDelivery(OrderDeliveryData(orderNo = "C-5", createdAt = "2024-01-01 10:05:00")).apply { date = null }

        assertEquals(1, hashSetOf(first, again).size)
        assertEquals(0, first.compareTo(again))
    }
}
