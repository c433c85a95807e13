package me.com.mitario.newSignup

import android.app.Activity
import android.widget.Toast

/**
 * The screen as the sign-up presenters see it beyond their own view: where a failed request is
 * reported.
 */
class PresenterView(private val activity: Activity) {

    fun showError(resId: Int) {
        Toast.makeText(activity.applicationContext, resId, Toast.LENGTH_LONG).show()
    }
}
