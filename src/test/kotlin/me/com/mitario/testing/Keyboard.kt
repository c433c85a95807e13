package me.com.mitario.testing

import android.os.Looper
import android.view.KeyCharacterMap
import android.view.View
import org.robolectric.Shadows.shadowOf

/** Types [text] key by key, as a keyboard does: each key goes through this view's window to the field that has focus. */
fun View.typeKeys(text: String) {
    for (event in KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
        rootView.dispatchKeyEvent(event)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
