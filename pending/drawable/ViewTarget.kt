package drawable

import android.view.View

/**
 * Binds a target to a view of type T, adding a clear hook to SupportInboxDirections.
 */
interface ViewTarget<T : View> : SupportInboxDirections<T> {

    fun onClear()
}
