/*
 * Resolves the DataStore file for a named store by appending ".preferences_pb".
 */
package datastore.prefs

import android.content.Context
import androidx.datastore.dataStoreFile

fun Context.preferencesFile(name: String) = dataStoreFile("$name.preferences_pb")
