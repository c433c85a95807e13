package app.checkout

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import me.com.mitario.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The payment SDK's bank list marks only the chosen bank. */
@RunWith(RobolectricTestRunner::class)
class BankListAdapterTest {

    @Test
    fun onlyTheSelectedBankShowsItsMark() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = BankListAdapter(context, arrayOf(BankListAdapter.Bank("Germany", "DE"), BankListAdapter.Bank("Austria", "AT")))
        adapter.selectedIndex = 1
        val parent = FrameLayout(context)
        val first = adapter.getView(0, null, parent)
        val second = adapter.getView(1, null, parent)

        assertEquals("Germany", first.findViewById<TextView>(R.id.bank_label).text.toString())
        assertEquals(View.INVISIBLE, first.findViewById<ImageView>(R.id.bank_icon).visibility)
        assertEquals(View.VISIBLE, second.findViewById<ImageView>(R.id.bank_icon).visibility)
    }
}
