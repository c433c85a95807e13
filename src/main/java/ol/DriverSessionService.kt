/*
 * Declares a suspending session check that takes a nullable password, token and gcmId plus two
 * Boolean integrity flags, and emits a Result-wrapped DriverSessionResponse.
 */
package ol

interface DriverSessionService {
    suspend fun validateSession(
        password: String?,
        token: String?,
        gcmId: String?,
        safetyNetCtsProfileMatch: Boolean,
        safetyNetBasicIntegrity: Boolean
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse>>
}
