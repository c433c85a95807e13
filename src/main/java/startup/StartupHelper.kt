package startup

import android.content.Context
import me.com.mitario.utils.PreferenceStore
import timber.log.Timber

/**
 * What the first screen sets up: the log tree that LogUtils writes through, planted once.
 */
object StartupHelper {
    fun initialize(context: Context, prefs: PreferenceStore) {
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }
}
