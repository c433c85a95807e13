package ol

import java.util.ArrayList

interface FileUploadService {
    /**
     * driverId is an Int here, while other services take String ids, so convert before calling.
     */
    suspend fun uploadImage(
        url: String?,
        secret: String,
        projectKey: String,
        userKey: String?,
        files: ArrayList<String>,
        driverId: Int,
        name: String,
        useRegister: Boolean
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<okhttp3.ResponseBody>>
}
