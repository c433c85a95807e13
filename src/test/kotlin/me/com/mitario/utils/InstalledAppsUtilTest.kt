package me.com.mitario.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app reports which of the packages that remote config names are installed, and only those. */
@RunWith(RobolectricTestRunner::class)
class InstalledAppsUtilTest {

    @After
    fun clear() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("competitor_packages" to ""))
    }

    @Test
    fun onlyTheNamedPackagesThatAreInstalledAreReported() {
        FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf("competitor_packages" to "org.example.one, org.example.two,"))
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.two"
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.two" }
        })

        assertEquals(listOf("org.example.two"), InstalledAppsUtil.getInstalledCompetitors())
    }
}
