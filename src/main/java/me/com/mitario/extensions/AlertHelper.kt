package me.com.mitario.extensions

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Shows a message to the driver in a plain alert with an OK button. */
object AlertHelper {

    @JvmStatic
    fun show(context: Context, message: String) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
