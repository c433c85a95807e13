package me.com.mitario.facial.recognition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.facialrecognition.FacialRecognitionResponse
import providers.ServiceFacialRecognitionUseCase
import providers.SkipVerificationServiceUseCase

/**
 * Sends the driver's selfie (or the skip) to the face verification service and tells the screen
 * the outcome; a success clears the stored verification state.
 */
class FacialRecognitionPresenter(
    private val serviceFacialRecognitionUseCase: ServiceFacialRecognitionUseCase,
    private val skipVerificationServiceUseCase: SkipVerificationServiceUseCase,
    val verificationManager: FacialManager
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var view: FacialRecognitionView? = null
    private var job: Job? = null

    fun attachView(view: FacialRecognitionView) {
        this.view = view
    }

    /** The photo goes as the file at its path, which the repository uploads, as the fragment sends it. */
    fun submitPhoto(photoPath: String?) {
        val path = photoPath ?: return view?.showFailureResId(R.string.verify_failure) ?: Unit
        job = scope.launch {
            serviceFacialRecognitionUseCase(path).collect { onResult(it) { view?.showSuccess(it) } }
        }
    }

    fun skip() {
        job = scope.launch {
            skipVerificationServiceUseCase().collect { onResult(it) { view?.finishFlow() } }
        }
    }

    fun cancel() {
        job?.cancel()
    }

    private fun onResult(result: Result<FacialRecognitionResponse>?, onSuccess: (String) -> Unit) {
        when (result) {
            is Result.Success -> {
                verificationManager.reset()
                onSuccess(result.data?.message.orEmpty())
            }
            is Result.Failure -> view?.showFailure(result.message)
            else -> Unit
        }
    }
}
