/*
 * Declares two suspending contact-us submissions. Each takes an optional File plus department,
 * driver, email, message and topic Strings, and each emits a Result-wrapped ContactUsResponse
 * through a Flow.
 */
package ol

import java.io.File

interface ContactUsService {
    suspend fun sendContactUs(
        file: File?,
        departmentId: String,
        driverId: String,
        email: String,
        message: String,
        topicId: String,
        oldCache: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.helpcenter.ContactUsResponse>>

    /**
     * Takes the same parameters as sendContactUs, except that oldCache is a Boolean here rather
     * than a String.
     */
    suspend fun sendContactUsDraft(
        file: File?,
        departmentId: String,
        driverId: String,
        email: String,
        message: String,
        topicId: String,
        oldCache: Boolean
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.helpcenter.ContactUsResponse>>
}
