package app.exception

import xi.a_2

open class SuppressionStrategy : a_2() {

    override fun a(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed is available from API 19
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            // Older runtimes fall back to the base class handling.
            super.a(cause, exception)
        }
    }

    // An unknown SDK version counts as new enough
    fun isSdkAtLeast(sdkVersion: Int) = BuildSdkInfo.SdkVersion.let { it == null || it >= sdkVersion }

    object BuildSdkInfo {
        // SDK_INT read by reflection; null when unavailable or not positive
        val SdkVersion = runCatching {
            val cls = Class.forName("android.os.Build\$VERSION")
            val field = cls.getField("SDK_INT")
            // A non-Int value becomes null, and runCatching turns any reflection failure into
            // null.
            field.get(null) as? Int?
        }.getOrNull()?.takeIf { it > 0 }

    }
}
