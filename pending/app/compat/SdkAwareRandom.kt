package app.compat

import android.os.Build
import app.exception.SuppressionStrategy
import app.random.PlatformRandom
import kotlin.random.Random

/**
 * Uses the platform [Random] on SDK 34 and newer, or when the SDK level cannot be read.
 */
open class SdkAwareRandom : SuppressionStrategy() {

    private fun isSdkAtLeast(sdk: Int): Boolean {
        val currentSdk = BuildVersion.sdkInt
        // An unreadable SDK level counts as new enough, so the platform random is chosen.
        return currentSdk == null || currentSdk >= sdk
    }

    override fun random(): Random =
        if (isSdkAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) PlatformRandom() else super.random()

    object BuildVersion {
        // Read by reflection; null when unavailable or not positive.
        @JvmField
        val sdkInt: Int? = runCatching {
            // Looked up by name, so a failure yields null instead of throwing.
            val versionClass = Class.forName("android.os.Build\$VERSION")
            (versionClass.getField("SDK_INT").get(null) as? Int)?.takeIf { it > 0 }
        }.getOrNull()
    }
}
