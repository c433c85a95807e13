/*
 * Callable on an edit text, it ignores the view and only logs an add-reason event when an
 * analytics tracker instance exists.
 */
package me.com.mitario.ui.helpcenter.descriptive

import androidx.appcompat.widget.AppCompatEditText

import app.analytics.AnalyticsTracker

class InitEditTextListener : (AppCompatEditText) -> Unit {

    override fun invoke(editText: AppCompatEditText) {
        onEditText(editText)
    }

    private fun onEditText(it: AppCompatEditText) {
        AnalyticsTracker.getInstance()?.trackRecomplainAddReason()
    }
}
