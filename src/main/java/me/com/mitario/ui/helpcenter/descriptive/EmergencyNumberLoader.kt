/*
 * Collects the cached blocked-driver emergency number into the fragment's emergencyNumber field.
 */
package me.com.mitario.ui.helpcenter.descriptive

internal suspend fun DescriptiveFragment.loadEmergencyNumber() {
    dataStoreManager.getBlockedDriverEmergencyNumberCache()
        .collect(EmergencyNumberCollector(this))
}
