package me.com.mitario.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DateFormatterTest {
    private lateinit var zone: TimeZone
    private lateinit var locale: Locale

    @Before
    fun pinZone() {
        zone = TimeZone.getDefault()
        locale = Locale.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    private fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month, day, hour, minute, second) }.timeInMillis

    @Test
    fun fieldsAreOneBasedAndPaddedToTwoDigits() {
        val time = at(2024, Calendar.MARCH, 5, 7, 4, 9)
        assertEquals("2024", getYear(time))
        assertEquals("03", getMonth(time))
        assertEquals("05", getDay(time))
        assertEquals("07", getHour(time))
        assertEquals("04", getMinute(time))
        assertEquals("09", getSecond(time))
        assertEquals("Tuesday", getWeekDay(time))
        // 31 (January) + 29 (February of a leap year) + 5, unpadded.
        assertEquals("65", getDayOfYear(time))
        assertEquals("2024-03-05 07:04:09", format2(time))
    }

    @Test
    fun leapYearsFollowTheCenturyRule() {
        assertTrue(isLeapYear(2024))
        assertTrue(isLeapYear(2000))
        assertFalse(isLeapYear(1900))
        assertFalse(isLeapYear(2023))
    }
}
