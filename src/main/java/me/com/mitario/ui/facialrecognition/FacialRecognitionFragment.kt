/*
 * Runs a driver's selfie check. The verification data arrives through navigation arguments, and
 * the front camera opens through Fotoapparat. A captured frame is shrunk on a worker thread, then
 * saved with a rotation and shown. The saved file path goes through the view model, whose Result
 * flow switches the screen to a success or failure state. The confirm button's label acts as the
 * screen's state, so each handler that sets the label also decides what the next tap does. Two
 * delayed callbacks, one for the skip button and one for screen expiry, read previewActive and
 * skipAvailable when they fire.
 */
package me.com.mitario.ui.facialrecognition

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.databinding.FragmentFacialRecognitionBinding
import io.fotoapparat.Fotoapparat
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.front
import java.io.File
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.endpoints.taxiposition.data.DriverVerification
import me.com.mitario.domain.manager.FacialRecognitionManager
import me.com.mitario.utils.BitmapUtils
import me.com.mitario.utils.BitmapUtils2
import me.com.mitario.utils.CameraSettings
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.NotificationHelper
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.string.StringUtils
import me.com.mitario.utils.view.setGone
import me.com.mitario.utils.view.show

/**
 * Overrides the base fragment's createBinding, initViews, setupListeners and observeViewModel
 * hooks. observeViewModel reads driverVerification, so it only arms the expiry timer if initViews
 * has already stored that value.
 */
class FacialRecognitionFragment :
    FacialRecognitionBaseFragment<FragmentFacialRecognitionBinding>(R.layout.fragment_facial_recognition) {

    private val viewModel: FacialRecognitionViewModel by viewModels()
    private val args: FacialRecognitionFragmentArgs by navArgs()

    @Inject
    lateinit var parserUtil: ParserUtil

    @Inject
    lateinit var preferences: PreferenceStore

    @Inject
    lateinit var deviceUtils: DeviceUtil

    @Inject
    lateinit var facialRecognitionManager: FacialRecognitionManager

    /**
     * Stays null until startCamera runs, and also stays null if binding was null at that time. Any
     * previous instance is stopped before it is replaced, and it is stopped again in onDestroy.
     */
    private var fotoapparat: Fotoapparat? = null
    /**
     * Supplies the camera configuration passed to each new Fotoapparat; here it is fixed to the
     * default settings.
     */
    private var cameraSettings: me.com.mitario.utils.CameraSettings =
        me.com.mitario.utils.CameraSettings.DefaultCameraSettings

    /**
     * Written on a worker thread in resizeBitmapAndStore and read on the main thread after a post.
     * While it is still null, submitPicture sends nothing.
     */
    private var capturedBitmap: Bitmap? = null
    /**
     * Main-looper handler created in initViews, used for the expiry timer and to return from the
     * worker thread. Before initViews runs it is null, so posts through it are silently skipped.
     */
    private var mainHandler: Handler? = null

    /**
     * showFailureState writes false into this object's canSkipVerification, so skipping cannot be
     * re-armed from it.
     */
    private var driverVerification: DriverVerification? = null

    /**
     * Set only when scheduleSkip finds skipping allowed. Success, failure and a failed server skip
     * clear it. updateSkipButton checks it together with previewActive.
     */
    private var skipAvailable = false
    /**
     * Holds the rotated file written by displayBitmap. It is sent to the server and deleted on
     * success or failure, and it is null until the first capture is shown.
     */
    private var photoPath: String? = null
    /**
     * Either this flag or the live permission check lets the camera start. The permission callback
     * only records the result and opens nothing, so the user must tap again after granting.
     */
    private var cameraPermissionGranted = false

    /**
     * Registered while the fragment is constructed, as AndroidX requires activity-result launchers
     * to be registered before the fragment starts.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            onPermissionResult(isGranted)
        }

    /**
     * Non-cancelable dialog shown around each network call. Every collect loop dismisses it after
     * each emitted result, Loading included.
     */
    private var progressDialog2: ProgressDialog? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentFacialRecognitionBinding.inflate(
        layoutInflater,
        container,
        false
    )

    /**
     * Sets the shared active flag and prepares the dialog and handler. When no verification data
     * was passed, it shows the failure state and returns, leaving driverVerification null so
     * neither timer gets armed.
     */
    override fun initViews() {
        fragmentActive = true

        progressDialog2 = ProgressDialog(requireActivity()).apply {
            setCancelable(false)
            setMessage(getString(R.string.loading))
        }

        mainHandler = Handler(Looper.getMainLooper())

        val data = args.driverVerification
        if (data == null) {
            showFailureState(null)
            return
        }

        driverVerification = args.driverVerification

        // Initialize message & button text
        binding?.instructionText?.text = driverVerification?.message
        // The take_selfie label routes the first confirm tap to startSelfieCapture.
        binding?.confirmButton?.text = getString(R.string.take_selfie)

        // Arm skip timer if allowed
        scheduleSkip()
    }

    /**
     * The retry button sends the server skip request and the left guide image resets the capture.
     * The handler names, not the view names, say what each tap does.
     */
    override fun setupListeners() {
        binding?.confirmButton?.setOnClickListener { view -> onMainButtonClick(view) }
        binding?.cancelButton?.setOnClickListener { view -> onRetakeClick(view) }
        binding?.retryButton?.setOnClickListener { view -> onVerifyClick(view) }
        binding?.leftGuideImage?.setOnClickListener { view -> onRetryClick(view) }
    }

    /**
     * The expiry is given in seconds, so 120 becomes 120000 ms. When it fires,
     * onVerificationExpired acts only if the expiry was positive and no preview is active. An
     * expiry of 0 posts at once and then does nothing.
     */
    override fun observeViewModel() {
        val verificationData = driverVerification
        if (verificationData != null) {
            val delayMs = verificationData.verificationScreenExpiry * 1000L
            mainHandler?.postDelayed({
                onVerificationExpired(verificationData.verificationScreenExpiry)
            }, delayMs)
        }
    }

    /* ---------------- CAMERA ---------------- */

    private fun onPermissionResult(granted: Boolean) {
        cameraPermissionGranted = granted
    }

    /**
     * Returns whether the camera started, so callers can choose between showing the preview and
     * asking for permission. The live check means a permission granted outside this screen also
     * counts.
     */
    private fun startCameraIfPermitted(): Boolean {
        val permission = CAMERA_PERMISSION
        val permissionState = ContextCompat.checkSelfPermission(
            requireActivity(),
            permission
        )
        if (cameraPermissionGranted || permissionState == PackageManager.PERMISSION_GRANTED) {
            startCamera()
            return true
        }
        return false
    }

    /**
     * Stops the previous session before building a new one, so the front camera is released before
     * it is opened again. Camera errors are only printed and logged.
     */
    private fun startCamera() {
        fotoapparat?.stop()
        fotoapparat = binding?.cameraView?.let { cameraView ->
            Fotoapparat(
                context = requireActivity(),
                view = cameraView,
                lensPosition = front(),
                scaleType = ScaleType.CenterCrop,
                cameraConfiguration = cameraSettings.parameters,
                cameraErrorCallback = { error ->
                    error.printStackTrace()
                    Log.e("Fotoapparat", "Camera Image Error " + error.message)
                },
                logger = loggers(logcat())
            )
        }

        fotoapparat?.start()
    }

    /* ---------------- ACTIONS ---------------- */

    private fun onMainButtonClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastTapTime > 1000) {
            lastTapTime = SystemClock.elapsedRealtime()
            val currentText = binding?.confirmButton?.text.toString()

            when (currentText) {
                getString(R.string.take_picture) -> {
                    takePicture()
                }

                getString(R.string.take_selfie) -> {
                    startSelfieCapture()
                }

                getString(R.string.submit) -> {
                    submitPicture()
                }

                getString(R.string.button_ok) -> {
                    closeFragment()
                }
            }
        }
    }

    /**
     * Goes back from reviewing a capture to a live preview. previewActive is set first, so a skip
     * or expiry callback firing now leaves the screen alone. If permission is missing, a request
     * appears instead, yet the label still becomes take_picture.
     */
    private fun onRetakeClick(view: View) {
        previewActive = true

        // Hide captured image
        binding?.topStatusImage?.let { it.setGone() }

        // Show selfie guide UI
        showCameraPreview()
        binding?.cancelButton?.let { it.setGone() }

        // Restore primary action
        binding?.confirmButton?.text = getText(R.string.take_picture)
    }

    /**
     * Without a network connection only a toast appears and no request is made.
     */
    private fun onVerifyClick(view: View) {
        if (!deviceUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.showShortToast(
                requireActivity(),
                getString(R.string.error_conection)
            )
            return
        }
        skipVerificationService()
    }

    private fun onRetryClick(view: View) {
        resetCaptureState()
    }

    /* ---------------- SKIP LOGIC ---------------- */

    private fun scheduleSkip() {
        val data = driverVerification ?: return
        if (!data.canSkipVerification) return

        skipAvailable = true

        binding?.confirmButton?.postDelayed(
            { onSkipTimerElapsed() },
            data.skipAfter * 1000L
        )
    }

    private fun onVerificationExpired(verificationScreenExpiry: Int) {
        if (verificationScreenExpiry > 0 && !previewActive) {
            skipVerificationFromApp()
        }
    }

    private fun onSkipTimerElapsed() {
        updateSkipButton()
    }

    /**
     * Shows the retry button and stores the in-progress flag only when skipping is allowed and no
     * preview is active; otherwise it hides the button. Later calls from reset, success or a
     * failed skip can therefore hide the button again.
     */
    private fun updateSkipButton() {
        if (skipAvailable && !previewActive) {
            preferences.putValue(
                "driver_facial_recognition_inprogress",
                true
            )
            binding?.retryButton?.let { it.show() }
        } else {
            binding?.retryButton?.let { it.setGone() }
        }
    }

    /**
     * Restores the first prompt. previewActive is cleared before updateSkipButton runs, so the
     * skip button can reappear if skipping is still allowed.
     */
    private fun resetCaptureState() {
        previewActive = false
        binding?.confirmButton?.text = getString(R.string.take_selfie)
        binding?.confirmButton?.isEnabled = true
        binding?.overlayFrame?.let { it.setGone() }
        binding?.topStatusImage?.let { it.setGone() }
        binding?.bottomStatusImage?.let { it.show() }
        binding?.instructionText?.let { it.show() }
        updateSkipButton()
    }

    /**
     * The overlay is shown only when the camera actually started; otherwise the permission request
     * is launched.
     */
    private fun showCameraPreview() {
        if (startCameraIfPermitted()) {
            binding?.overlayFrame?.visibility = View.VISIBLE
        } else {
            requestCameraPermission()
        }
    }


    /**
     * When the camera starts, the label switches to take_picture and the other indicators are
     * hidden. When permission is missing, only the request appears and the label stays, so the
     * next tap tries again.
     */
    private fun startSelfieCapture() {
        if (startCameraIfPermitted()) {
            binding?.confirmButton?.text = getString(R.string.take_picture)
            binding?.confirmButton?.isEnabled = true
            binding?.retryButton?.let { it.setGone() }
            binding?.bottomStatusImage?.let { it.setGone() }
            binding?.instructionText?.let { it.setGone() }
            binding?.topStatusImage?.let { it.setGone() }
            previewActive = true
            binding?.overlayFrame?.visibility = View.VISIBLE
        } else {
            requestCameraPermission()
        }
    }

    /**
     * The capture arrives asynchronously. Only a non-null bitmap changes the UI: the label moves
     * to submit and the cancel button offers a retake.
     */
    private fun takePicture() {
        fotoapparat?.takePicture()?.toBitmap()?.whenAvailable { bitmapPhoto ->
            bitmapPhoto?.let { photo ->
                photo.bitmap?.let { bitmap ->
                    processBitmapInBackground(bitmap)
                    binding?.instructionText?.let { it.setGone() }
                    binding?.bottomStatusImage?.let { it.setGone() }
                    previewActive = true
                    binding?.overlayFrame?.let { it.setGone() }
                    binding?.confirmButton?.text = getString(R.string.submit)
                    binding?.cancelButton?.let { it.show() }
                }
            }
        }
        // Issues a separate capture whose result is written as test.png in the app-specific
        // external photos directory. It does not affect capturedBitmap or photoPath.
        fotoapparat?.takePicture()?.saveToFile(
            File(requireActivity().getExternalFilesDir("photos"), "test.png")
        )
    }

    /**
     * Creates a new single-thread executor on each call, so the resize runs off the main thread.
     */
    private fun processBitmapInBackground(bitmap: Bitmap) {
        Executors.newSingleThreadExecutor().execute {
            resizeBitmapAndStore(bitmap)
        }
    }

    /**
     * Images wider or taller than 900 px are scaled. For example, 1200 x 1600 is scaled, while 800
     * x 900 is kept, since only sizes above 900 count. The display step is posted to the main
     * looper because it touches views. Any exception is printed and nothing is shown.
     */
    private fun resizeBitmapAndStore(bitmap: Bitmap) {
        runCatching {
            val needsResize = bitmap.width > MAX_IMAGE_SIZE || bitmap.height > MAX_IMAGE_SIZE
            capturedBitmap = if (needsResize) {
                BitmapUtils2.scaleBitmap(bitmap, MAX_IMAGE_SIZE)
            } else {
                bitmap
            }
            mainHandler?.post { displayStoredBitmap() }
        }.onFailure { it.printStackTrace() }
    }

    private fun displayStoredBitmap() {
        capturedBitmap?.let { displayBitmap(it) }
    }

    /**
     * Saves the bitmap rotated by the front camera's current orientation, then decodes the saved
     * file for the preview, so the user sees what will be uploaded. If saving returns null,
     * photoPath becomes null and serviceFacialRecognition refuses to submit.
     */
    private fun displayBitmap(bitmap: Bitmap) {
        val rotation = getCameraOrientation(requireActivity())
        val savedFile =
            BitmapUtils.saveBitmapToFile(bitmap, requireActivity(), rotation.toFloat())
        photoPath = savedFile?.path

        binding?.topStatusImage?.setImageBitmap(
            photoPath?.let { BitmapUtils2.decodeBitmapFromPath(requireActivity(), it) }
        )

        binding?.topStatusImage?.let { it.show() }
    }

    private fun requestCameraPermission() {
        requestPermissionLauncher.launch(CAMERA_PERMISSION)
    }

    /**
     * Shows the success icon and the message in bold 30sp purple text. The button becomes
     * button_ok so the next tap closes the screen, skipping is turned off and the saved photo is
     * deleted.
     */
    private fun showSuccessState(message: String?) {
        binding?.topStatusImage?.let { it.setGone() }
        binding?.bottomStatusImage?.setImageResource(R.drawable.ic_face_success)
        skipAvailable = false

        binding?.instructionText?.text = message
        binding?.instructionText?.setTextColor(
            ContextCompat.getColor(requireActivity(), R.color.defaultPurpleColor)
        )
        binding?.instructionText?.setTypeface(null, Typeface.BOLD)
        binding?.instructionText?.textSize = 30f

        binding?.bottomStatusImage?.let { it.show() }
        binding?.instructionText?.let { it.show() }

        binding?.confirmButton?.text = getString(R.string.button_ok)
        binding?.confirmButton?.isEnabled = true

        binding?.overlayFrame?.let { it.setGone() }

        BitmapUtils2.deleteFile(photoPath)

        updateSkipButton()
    }

    /**
     * Used after a rejected upload and from initViews when no data was passed, in which case
     * photoPath and driverVerification are still null. Skipping is turned off on both the data
     * object and the flag, capture controls are hidden, and a null message falls back to
     * verify_failure.
     */
    private fun showFailureState(message: String?) {
        driverVerification?.canSkipVerification = false
        skipAvailable = false

        binding?.topStatusImage?.let { it.setGone() }
        binding?.overlayFrame?.let { it.setGone() }
        binding?.cancelButton?.let { it.setGone() }
        binding?.retryButton?.let { it.setGone() }

        binding?.bottomStatusImage?.setImageResource(R.drawable.ic_face_error)

        binding?.instructionText?.text = message ?: getString(R.string.verify_failure)
        binding?.bottomStatusImage?.let { it.show() }
        binding?.instructionText?.let { it.show() }

        binding?.confirmButton?.text = getString(R.string.button_ok)
        binding?.confirmButton?.isEnabled = true
        BitmapUtils2.deleteFile(photoPath)
        facialRecognitionManager.resetFacialRecognition()
    }

    /**
     * The automatic skip on expiry. It returns at once if the manager reports a verification
     * already started. It reads the model stored in preferences, not the argument, and needs a
     * non-empty string form and an attached fragment. The stored model is cleared right after the
     * coroutine is launched, so a later call finds no data and returns.
     */
    private fun skipVerificationFromApp() {
        if (facialRecognitionManager.verificationStarted) {
            return
        }

        val data =
            preferences.getObject(
                "driver_facial_recognition_model",
                null,
                DriverVerification::class.java
            ) as DriverVerification?

        val hasData = !TextUtils.isEmpty(data?.toString())
        if (!hasData || context == null) return

        progressDialog2?.show()

        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs this block again each time the view re-enters STARTED, and
            // cancels it when the view drops below STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The stored model's canSkipVerification value is what the request receives. A
                // null model ends the block without a request.
                val id = data?.canSkipVerification ?: return@repeatOnLifecycle

                viewModel.skipVerificationFromAppService(id).collect { result ->
                    when (result) {
                        is Result.Loading -> showProgressDialog()

                        is Result.Success -> {
                            hideProgressDialog()
                            // A missing message falls back to the fixed auto-unverified text. The
                            // response and a zeroed start time are stored before the fragment
                            // closes.
                            val message = result.data?.message ?: AUTO_UNVERIFIED_MESSAGE

                            preferences.putValue(
                                "driver_facial_recognition_expiry_response",
                                message
                            )
                            preferences.putValue(
                                "driver_facial_recognition_start_time",
                                0L
                            )
                            closeFragment()
                        }

                        is Result.Failure -> {
                            hideProgressDialog()
                            // An empty server message is replaced by the generic server error
                            // text; the screen stays as it is.
                            if (result.message.isNotEmpty()) {
                                ToastUtils.showLongToast(requireActivity(), result.message)
                            } else {
                                ToastUtils.showLongToast(
                                    requireActivity(),
                                    getString(R.string.generic_server_error)
                                )
                            }
                        }

                        else -> {}
                    }
                    progressDialog2?.dismiss()
                }
            }
        }

        preferences.putValue(
            "driver_facial_recognition_model",
            null
        )
    }

    /**
     * The manual skip from the retry button. verificationStarted is set on every emitted result,
     * Loading included, so an expiry firing later returns early while the flag stays set.
     */
    private fun skipVerificationService() {
        progressDialog2?.show()

        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.skipVerificationService().collect { result ->

                    progressDialog2?.dismiss()
                    facialRecognitionManager.verificationStarted = true
                    when (result) {
                        is Result.Loading -> showProgressDialog()

                        is Result.Success -> {
                            hideProgressDialog()
                            closeFragment()
                        }

                        is Result.Failure -> {
                            hideProgressDialog()
                            // A 403 only hides the skip button and shows a generic toast. Other
                            // failures show the server message and switch the label to button_ok,
                            // so the next tap closes the screen. updateSkipButton then hides the
                            // retry button, since skipAvailable is false.
                            if (result.errorCode == 403) {
                                binding?.retryButton?.let { it.setGone() }
                                skipAvailable = false
                                ToastUtils.showLongToast(
                                    requireActivity(),
                                    getString(R.string.generic_server_error)
                                )
                            } else {
                                skipAvailable = false

                                binding?.instructionText?.text = result.message
                                binding?.instructionText?.let { it.show() }

                                binding?.confirmButton?.text = getString(R.string.button_ok)
                                binding?.confirmButton?.isEnabled = true
                                binding?.overlayFrame?.let { it.setGone() }

                                updateSkipButton()
                            }
                        }

                        else -> {}
                    }
                    progressDialog2?.dismiss()
                }
            }
        }
    }

    /**
     * When no capture exists, nothing is sent. Otherwise the confirm button is disabled and the
     * cancel button hidden, which blocks a second submit while the request runs.
     */
    private fun submitPicture() {
        if (!deviceUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.showShortToast(
                requireActivity(),
                getString(R.string.error_conection)
            )
            return
        }

        submitting = true
        capturedBitmap?.let {
            binding?.confirmButton?.isEnabled = false
            binding?.cancelButton?.let { it.setGone() }
            serviceFacialRecognition()
        }
    }

    private fun serviceFacialRecognition() {
        // Without a saved path, the controls are re-enabled and nothing is sent.
        if (!StringUtils.isNotEmpty(photoPath)) {
            binding?.confirmButton?.isEnabled = true
            binding?.cancelButton?.let { it.show() }
            return
        }

        /** set in progress true */
        facialRecognitionManager.verificationStarted = true

        progressDialog2?.show()
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.serviceFacialRecognition(photoPath.orEmpty()).collect { result ->
                    when (result) {
                        is Result.Loading -> showProgressDialog()
                        is Result.Failure -> {
                            hideProgressDialog()
                            // A failure that carries a message ends in showFailureState. An empty
                            // message counts as retryable: a generic toast appears and the
                            // controls come back, so the same photo can be sent again.
                            if (result.message.isNotEmpty()) {
                                showFailureState(result.message)
                            } else {
                                ToastUtils.showLongToast(
                                    requireActivity(),
                                    getString(R.string.generic_server_error)
                                )
                                binding?.confirmButton?.isEnabled = true
                                binding?.cancelButton?.let { it.show() }
                            }
                        }

                        is Result.Success -> {
                            hideProgressDialog()
                            val response = result.data
                            // Success needs both a response and a true status. Anything else shows
                            // the failure state, and a null response falls back to verify_failure.
                            if (response != null && response.status) {
                                showSuccessState(response.message)
                                facialRecognitionManager.resetFacialRecognition()
                            } else {
                                showFailureState(response?.message)
                            }
                        }

                        else -> {}
                    }
                    progressDialog2?.dismiss()
                }
            }
        }
    }

    /**
     * Resets the manager's state, then leaves through the activity's back handling.
     */
    private fun closeFragment() {
        facialRecognitionManager.resetFacialRecognition()
        requireActivity().onBackPressed()
    }

    /**
     * Stops the camera and clears the shared active flag. If the manager still reports recognition
     * in progress, a notification is shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentActive = false
        fotoapparat?.stop()
        if (facialRecognitionManager.isFacialRecognitionInProgress()) {
            NotificationHelper.showNotification(requireActivity())
        }
    }

    /**
     * Returns the first camera whose facing matches or is unknown. For a front camera with sensor
     * 270 and display rotation 90: (270 + 90 + 360) % 360 = 0. For a back camera with sensor 90
     * and rotation 270: (90 - 270 + 360) % 360 = 180. A missing sensor orientation throws, and the
     * catch returns 0; no matching camera also gives 0.
     */
    private fun getCameraOrientation(
        context: Context,
        cameraFacing: LensPosition = LensPosition.Front
    ): Int {
        val targetFacing = when (cameraFacing) {
            LensPosition.Front -> CameraCharacteristics.LENS_FACING_FRONT
            LensPosition.Back -> CameraCharacteristics.LENS_FACING_BACK
            LensPosition.External -> CameraCharacteristics.LENS_FACING_EXTERNAL
        }

        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        return try {
            for (cameraId in manager.cameraIdList) {
                val characteristics =
                    manager.getCameraCharacteristics(cameraId)

                val facing =
                    characteristics.get(CameraCharacteristics.LENS_FACING)

                // A camera that reports no facing is not skipped and can be chosen.
                if (facing != null && facing != targetFacing) continue

                val sensorOrientation =
                    characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!

                val windowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                val deviceOrientation =
                    when (windowManager.defaultDisplay.rotation) {
                        Surface.ROTATION_90 -> 90
                        Surface.ROTATION_180 -> 180
                        Surface.ROTATION_270 -> 270
                        else -> 0
                    }

                // Front cameras add the display rotation and others subtract it. Adding 360 keeps
                // the value non-negative before the modulo, so the result stays within 0 to 359.
                return if (facing == CameraCharacteristics.LENS_FACING_FRONT)
                    (sensorOrientation + deviceOrientation + 360) % 360
                else
                    (sensorOrientation - deviceOrientation + 360) % 360
            }

            0

        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * fragmentActive belongs to the class, not an instance: initViews sets it true and onDestroy
     * sets it false.
     */
    companion object {
        /**
         * Pixel limit for either side of a capture before it is scaled down.
         */
        private const val MAX_IMAGE_SIZE = 900

        private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        private const val AUTO_UNVERIFIED_MESSAGE = "Auto unverified"

        var fragmentActive: Boolean = false
    }

    /**
     * Starts at 0, so the first tap passes once elapsed real time exceeds 1000 ms.
     */
    private var lastTapTime: Long = 0
    /**
     * True while the camera or a capture is on screen. It keeps the skip button hidden and blocks
     * the automatic skip.
     */
    private var previewActive: Boolean = false
    private var submitting = false
}
