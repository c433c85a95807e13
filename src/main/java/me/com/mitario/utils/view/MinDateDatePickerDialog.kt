/*
 * A DatePickerDialog that can hold its picker to a minimum day. setMinDateMillis sets the picker's
 * own lower bound, and onDateChanged snaps any earlier date back to the stored minimum fields.
 */
package me.com.mitario.utils.view

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import java.util.Calendar

class MinDateDatePickerDialog : DatePickerDialog {

    private var minYear = 0
    private var minMonth = 0
    private var minDay = 0

    /**
     * A null context throws at the !! before the dialog is built.
     */
    constructor(
        context: Context?,
        listener: OnDateSetListener?,
        year: Int,
        month: Int,
        day: Int,
    ) : super(
        context!!,
        listener,
        year,
        month,
        day,
    )

    fun setMinDateMillis(minDateMillis: Long) {
        val minDateCalendar = Calendar.getInstance()
        minDateCalendar.timeInMillis = minDateMillis
        // Truncating to local midnight keeps the whole minimum day selectable, so 14:30 on a day
        // becomes 00:00 on that same day.
        minDateCalendar[Calendar.HOUR_OF_DAY] = ZERO
        minDateCalendar[Calendar.MINUTE] = ZERO
        minDateCalendar[Calendar.SECOND] = ZERO
        minDateCalendar[Calendar.MILLISECOND] = ZERO
        datePicker.minDate = minDateCalendar.timeInMillis
    }

    override fun onDateChanged(view: DatePicker, year: Int, month: Int, day: Int) {
        // Compares year, then month, then day, so a date earlier in only one of these still
        // resets.
        if (year < minYear || year == minYear && month < minMonth || year == minYear && month == minMonth && day < minDay) {
            view.updateDate(minYear, minMonth, minDay)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
