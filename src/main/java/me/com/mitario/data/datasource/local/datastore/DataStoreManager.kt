/*
 * Keeps small flags and cached JSON strings in a Preferences DataStore reached through
 * context.datastore, with one key per value taken from the companion object. Each writer is a
 * suspend function that sets a single key inside an edit transaction. Readers either return a Flow
 * that follows the stored preferences or suspend and read one snapshot with first(). Every reader
 * turns a missing key into false or an empty string, so callers cannot tell an unset value from a
 * stored default.
 */
package me.com.mitario.data.datasource.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DataStoreManager(private val context: Context) {

    /**
     * Returns at once and removes every key in the datastore on a new IO scope that is not tied to
     * any lifecycle. A read made right after this call can therefore still see the old values.
     */
    fun clear(){
        CoroutineScope(Dispatchers.IO).launch {
            context.datastore.edit {preferences ->
                preferences.clear()
            }
        }
    }
    /**
     * The value is stored as given under shouldNewHelpCenterKey. shouldShowNewHelpCenter returns
     * it unchanged, so passing true makes that flow emit true.
     */
    suspend fun markNewHelpCenterStale(helpCenterSeen: Boolean){
        context.datastore.edit { preferences->
            preferences[shouldNewHelpCenterKey] = helpCenterSeen
        }
    }

    /**
     * Emits the current value when collected and again after any edit to this datastore. It can
     * repeat the same value when an unrelated key changes.
     */
    fun shouldShowNewHelpCenter(): Flow<Boolean> = context.datastore.data.map { prefs->
        prefs[shouldNewHelpCenterKey] ?: false
    }

    suspend fun cacheBlockedDriverId(driverId: String) {
        context.datastore.edit { preferences->
            preferences[blockedDriverIdKey] = driverId
        }
    }

    suspend fun cacheBlockedEmergencyNumber(emergencyNumber: String) {
        context.datastore.edit { preferences->
            preferences[blockedEmergencyNumberKey] = emergencyNumber
        }
    }

    suspend fun cacheIsElmShown(isShown: Boolean){
        context.datastore.edit { preferences->
            preferences[elmShownKey] = isShown
        }
    }

    /**
     * Suspends until the preferences are loaded, reads them once and does not follow later
     * changes.
     */
    suspend fun getCachedIsElmShown(): Boolean{
        val prefs = context.datastore.data.first()
        return prefs[elmShownKey] ?: false
    }

    suspend fun cacheHelpCenter(helpCenterJson: String){
        context.datastore.edit { preferences ->
            preferences[helpCenterKey] = helpCenterJson
        }
    }

    /**
     * Sets the flag that showVerifiedText emits.
     */
    suspend fun cacheShowVerifiedText(logInSuccessful: Boolean){
        context.datastore.edit { preferences ->
            preferences[loggedInSuccessfullyKey] = logInSuccessful
        }
    }

    suspend fun cacheDashboard(dashboardJSON: String){
        context.datastore.edit { preferences->
            preferences[driverKpisDashboardKey] = dashboardJSON
        }
    }

    suspend fun  cacheChatSuggestions(chatSuggestions: String){
        context.datastore.edit { preferences->
            preferences[chatSuggestionsKey] = chatSuggestions
        }
    }

    suspend fun cacheChatMessagess(chatMessages: String){
        context.datastore.edit { preferences->
            preferences[chatMessagesKey] = chatMessages
        }
    }

    /**
     * isKeepMeLogIn emits this value, and it stays false until this method is first called.
     */
    suspend fun cacheKeepMeLogIn(keepMeLogIn: Boolean){
        context.datastore.edit { preferences ->
            preferences[keepMeLoggedInKey] = keepMeLogIn
        }
    }

    suspend fun saveOnlineStatus(isOnline: Boolean){
        context.datastore.edit { preferences ->
            preferences[onlineStatusKey] = isOnline
        }
    }

    /**
     * Reads one snapshot; an unset key reads as offline.
     */
    suspend fun getOnlineStatus(): Boolean = context.datastore.data.first()[onlineStatusKey] ?: false

    fun showVerifiedText(): Flow<Boolean> = context.datastore.data.map { prefs->
        prefs[loggedInSuccessfullyKey] ?: false
    }

    fun isKeepMeLogIn(): Flow<Boolean> = context.datastore.data.map { prefs->
        prefs[keepMeLoggedInKey] ?: false
    }

    /**
     * Emits an empty string until cacheBlockedDriverId has run, and again after clear.
     */
    fun getBlockedDriverIdCache(): Flow<String> = context.datastore.data.map { prefs ->
        prefs[blockedDriverIdKey] ?: ""
    }

    fun getBlockedDriverEmergencyNumberCache(): Flow<String> = context.datastore.data.map { prefs ->
        prefs[blockedEmergencyNumberKey] ?: ""
    }

    /**
     * The dashboard JSON is returned exactly as stored. A caller that parses it must handle the
     * empty string that stands for no cache.
     */
    fun getDashboardCache(): Flow<String> = context.datastore.data.map { prefs ->
        prefs[driverKpisDashboardKey] ?: ""
    }

    fun getSuggestionsCache(): Flow<String> = context.datastore.data.map { prefs ->
        prefs[chatSuggestionsKey] ?: ""
    }

    fun getMessagesCache(): Flow<String> = context.datastore.data.map { prefs ->
        prefs[chatMessagesKey] ?: ""
    }

    fun getHelpCenterCache(): Flow<String> = context.datastore.data.map { prefs ->
        prefs[helpCenterKey] ?: ""
    }

    /**
     * The key strings name the stored entries on disk. Renaming one leaves its earlier value
     * unreachable, and every reader then falls back to its default.
     */
    companion object{
        private val shouldNewHelpCenterKey = booleanPreferencesKey("SHOULD_NEW_HELP_CENTER")
        private val blockedDriverIdKey = stringPreferencesKey("BLOCKED_DRIVER_ID")
        private val blockedEmergencyNumberKey = stringPreferencesKey("BLOCKED_EMERGENCY_NUMBER")
        private val elmShownKey = booleanPreferencesKey("ELM_SHOWN")
        private val helpCenterKey = stringPreferencesKey("HELP_CENTER")
        private val loggedInSuccessfullyKey = booleanPreferencesKey("LOGGED_IN_SUCCESSFULLY")
        private val driverKpisDashboardKey = stringPreferencesKey("DRIVER_KPIS_DASHBOARD")
        private val chatSuggestionsKey = stringPreferencesKey("CHAT_SUGGESTIONS")
        private val chatMessagesKey = stringPreferencesKey("CHAT_MESSAGES")
        private val keepMeLoggedInKey = booleanPreferencesKey("KEEP_ME_LOGGED_IN")
        private val onlineStatusKey = booleanPreferencesKey("ONLINE_STATUS")
    }
}
