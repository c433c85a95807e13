package datastore.prefs

import android.content.Context

/**
 * Appends the proto extension to the name, so "settings" becomes "settings.preferences_pb".
 */
fun Context.preferencesFile(name: String) = j3.a_2.a(this, "$name.preferences_pb")
