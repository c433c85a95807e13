/*
 * Collects the cached blocked-driver id into the fragment through DriverIdCollector.
 */
package me.com.mitario.ui.helpcenter.descriptive

internal suspend fun DescriptiveFragment.loadDriverId() {
    dataStoreManager.getBlockedDriverIdCache()
        .collect(DriverIdCollector(this))
}
