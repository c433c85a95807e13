package forgetpassword

import ol.FormSubmitService
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Use case for handling forgot password functionality.
 *
 * @property forgetPasswordRepository The repository that performs the request
 */
class ForgetPasswordUseCase(
    private val forgetPasswordRepository: FormSubmitService
) {

    /**
     * Initiates the password reset process for the given email.
     *
     * This function delegates to the repository's requestPasswordReset function.
     *
     * @param email The email address of the user requesting password reset
     * @return Flow emitting the result of the password reset request
     */
    suspend operator fun invoke(email: String): Flow<Result<BaseResponse>> {
        // Returns the repository's flow as is. The email is passed on without trimming or
        // validation here.
        return forgetPasswordRepository.requestPasswordReset(email)
    }
}
