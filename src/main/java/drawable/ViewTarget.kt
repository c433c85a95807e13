package drawable

import android.view.View

/**
 * Binds a target to a view of type T, adding a clear hook to coil's ViewTarget.
 */
interface ViewTarget<T : View> : coil.target.ViewTarget<T> {

    fun onClear()
}
