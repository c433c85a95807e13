package me.com.mitario.delivery.rules

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderPaymentRulesTest {

    @Test
    fun creditAndBalanceAreCappedAndTheDueAmountFollows() {
        val rules = OrderPaymentRules(20.333, 25.0, 3.0, 1.0)
        assertEquals(20.33, rules.fare, 1e-9)
        assertEquals(20.33, rules.credit, 1e-9)
        assertEquals(3.0, rules.total, 1e-9)
        assertEquals(2.0, rules.amountDue, 1e-9)
        assertFalse(rules.isOverpaid)

        val debt = OrderPaymentRules(10.0, 0.0, 0.0, -4.0)
        assertEquals(0.0, debt.balance, 1e-9)
        assertEquals(10.0, debt.amountDue, 1e-9)
        assertEquals("10.00", debt.formatAmountDue(false))

        rules.setPendingAmount(9.0)
        assertTrue(rules.isOverpaid)
    }
}
