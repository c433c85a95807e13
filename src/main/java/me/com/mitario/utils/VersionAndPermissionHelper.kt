/*
 * Compares a version string with the fixed current version "21.5.7" part by part, and maps
 * permission names to short labels, giving an empty label for unlisted permissions.
 */
package me.com.mitario.utils

import android.Manifest

object VersionAndPermissionHelper {

    fun isNewerThanAppVersion(remoteConfigAppVersion: String): Boolean {
        if (remoteConfigAppVersion.isEmpty()) return false
        val newVersionParts = remoteConfigAppVersion.split(".").map { it.toInt() }
        val currentVersionParts = "21.5.7".split(".").map { it.toInt() }
        for ((index, newVersionPart) in newVersionParts.withIndex()) {
            val currentVersionPart = currentVersionParts.getOrElse(index) { 0 }
            when {
                newVersionPart > currentVersionPart -> return true
                newVersionPart < currentVersionPart -> return false
                index == newVersionParts.lastIndex && newVersionPart == currentVersionPart
                -> return false
            }
        }
        return true
    }


    fun getPermissionLabel(permission: String): String {
        return when (permission) {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.READ_PHONE_STATE -> "phone calls"

            Manifest.permission.ACCESS_FINE_LOCATION -> "location"
            else -> ""
        }
    }
}
