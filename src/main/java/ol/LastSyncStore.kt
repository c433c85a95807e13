/*
 * Syncs server time keyed by an id and reads the current server time back as a Long.
 */
package ol

interface LastSyncStore {
    suspend fun syncServerTime(id: String)
    fun currentServerTimeMillis(): Long
}
