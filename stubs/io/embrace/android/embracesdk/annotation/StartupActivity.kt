// Stand-in for io.embrace.android.embracesdk.annotation.StartupActivity (Embrace SDK, not served here): marks the
// activities that make up the app's start.
package io.embrace.android.embracesdk.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class StartupActivity
