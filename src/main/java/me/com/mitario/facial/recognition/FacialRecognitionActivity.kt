/*
 * Runs a selfie check for a driver. It opens either with a verification object, which starts the
 * capture flow, or with a response string, which goes straight to the failure view. The action
 * button's label serves as the step marker: take selfie, then take picture with the camera shown,
 * then submit, and finally OK. The presenter receives the photo path, skip and cancel requests,
 * and answers through the view methods to show success, failure or errors. Captured frames are
 * scaled on a worker thread, then saved and shown on the main thread. The flags canSkip,
 * selfieTaken and submitting, plus a stored preference, decide when skip appears and when bus
 * failure events are shown.
 */
package me.com.mitario.facial.recognition

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import de.greenrobot.event.EventBus
import io.fotoapparat.Fotoapparat
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.selector.front
import java.util.concurrent.Executors
import kotlinx.android.synthetic.main.facial_recognition_activity.*
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.endpoints.taxiposition.data.DriverVerification
import me.com.mitario.events.facial.VerificationFailedEvent
import me.com.mitario.extensions.AlertHelper
import me.com.mitario.utils.view.hide
import me.com.mitario.utils.view.show
import me.com.mitario.ui.activities.MainActivity
import me.com.mitario.utils.DeviceUtils
import me.com.mitario.utils.ErrorReporter
import me.com.mitario.utils.FileEncoder
import me.com.mitario.utils.Preferences
import me.com.mitario.utils.CameraSettings

/**
 * Screen that acts as the presenter's view, turning each callback into a fixed arrangement of the
 * message, image, camera frame and buttons.
 */
class FacialRecognitionActivity : me.com.mitario.ui.activities.BaseActivity(), me.com.mitario.facial.recognition.FacialRecognitionView {

    /**
     * Never assigned in this class, so the inject call in onCreate must set it before
     * initVerification calls attachView.
     */
    lateinit var presenter: me.com.mitario.facial.recognition.FacialRecognitionPresenter

    /**
     * Only its isOnline check is used, before skipping and before submitting.
     */
    lateinit var deviceUtils: me.com.mitario.utils.NetworkUtils

    /**
     * Read only for the "driver_facial_recognition_inprogress" flag, which gates the skip button.
     */
    lateinit var preferences: me.com.mitario.utils.DeviceIdProvider

    /**
     * It may never be set, so onResume checks isInitialized before using it.
     */
    lateinit var facialManager: me.com.mitario.facial.recognition.FacialManager

    lateinit var progressDialog: ProgressDialog

    private lateinit var handler: Handler

    /**
     * Set only on a launch with the verification extra; a launch with a response string leaves it
     * unset, which is why showFailure guards it.
     */
    private lateinit var driverVerification: DriverVerification

    /**
     * Created lazily once camera permission is granted, so onStart and onStop guard it with
     * isInitialized.
     */
    private lateinit var fotoapparat: Fotoapparat

    private var lastClickTime = 0L

    /**
     * Path of the saved selfie: handed to the presenter on submit and deleted after success or
     * failure.
     */
    private var photoPath: String? = null

    private var canSkip = false

    /**
     * True while the camera step is shown or a capture is waiting; it keeps skip hidden.
     */
    private var selfieTaken = false

    /**
     * Set when a submit begins, after which failure events from the bus are ignored.
     */
    private var submitting = false

    /**
     * Bitmaps wider or taller than this many pixels go through scaleBitmap; smaller ones are kept
     * as they are.
     */
    private val maxImageSize: Int = 900

    /**
     * Cleared at the start of each processing run and set only after the image is saved, so submit
     * before that finds it null.
     */
    private var pendingBitmap: Bitmap? = null

    private var cameraSetup: CameraSettings = CameraSettings.DefaultCameraSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.facial_recognition_activity)
        ButterKnife.bind(this)
        (application as EasyApp).appComponent.inject(this)
        // Created in onCreate, so it posts to the main looper; processBitmapAsync relies on this
        // to touch views.
        handler = Handler()
        initVerification()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        if (::facialManager.isInitialized) {
            if (facialManager.isVerificationInProgress()){
                me.com.mitario.utils.NetworkUtils.checkNetwork(this)
            }
        }
    }

    private fun initVerification() {
        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.loading))
        presenter.attachView(this)
        // Both launchers put an extra, so the bundle exists for them. A missing response string
        // reaches showFailure as null, which then shows verify_failure.
        if (intent.extras!!.containsKey(DRIVER_VERIFICATION_EXTRA)) {
            driverVerification = intent.getParcelableExtra<Parcelable>(DRIVER_VERIFICATION_EXTRA)!! as DriverVerification
            tvMessage.text = driverVerification.message
            buttonAction.text = getString(R.string.take_selfie)
            scheduleSkip()
        } else {
            val responseStr = intent.getStringExtra(DRIVER_VERIFICATION_RESPONSE_EXTRA)
            showFailure(responseStr)
        }
    }

    private fun scheduleSkip() {
        if (driverVerification.canSkipVerification) {
            canSkip = true
            // skipAfter is in seconds: skipAfter 30 posts after 30000 ms. When it fires,
            // updateSkipButton still checks the preference and selfieTaken, so skip may stay
            // hidden.
            buttonAction.postDelayed(
                    { updateSkipButton() }, 1000L * driverVerification.skipAfter)
        }
    }

    private fun bindClickListeners() {
        buttonAction.setOnClickListener {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                // Dispatch is by the current label compared with string resources. Two resources
                // with equal text would take the first branch, and a label matching none does
                // nothing.
                when(buttonAction.text.toString()) {
                    getString(R.string.take_picture) -> {
                        captureImage()
                    }
                    getString(R.string.take_selfie) -> {
                        showSelfieStep()
                    }
                    getString(R.string.submit) -> {
                        submitSelfie()
                    }
                    getString(R.string.button_ok) -> {
                        presenter.cancel()
                        finish()
                    }
                }
            }
        }
        // Retry goes back to the camera step: the next tap captures again. The old pendingBitmap
        // stays until that capture clears it.
        btnRetry.setOnClickListener {
            selfieTaken = false
            showCameraFrame()
            btnRetry.hide()
            buttonAction.text = getText(R.string.take_picture)
        }
        // Checks connectivity before asking the presenter to skip, so an offline tap only shows an
        // alert.
        btnSkip.setOnClickListener {
            if (!deviceUtils.isOnline(this)) {
                AlertHelper.show(this,
                        getString(R.string.error_conection))
                return@setOnClickListener
            }
            presenter.skip()
        }
        cancelAction.setOnClickListener{
          resetCaptureUi()
        }

    }

    /**
     * Returns to the first step without closing. Because selfieTaken is false, skip can show again
     * if the other conditions hold. The camera keeps running.
     */
    private fun resetCaptureUi() {
        selfieTaken = false
        buttonAction.text = getString(R.string.take_selfie)
        buttonAction.isEnabled = true
        cameraFrame.hide()
        imgCaptured.hide()
        imgMessage.show()
        tvMessage.show()
        updateSkipButton()
    }

    /**
     * The bitmap arrives through Fotoapparat's whenAvailable callback. On success the UI switches
     * to submit at once, while scaling and saving finish in the background. A null result is only
     * reported.
     */
    fun captureImage() {
            fotoapparat.takePicture().toBitmap().whenAvailable { result ->
                if (result?.bitmap != null) {
                    processBitmapAsync(result.bitmap)
                    tvMessage.hide()
                    imgMessage.hide()
                    selfieTaken = true
                    cameraFrame.hide()
                    buttonAction.text = getString(R.string.submit)
                    btnRetry.show()
                } else {
                    val err = ErrorReporter
                            .create("FacialRecognitionActivityException in capturing photo library.")
                    err.report()
                }
            }
    }

    companion object {

        @JvmField
        var isStarted = false

        private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

        /**
         * Matched in onRequestPermissionsResult to pick out the camera request.
         */
        private val PERMISSION_REQUEST_CAMERA = 1

        private val DRIVER_VERIFICATION_EXTRA =
                "driver_verification"

        private val DRIVER_VERIFICATION_RESPONSE_EXTRA =
                "driver_verification_response"

        @JvmStatic
        fun launchWithVerification(context: Context, driverVerification: DriverVerification) {
            val intent = Intent(context, FacialRecognitionActivity::class.java)
            intent.putExtra(DRIVER_VERIFICATION_EXTRA, driverVerification)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchWithResponse(context: Context, response: String) {
            val intent = Intent(context, FacialRecognitionActivity::class.java)
            intent.putExtra(DRIVER_VERIFICATION_RESPONSE_EXTRA, response)
            context.startActivity(intent)
        }
    }

    /**
     * Delivered on the main thread under the EventBus naming convention, and only between onStart
     * and onStop, when the activity is registered.
     */
    fun onEventMainThread(event: VerificationFailedEvent) {
        if (!submitting) {
            showFailure(event.message)
        }
    }

    /**
     * Deletes the saved photo and clears canSkip, so updateSkipButton hides skip. The OK label
     * then makes the next tap cancel the presenter and finish.
     */
    override fun showSuccess(message: String) {
        imgCaptured.hide()
        imgMessage.setImageResource(R.drawable.ic_face_success)
        canSkip = false
        tvMessage.text = message
        tvMessage.setTextColor(ContextCompat.getColor(this,
                me.com.mitario.R.color.defaultPurpleColor))
        tvMessage.setTypeface(null, Typeface.BOLD)
        tvMessage.textSize = 30.0f
        imgMessage.show()
        tvMessage.show()
        buttonAction.text = getString(R.string.button_ok)
        buttonAction.isEnabled = true
        cameraFrame.hide()
        me.com.mitario.utils.BitmapUtils2.deleteFile(photoPath)
        updateSkipButton()

    }

    /**
     * Clearing canSkipVerification keeps skip hidden even if the scheduled skip update fires
     * later. This can run before driverVerification exists on a response launch, hence the guard.
     * It also resets the presenter's verification manager.
     */
    override fun showFailure(message: String?) {
        if (::driverVerification.isInitialized) {
            driverVerification.canSkipVerification = false
        }
        canSkip = false
        imgCaptured.hide()
        cameraFrame.hide()
        btnSkip.hide()
        btnRetry.hide()
        imgMessage.setImageResource(R.drawable.ic_face_error)
        tvMessage.text = message
                ?: getString(R.string.verify_failure)
        imgMessage.show()
        tvMessage.show()
        buttonAction.text = getString(R.string.button_ok)
        buttonAction.isEnabled = true
        me.com.mitario.utils.BitmapUtils2.deleteFile(photoPath)
        presenter.verificationManager.reset()

    }

    /**
     * Unlike showFailure, it leaves the captured image, the saved file and the verification
     * manager untouched.
     */
    override fun showError(message: String?) {
        canSkip = false
        tvMessage.text = message
        tvMessage.show()
        buttonAction.text = getString(R.string.button_ok)
        buttonAction.isEnabled = true
        cameraFrame.hide()
        updateSkipButton()
    }

    override fun hideSkipButton() {
        btnSkip.hide()
        canSkip = false
    }

    override fun showFailureResId(resourceId: Int) {
        showFailure(getString(resourceId))
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    override fun onCloseRequested() {
        handleCloseRequest()
    }

    override fun cancelVerification() {
        presenter.cancel()
        finish()
    }

    /**
     * CLEAR_TOP removes activities above an existing MainActivity instance; completeFlow then
     * finishes this screen.
     */
    override fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun finishFlow() {
        completeFlow()
    }

    /** Closing ends the verification without a result. */
    private fun handleCloseRequest() {
        presenter.cancel()
        finish()
    }

    /** The verification is done: back to the main screen. */
    private fun completeFlow() {
        openMainActivity()
        finish()
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        // Only a camera that already exists is restarted here; the first one starts itself in
        // initCameraView.
        if (::fotoapparat.isInitialized) {
            fotoapparat.start()
        }
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (::fotoapparat.isInitialized) {
            fotoapparat.stop()
        }
        isStarted = false
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * super is not called, so back does nothing. The screen closes only through OK or the
     * presenter's callbacks.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    private fun processBitmapAsync(bitmap: Bitmap) {
        pendingBitmap = null
        // A new single-thread executor is made per capture. shutdown after execute lets the queued
        // task finish and then ends the thread.
        val executor = Executors.newSingleThreadExecutor()

        executor.execute {
            try {

                // A 1200x1600 frame exceeds 900 and is scaled; an 800x600 frame is used as it is.
                val scaled = if (bitmap.width > maxImageSize || bitmap.height > maxImageSize) {
                    me.com.mitario.utils.BitmapUtils2.scaleBitmap(bitmap, maxImageSize)
                } else {
                    bitmap
                }
                // Saving and setting pendingBitmap happen on the main thread, since saving also
                // updates imgCaptured.
                handler.post {
                    saveCapturedImage(scaled)
                    pendingBitmap = scaled
                }
            } catch (th: Throwable) {
                AlertHelper.show(this,
                        "Resizing image Exception.")
            }
        }
        executor.shutdown()
    }

    private fun saveCapturedImage(bitmap: Bitmap) {
        // The rotation in degrees comes from findCameraOrientation for the front lens. If saving
        // returns null, photoPath stays null and the image view is shown unchanged.
        val outputImage = me.com.mitario.utils.BitmapUtils.saveBitmapToFile(bitmap, this, findCameraOrientation(this).toFloat())
        photoPath = outputImage?.path
        photoPath?.let { imgCaptured.setImageBitmap(me.com.mitario.utils.BitmapUtils2.decodeBitmapFromPath(this, it)) }
        imgCaptured.show()
    }

    /**
     * Only photoPath reaches the presenter; the bitmap itself is not sent.
     */
    private fun submitImage(bitmap: Bitmap) {
        presenter.submitPhoto(photoPath)
    }

    private fun submitSelfie() {

        if (!deviceUtils.isOnline(this)) {
            AlertHelper.show(this,
                    getString(R.string.error_conection))
        } else {
            // A null bitmap means processing has not finished or failed, so the user gets an alert
            // instead of a submit.
            pendingBitmap?.let {
                submitting = true
                buttonAction.isEnabled = false
                btnRetry.hide()
                submitImage(it)
            } ?: run {
                AlertHelper.show(this,
                        "Image is null")
            }
        }
    }

    private fun showSelfieStep() {
        // hasCameraPermission also creates and starts the camera when permission is granted.
        // Otherwise the request's grant re-clicks this button.
        if (hasCameraPermission()) {
            buttonAction.text = getString(R.string.take_picture)
            buttonAction.isEnabled = true
            btnSkip.hide()
            imgMessage.hide()
            tvMessage.hide()
            imgCaptured.hide()
            selfieTaken = true
            showCameraFrame()
        } else {
            requestCameraPermission()
        }
    }

    private fun showCameraFrame() {
        if (hasCameraPermission()){
            cameraFrame.visibility = View.VISIBLE
        } else {
            requestCameraPermission()
        }
    }

    /**
     * Skip shows only when the in-progress preference is true, canSkip is set, the verification
     * allows skipping and no selfie is in progress.
     */
    private fun updateSkipButton() {
        if (preferences.getBoolean("driver_facial_recognition_inprogress", false)) {
            if (canSkip && driverVerification.canSkipVerification && !selfieTaken) {
                btnSkip.show()
            } else {
                btnSkip.hide()
            }
        } else {
            btnSkip.hide()
        }
    }

    /**
     * The sensor angle is combined with the display rotation. Any lens value not matched falls
     * back to the front lens.
     */
    fun findCameraOrientation(context: Context, lensPosition: LensPosition = LensPosition.Front): Int {
        val requiredCameraSide = when (lensPosition) {
            LensPosition.Front -> CameraCharacteristics.LENS_FACING_FRONT
            LensPosition.Back -> CameraCharacteristics.LENS_FACING_BACK
            LensPosition.External -> CameraCharacteristics.LENS_FACING_EXTERNAL
            else -> CameraCharacteristics.LENS_FACING_FRONT
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            try {
                val cids = cameraManager.cameraIdList
                for (cid in cids) {
                    val characteristics = cameraManager.getCameraCharacteristics(cid)
                    val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                    // A camera that reports no facing value is treated as a match.
                    if (facing != null && facing != requiredCameraSide)
                        continue
                    // Returns from the first matching camera, so later cameras are never checked.
                    val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val deviceOrientation = windowManager.defaultDisplay.rotation
                    val get = when (deviceOrientation) {
                        Surface.ROTATION_90 -> 90
                        Surface.ROTATION_180 -> 180
                        Surface.ROTATION_270 -> 270
                        else -> 0
                    }
                    // Front: sensor 270, rotation 90 gives ((270+90-360)%360+360)%360 = 0. Back:
                    // sensor 90, rotation 0 gives (360+90-0)%360 = 90.
                    return if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        ((sensorOrientation + get - 360) % 360 + 360) % 360
                    } else {  // back-facing
                        (360 + sensorOrientation - get) % 360
                    }


                }
            } catch (e: Exception) {
                // Any failure while reading the cameras yields 0 degrees.
                return 0
            }
        }

        // Reached below Lollipop or when no camera matches the lens.
        return 0
    }

    /**
     * This check has a side effect: when granted, it also creates the camera.
     */
    fun hasCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            initCameraView()
            return true
        }
        return false
    }

    fun initCameraView(){
        // Builds the camera only once, with the center-crop front lens and the configured
        // parameters; camera errors are only logged.
        if (!::fotoapparat.isInitialized) {
            fotoapparat = Fotoapparat(
                    context = this,
                    view = cameraView,
                    scaleType = ScaleType.CenterCrop,
                    lensPosition = front(),
                    cameraConfiguration = cameraSetup.parameters,
                    logger = loggers(logcat()),
                    cameraErrorCallback = {
                        it.stackTrace
                        Log.e("fotoapparat",""+"camera image error "+it.message)
                    })
            fotoapparat.start()
        }
    }

    fun requestCameraPermission() {
            ActivityCompat.requestPermissions(this,
                    CAMERA_PERMISSIONS, PERMISSION_REQUEST_CAMERA)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A grant replays the tap through performClick: with the label still take selfie,
        // showSelfieStep now succeeds. A denial stops the loop and shows the permissions error.
        if (requestCode == PERMISSION_REQUEST_CAMERA) {
            var denied = false
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    buttonAction.performClick()
                } else if (result == PackageManager.PERMISSION_DENIED) {
                    denied = true
                    break
                }
            }
            if (denied) {
                AlertHelper.show(this,
                        getString(R.string.permissions_error))
            }
        }
    }
}
