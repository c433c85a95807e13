package me.com.mitario.delivery.dialogs

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import me.com.mitario.EasyApp
import me.com.mitario.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import me.com.mitario.testing.press

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class OrderAmountDialogsTest {

    /** The screen that asks for the amounts, as the order screens do. */
    class Host : AppCompatActivity(), OrderAmountDialogFragment.OnOrderAmountCallback,
        OrderRefundDialogFragment.OnOrderRefundCallback {
        val amounts = mutableListOf<Double>()
        override fun onAmountEntered(amount: Double) { amounts += amount }
        override fun onRefundEntered(amount: Double) { amounts += -amount }
    }

    @Test
    fun typedDigitsBecomeCentsAndReachTheScreen() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val amount = OrderAmountDialogFragment()
        amount.show(host.supportFragmentManager, "amount")
        shadowOf(Looper.getMainLooper()).idle()

        val input = amount.dialog!!.findViewById<EditText>(R.id.edt_order_amount)
        input.setText("1250")
        assertEquals("12.50", input.text.toString())
        press(amount.dialog!!.findViewById(R.id.btn_amount_enter))

        val refund = OrderRefundDialogFragment()
        refund.show(host.supportFragmentManager, "refund")
        shadowOf(Looper.getMainLooper()).idle()
        refund.dialog!!.findViewById<EditText>(R.id.edt_order_refund).setText("300")
        press(refund.dialog!!.findViewById(R.id.btn_refund_enter))

        assertEquals(listOf(12.5, -3.0), host.amounts)
    }
}
