package drawable

import android.graphics.drawable.Drawable

/** A set of callbacks to be invoked for an image request. */
interface ImageRequestCallbacks {

    /**
     * All three drawables are nullable, so implementations must accept null.
     */
    fun onStart(placeholder: Drawable?)

    fun onError(error: Drawable?)

    fun onSuccess(result: Drawable?)
}
