package database

/**
 * The generic writes shared by the session DAOs; the entity-specific queries stay in each DAO.
 */
interface BaseDao<T> {
    suspend fun insertSessions(vararg sessions: T): List<Long>

    suspend fun updateSession(session: T): Int

    suspend fun deleteSession(session: T): Int
}
