package me.com.mitario.delivery.dialogs

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.delivery.endpoint.data.OrderDeliveryData
import me.com.mitario.delivery.models.OrderDelivery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class OrderHistoryDetailDialogFragmentTest {

    @Test
    fun showsTheOrderFromTheServerShape() {
        val data = Gson().fromJson("""{"id":"ord-9","deliverySource":"internal","orderType":"food",
            "internalDistance":12.0,"internalCost":3.0,"codAmount":40.0,"paymentType":"COD","status":"PICKEDUP",
            "zone":"North gate","paymentReference":"2 boxes, fragile",
            "customer":{"id":"c1","name":"Sara"},"payment":{"total":49.0}}""", OrderDeliveryData::class.java)
        val order = OrderDelivery(data).apply { sortDate = Date(0) }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = OrderHistoryDetailDialogFragment.newInstance(order)
        dialog.show(host.supportFragmentManager, "detail")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.dialog!!.window!!.decorView
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

        assertEquals("Sara", text(R.id.txtCustomer))
        assertEquals("North gate", text(R.id.txtPickup))
        assertEquals("-3.00", text(R.id.txtDiscount))
        assertEquals("40.00", text(R.id.txtPurchaseAmount))
        assertEquals("49.00", text(R.id.txtTotalValue))
        assertEquals("Order ord-9", text(R.id.txtOrderCode))
        assertEquals(View.GONE, view.findViewById<View>(R.id.panelDestination).visibility)
    }
}
