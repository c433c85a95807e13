/*
 * Lets a newly registered driver attach an image to each of four document slots and continues to
 * the login screen once every mandatory slot has one. A slot click stores that slot's view tag in
 * documentType, checks storage permissions and opens the image picker. onActivityResult then
 * validates the chosen file and hands it to the presenter, which reports back through
 * onDocumentUploaded. documentType is the shared state that links the click, the picker result and
 * the upload callback. registeredDriver holds the document map that onDocumentsLoaded fills,
 * uploads update and checkMandatoryDocuments reads.
 */
package me.com.mitario.newSignup.step3

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.esafirm.imagepicker.features.ImagePicker
import com.squareup.picasso.Picasso
import me.com.mitario.R
import me.com.mitario.analytics.AnalyticsTracker
import me.com.mitario.managers.AccountManager
import me.com.mitario.models.Document
import me.com.mitario.models.NewDriver
import me.com.mitario.profile.CreateAccountNavigator
import me.com.mitario.ui.activities.LoginActivity
import me.com.mitario.utils.DeviceUtils
import me.com.mitario.utils.DialogUtils
import me.com.mitario.utils.string.StringUtils
import java.io.File

class CreateAccountUploadDocumentsActivity : AppCompatActivity(), UploadDocumentsView {

    /**
     * Created at the end of onCreate, and shown and hidden only through showProgress and
     * hideProgress.
     */
    private lateinit var mProgressDialog: ProgressDialog
    private lateinit var mPresenter: UploadDocumentsPresenter
    /**
     * Read from the intent in onCreate with !!, so the activity fails to start if the extra is
     * absent.
     */
    private lateinit var registeredDriver: NewDriver
    private lateinit var driverId: String
    /**
     * Holds the tag of the slot last clicked, such as "5" or "20", until its upload result
     * arrives. The same value is used as the key in the driver's document map.
     */
    private var documentType: String = ""
    /**
     * Compared with the driver's country acronym to pick the ID label text.
     */
    private val SAUDI_ARABIA_ACRONYM = "SA"

    fun reset() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_account_upload_documents)
        AnalyticsTracker.getInstance().trackScreenView()
        // The presenter must exist before loadRequiredDocuments, which calls into it.
        mPresenter = UploadDocumentsPresenter(this, CreateAccountNavigator(this))
        registeredDriver = intent.getParcelableExtra<NewDriver>("me.com.mitario.extra.NEW_DRIVER")!!
        driverId = intent.getStringExtra("me.com.mitario.extra.DRIVER_ID")!!
        updateCountryLabel(registeredDriver.countryAcronym)
        setupDocumentClickListeners()
        loadRequiredDocuments()
        mProgressDialog = ProgressDialog(this)
        mProgressDialog.setMessage(getString(R.string.loading))
    }

    /**
     * Validation runs in a fixed order: file size first, then readable dimensions, then file
     * extension. Each failure shows a dialog and returns without uploading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val image = ImagePicker.getFirstImageOrNull(data)
        // Nothing happens unless the result came from the image picker and holds at least one
        // image.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data) && image != null) {
            var maximumScore = registeredDriver.score
            // A score of zero or below is raised to 1 before it sets the size limit. For example,
            // 0 or -3 becomes 1, while 4 stays 4; the same value appears in the error text.
            if (maximumScore <= 0) maximumScore = 1
            val maximumFileSize = DeviceUtils.getMaxFileSize(maximumScore)
            if (!DeviceUtils.isFileSizeValid(image.path, maximumFileSize)) {
                val rString = getString(R.string.image_size_error, maximumScore)
                showErrorDialog("", rString)
                return
            }
            val options = BitmapFactory.Options()
            // Only the image header is decoded, so width and height can be read without loading
            // the bitmap into memory.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(image.path, options)
            val imageHeight = options.outHeight
            val imageWidth = options.outWidth
            // BitmapFactory leaves the out dimensions non-positive when the file cannot be
            // decoded, so this flags files that are not images.
            val dimensionsAreInvalid = imageWidth <= 0 || imageHeight <= 0
            if (!dimensionsAreInvalid) {
                // The extension test is case-sensitive, so a path ending in ".JPG" is rejected
                // here.
                if (!image.path.endsWith(".jpg") && !image.path.endsWith(".png")) {
                    val title = resources.getString(R.string.this_file_type_is_not_supported)
                    val message = resources.getString(R.string.file_type_not_supported)
                    showErrorDialog(title, message)
                    return
                }
            } else {
                val title = resources.getString(R.string.invalid_image_title)
                val message = resources.getString(R.string.invalid_image_message)
                showErrorDialog(title, message)
                return
            }
            // currentDocument is null when the driver has no stored document for this slot, in
            // which case a null id is passed on.
            val currentDocument = registeredDriver.getDocument(documentType)
            mPresenter.uploadDocument(driverId, documentType, currentDocument?.id, File(image.path), "jpg")
        }
    }

    /**
     * Handles only the request code used by requestStoragePermissions. Any denied entry shows a
     * toast and stops. Otherwise the picker opens, including when grantResults is empty.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                var permissionDenied = false
                for (permissionResult in grantResults) {
                    if (permissionResult == PackageManager.PERMISSION_DENIED) {
                        permissionDenied = true
                        break
                    }
                }
                // Analytics are recorded only when the system returned results, which separates a
                // real answer from an empty array.
                if (grantResults.isNotEmpty()) {
                    AnalyticsTracker.getInstance().trackPermissionsRequested()
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                            grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        AnalyticsTracker.getInstance().trackPermissionsGranted()
                    } else {
                        AnalyticsTracker.getInstance().trackPermissionsDenied()
                    }
                }
                if (permissionDenied) {
                    Toast.makeText(this,
                            R.string.permissions_error,
                            Toast.LENGTH_LONG).show()
                    return
                }
                startImagePicker()
            }
        }
    }

    /**
     * A null or empty result leaves the driver's existing document map unchanged.
     */
    override fun onDocumentsLoaded(driverDocuments: Map<String, Document>?) {
        if (!driverDocuments.isNullOrEmpty()) {
            registeredDriver.driverDocuments = driverDocuments
        }
    }

    /**
     * A non-null document means success: its slot shows the preview and the map is updated. A null
     * document returns the current slot's views to the empty-label state.
     */
    override fun onDocumentUploaded(document: Document?) {
        if (document != null) {
            updateDocumentView(uploaded = true, document = document)
            Toast.makeText(this, getString(R.string.document_uploaded_message), Toast.LENGTH_LONG).show()
        } else {
            updateDocumentView(uploaded = false, document = null)
            Toast.makeText(this, getString(R.string.error_create_document), Toast.LENGTH_LONG).show()
        }
    }

    override fun showProgress() {
        mProgressDialog.show()
    }

    override fun hideProgress() {
        DialogUtils.dismiss(mProgressDialog)
    }

    private fun navigateToLogin() {
        val accountManager = AccountManager.getInstance()
        accountManager.saveNewDriver(registeredDriver)
        val intent = Intent(this, LoginActivity::class.java)
        // finish removes this screen, so Back from the login screen does not return here.
        intent.putExtra("me.com.mitario.extra.USER_PASSWORD", registeredDriver.carModel)
        startActivity(intent)
        finish()
    }

    /**
     * Asks the presenter for the document types of the driver's service type. The result arrives
     * through onDocumentsLoaded.
     */
    private fun loadRequiredDocuments() {
        mPresenter.loadDocumentTypes(registeredDriver.serviceType)
    }

    private fun setupDocumentClickListeners() {
        findViewById<TextView>(R.id.etDrivingLicense).setOnClickListener { onDrivingLicenseClick(it) }
        findViewById<TextView>(R.id.etAdditionalPapers).setOnClickListener { onAdditionalPapersClick(it) }
        findViewById<TextView>(R.id.etPersonalPicture).setOnClickListener { onPersonalPictureClick(it) }
        findViewById<TextView>(R.id.etVecRegistration).setOnClickListener { onVehicleRegistrationClick(it) }
        findViewById<Button>(R.id.btnContinue).setOnClickListener { onContinueClicked(it) }
        setupUploadOptionListeners()
    }

    /**
     * Each "remove" control only switches its slot back to the label. The uploaded document stays
     * in registeredDriver, so it still counts for the mandatory check.
     */
    private fun setupUploadOptionListeners() {
        findViewById<TextView>(R.id.tvRemovePersonalPicture).setOnClickListener {
            revealPersonalPictureField(it)
        }
        findViewById<TextView>(R.id.tvRemoveDrivingLicense).setOnClickListener {
            revealDrivingLicenseField(it)
        }
        findViewById<TextView>(R.id.tvRemoveAdditionalPapers).setOnClickListener {
            revealAdditionalPapersField(it)
        }
        findViewById<TextView>(R.id.tvRemoveVecRegistration).setOnClickListener {
            revealVehicleRegistrationField(it)
        }
    }

    private fun revealPersonalPictureField(view: View) {
        findViewById<RelativeLayout>(R.id.rlPPImage).visibility = View.GONE
        findViewById<TextView>(R.id.etPersonalPicture).visibility = View.VISIBLE
    }

    private fun revealDrivingLicenseField(view: View) {
        findViewById<RelativeLayout>(R.id.rlDLImage).visibility = View.GONE
        findViewById<TextView>(R.id.etDrivingLicense).visibility = View.VISIBLE
    }

    private fun revealAdditionalPapersField(view: View) {
        findViewById<RelativeLayout>(R.id.rlADImage).visibility = View.GONE
        findViewById<TextView>(R.id.etAdditionalPapers).visibility = View.VISIBLE
    }

    private fun revealVehicleRegistrationField(view: View) {
        findViewById<RelativeLayout>(R.id.rlVRImage).visibility = View.GONE
        findViewById<TextView>(R.id.etVecRegistration).visibility = View.VISIBLE
    }

    private fun onDrivingLicenseClick(view: View) {
        AnalyticsTracker.getInstance().trackDrivingLicenseClick()
        // The view tag is the slot identifier that updateDocumentView and
        // getMissingDocumentMessage match against, so the layout tags must use the same strings.
        documentType = findViewById<TextView>(R.id.etDrivingLicense).tag.toString()
        startDocumentSelection(documentType)
    }

    private fun onAdditionalPapersClick(view: View) {
        AnalyticsTracker.getInstance().trackAdditionalPapersClick()
        documentType = findViewById<TextView>(R.id.etAdditionalPapers).tag.toString()
        startDocumentSelection(documentType)
    }

    private fun onPersonalPictureClick(view: View) {
        AnalyticsTracker.getInstance().trackPersonalPictureClick()
        documentType = findViewById<TextView>(R.id.etPersonalPicture).tag.toString()
        startDocumentSelection(documentType)
    }

    private fun onVehicleRegistrationClick(view: View) {
        AnalyticsTracker.getInstance().trackVehicleRegistrationClick()
        documentType = findViewById<TextView>(R.id.etVecRegistration).tag.toString()
        startDocumentSelection(documentType)
    }

    /**
     * When no document map was loaded, the mandatory check is skipped and the driver goes straight
     * to login.
     */
    private fun onContinueClicked(view: View) {
        AnalyticsTracker.getInstance().trackContinueClick()
        if (!registeredDriver.driverDocuments.isNullOrEmpty()) {
            checkMandatoryDocuments()
        } else {
            navigateToLogin()
        }
    }

    private fun showErrorDialog(title: String, message: String) {
        // From Lollipop on, the dialog uses the Material alert theme. Older devices use the
        // default builder.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            @Suppress("DEPRECATION")
            AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
        } else {
            AlertDialog.Builder(this)
        }
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes) { dialog, _ -> dismissDialog(dialog) }
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Resets the document view to its initial state
     * @param label  Text label for the document
     * @param layout Layout that holds the hole document's view
     * @param image  Image View that holds the document's preview. It's always hidden after reset
     */
    private fun resetDocumentView(label: TextView,
                                  layout: RelativeLayout,
                                  image: ImageView) {
        // The label becomes visible again so the slot can be tapped for a new upload.
        label.visibility = View.VISIBLE
        image.setImageDrawable(null)
        layout.visibility = View.GONE
    }

    /**
     * Updates the label and image to show the uploaded document
     * @param label           Text label for the corresponding document type
     * @param layout          Layout that holds the hole document view
     * @param imageUrl        The URI of the uploaded document image
     * @param documentPreview The image view to show the uploaded document preview
     */
    private fun showDocumentImage(label: TextView,
                                  layout: RelativeLayout,
                                  imageUrl: String?,
                                  documentPreview: ImageView) {
        // The label is hidden and the preview layout shown even when imageUrl is empty. In that
        // case no load is started and the ImageView keeps its current content.
        label.visibility = View.GONE
        layout.visibility = View.VISIBLE
        if (StringUtils.isNotEmpty(imageUrl)) {
            // The placeholder is shown while loading and stays in place if the load fails.
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_image_place_holder)
                    .error(R.drawable.ic_image_place_holder)
                    .into(documentPreview)
        }
    }

    /**
     * Stops at the first mandatory document without an id, in the map's iteration order, and names
     * it in a toast. Navigation happens only when no such document is found.
     */
    private fun checkMandatoryDocuments() {
        val driverDocuments = registeredDriver.driverDocuments
        for ((_, value) in driverDocuments) {
            if (value.mandatory) {
                if (value.id.isNullOrEmpty()) {
                    Toast.makeText(this,
                            getMissingDocumentMessage(value.type),
                            Toast.LENGTH_LONG).show()
                    return
                }
            }
        }
        navigateToLogin()
    }

    /**
     * Returns true only when every entry in REQUIRED_PERMISSIONS is granted, and stops at the
     * first denied one.
     */
    private fun hasStoragePermissions(): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            val permissionCheck = ContextCompat.checkSelfPermission(this, permission)
            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    private fun requestStoragePermissions() {
        ActivityCompat.requestPermissions(this,
                REQUIRED_PERMISSIONS,
                PERMISSIONS_REQUEST_CODE)
    }

    /**
     * Allows one image with a camera option and a flat list instead of folders. The choice comes
     * back through onActivityResult.
     */
    private fun startImagePicker() {
        val imagePicker = ImagePicker.create(this)
        imagePicker.single()
        imagePicker.showCamera(true)
        imagePicker.theme(android.R.style.Theme_Material_Light_NoActionBar)
        imagePicker.folderMode(false)
        imagePicker.start()
    }

    /**
     * Maps a slot tag to its "missing" message. For a type outside the four known tags, or a null
     * type, an empty string is returned and the toast is blank.
     */
    private fun getMissingDocumentMessage(type: String?): String {
        when (type) {
            "5" -> return getString(R.string.driving_license_missing_error)
            "6" -> return getString(R.string.additional_docs_missing_error)
            "7" -> return getString(R.string.personal_picture_missing_error)
            "20" -> return getString(R.string.vehicle_registration_missing_error)
        }
        return ""
    }

    private fun updateCountryLabel(countryAcronym: String) {
        // Only an exact match changes the label; any other acronym keeps the layout's default
        // text.
        if (countryAcronym == SAUDI_ARABIA_ACRONYM) {
            findViewById<TextView>(R.id.tvNationalIdLabel)
                    .text = resources.getString(R.string.saudi_id_or_iqama)
        }
    }

    private fun updateDocumentView(uploaded: Boolean, document: Document?) {
        // The returned document is stamped with the current slot tag and stored under that key,
        // replacing any earlier document for the slot. A null document leaves the map as it is.
        document?.type = documentType
        document?.let {
            registeredDriver.putDocument(documentType, it)
        }
        // A documentType outside the four tags updates the map but changes no view.
        when (documentType) {
            "5" -> if (uploaded) {
                showDocumentImage(findViewById(R.id.etDrivingLicense),
                        findViewById(R.id.rlDLImage),
                        document?.imageUrl,
                        findViewById(R.id.ivDLThumb))
            } else {
                resetDocumentView(findViewById(R.id.etDrivingLicense),
                        findViewById(R.id.rlDLImage),
                        findViewById(R.id.ivDLThumb))
            }
            "6" -> if (uploaded) {
                showDocumentImage(findViewById(R.id.etAdditionalPapers),
                        findViewById(R.id.rlADImage),
                        document?.imageUrl,
                        findViewById(R.id.ivADThumb))
            } else {
                resetDocumentView(findViewById(R.id.etAdditionalPapers),
                        findViewById(R.id.rlADImage),
                        findViewById(R.id.ivADThumb))
            }
            "7" -> if (uploaded) {
                showDocumentImage(findViewById(R.id.etPersonalPicture),
                        findViewById(R.id.rlPPImage),
                        document?.imageUrl,
                        findViewById(R.id.ivPPThumb))
            } else {
                resetDocumentView(findViewById(R.id.etPersonalPicture),
                        findViewById(R.id.rlPPImage),
                        findViewById(R.id.ivPPThumb))
            }
            "20" -> if (uploaded) {
                showDocumentImage(findViewById(R.id.etVecRegistration),
                        findViewById(R.id.rlVRImage),
                        document?.imageUrl,
                        findViewById(R.id.ivVRThumb))
            } else {
                resetDocumentView(findViewById(R.id.etVecRegistration),
                        findViewById(R.id.rlVRImage),
                        findViewById(R.id.ivVRThumb))
            }
        }
    }

    /**
     * documentType is set before the permission request, so it still names the right slot when the
     * picker finally returns.
     */
    private fun startDocumentSelection(selectedType: String) {
        documentType = selectedType
        if (hasStoragePermissions()) {
            startImagePicker()
        } else {
            requestStoragePermissions()
        }
    }

    companion object {
        /**
         * Links the permission request to its branch in onRequestPermissionsResult.
         */
        private const val PERMISSIONS_REQUEST_CODE = 1000
        /**
         * Read and write storage must both be granted before the picker opens.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
