package startup

import android.content.Context
import com.norvevik.XmsUtils

/**
 * What the application sets up first on start: the map SDK, on devices that have Play services.
 */
object StartupInitializer {
    fun init(context: Context) {
        XmsUtils.initializeMaps(context)
    }
}
