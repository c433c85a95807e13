package drawable

import android.view.View
import coil.target.ViewTarget as SupportInboxDirections

/**
 * Binds a target to a view of type T, adding a clear hook to SupportInboxDirections.
 */
interface ViewTarget<T : View> : SupportInboxDirections<T> {

    fun onClear()
}
