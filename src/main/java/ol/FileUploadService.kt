package ol

import java.util.ArrayList

interface FileUploadService {
    /**
     * rating is the only Int here; the ids and reasons are Strings.
     */
    suspend fun ratePassenger(
        authToken: String?,
        passengerId: String,
        rideId: String,
        driverId: String?,
        reasons: ArrayList<String>,
        rating: Int,
        comment: String,
        isOrder: Boolean
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<okhttp3.ResponseBody>>
}
