/*
 * Runs a help-center issue screen: it lays itself out from the ScreenDetails passed in navigation
 * arguments, takes an optional message and image, and files a support ticket. initViews copies the
 * arguments into fields, wires the listeners and starts the driver-id and emergency-number
 * collectors, and then bindScreenDetails decides which sections and which of the two submit
 * buttons are visible. An attachment tap goes through the storage-permission check to
 * resetAttachment, which either clears the current file or opens the gallery. The picked image is
 * checked by extension and size, and a large one is re-encoded to a cached JPEG. Submitting
 * validates the message and image, chooses the blocked-user or normal request, and pops the back
 * stack after that call returns.
 */
package me.com.mitario.ui.helpcenter.descriptive

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.DescriptiveFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.response.helpcenter.ScreenDetails
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheet
import me.com.mitario.ui.helpcenter.bottomsheet.ImageCompressBottomSheet
import me.com.mitario.ui.helpcenter.descriptive.postTicket as postTicketRequest
import me.com.mitario.ui.helpcenter.descriptive.postTicketForBlockedUser as postTicketForBlockedUserRequest
import me.com.mitario.utils.PhoneDialer
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.Utils
import me.com.mitario.utils.view.*
import java.io.File
import javax.inject.Inject

/**
 * Screen for a single help-center issue; it is also the toolbar's click listener, so toolbar back
 * taps arrive in onBackClicked.
 */
class DescriptiveFragment :
    DescriptiveHiltFragment<DescriptiveFragmentBinding>(R.layout.descriptive_fragment),
    ToolBarView.OnToolBarViewClickListener {

    /**
     * Lazy, so the controller is looked up on first use, after the fragment is attached.
     */
    private val navController by lazy { findNavController() }
    /**
     * The delegate reads the arguments bundle when first accessed, which happens in initViews.
     */
    val navArgs by navArgs<DescriptiveFragmentArgs>()
    val viewModel: DescriptiveViewModel by viewModels()
    /**
     * The `in` test against this array is case-sensitive, so only all-lower or all-upper spellings
     * pass; "Png" or "Jpg" is rejected.
     */
    private val allowedExtensions = arrayOf("JPG", "JPEG", "PNG", "jpg", "jpeg", "png")
    /**
     * Set from the picked file's name in processImage and replaced with "jpeg" once a compressed
     * copy is written; submitTicket sends its current value with the ticket.
     */
    private var extension: String? = null

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    /**
     * Read only through an isInitialized check in onCallEmergencyClicked, so reading it before the
     * first emission does not throw.
     */
    lateinit var emergencyNumber: String
    var driverId: String? = null

    var rideId: String? = null
    /**
     * Null means no attachment; resetAttachment treats a non-null value as "tap again to remove".
     */
    var attachmentFile: File? = null
    /**
     * Written both by decodeBitmapFromUri and by the compression lambda that calls it; the
     * compressed JPEG is encoded from this bitmap.
     */
    var selectedBitmap: Bitmap? = null
    private var screenDetails: ScreenDetails? = null
    private var isBlockedUser: Boolean = false
    private var isOrder: Boolean = false

    /**
     * attachToParent is false because the fragment framework adds the returned root view to the
     * container itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DescriptiveFragmentBinding {
        return DescriptiveFragmentBinding.inflate(
            inflater, container, false
        )
    }

    /**
     * Toolbar back is handed to the activity, so it follows the same path as the system back
     * button.
     */
    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    /**
     * The navigation arguments must be copied into fields before bindScreenDetails and before any
     * listener reads screenDetails, rideId, isBlockedUser or isOrder.
     */
    override fun initViews() {
        screenDetails = navArgs.screenDetails
        rideId = navArgs.rideId
        isBlockedUser = navArgs.isBlocked
        isOrder = navArgs.isOrderIssue

        init()
        bindScreenDetails(screenDetails)

        AnalyticsTracker.getInstance()?.trackDescriptiveScreenViewed()

        binding?.buttonBar?.setClickHandler {
            AnalyticsTracker.getInstance()
                ?.trackMessageUsClicked(
                    screenDetails?.localAwareMessageUsTitle()
                )
            // Toggles the expandable section: a GONE section is shown with an up arrow; in any
            // other visibility state it is hidden and the arrow points down. Only GONE is tested.
            if (binding?.contentLayout?.visibility == View.GONE) {
                binding?.fifthValueText?.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_up_purple, 0
                )
                binding?.contentLayout?.show()
            } else {
                binding?.fifthValueText?.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_dropdown_purple, 0
                )
                binding?.contentLayout?.setHiddenOrInvisible(true)
            }
        }
    }

    private fun init() {
        getDriverId()
        getEmergencyNumber()
        binding?.toolBar?.setOnToolBarViewClickListener(this)
        // Trimmed text decides the error line, so typing only spaces keeps the error shown while
        // any other character hides it.
        binding?.inputText?.setOnTextChanged { s: String ->
            if (s.trim().isNotEmpty())
                binding?.fourthValueText?.setHiddenOrInvisible(true)
            else binding?.fourthValueText?.show()
        }
        binding?.inputText?.setClickHandler { it.requestFocus() }
        binding?.firstValueText?.setOnClickListener { onAttachmentClick(it) }
        binding?.firstButton?.setOnClickListener { onSubmitButtonClick(it) }
        binding?.titleText?.setOnClickListener { onEmergencyClick(it) }
        binding?.secondButton?.setOnClickListener { onSecondarySubmitClick(it) }
    }

    private fun onAttachmentClick(v: View) {
        AnalyticsTracker.getInstance()
            ?.trackAttachmentClicked()
        // Without permission the request is made and this tap ends; onRequestPermissionsResult
        // calls resetAttachment when the first result is a grant.
        if (!hasStoragePermission()) {
            checkStoragePermission()
        } else {
            resetAttachment()
        }
    }

    /**
     * Both submit buttons run the same path; bindScreenDetails decides which one is visible.
     */
    private fun onSubmitButtonClick(v: View) {
        submitTicket()
    }

    private fun onEmergencyClick(v: View) {
        AnalyticsTracker.getInstance()
            ?.trackEmergencyCallClicked()
        onCallEmergencyClicked()
    }

    private fun onSecondarySubmitClick(v: View) {
        submitTicket()
    }

    private fun hasStoragePermission() = RideUtils.hasStoragePermissions(requireContext())

    private fun checkStoragePermission() {
        // When the system says a rationale is due, the dialog explains first and its OK button
        // makes the same request.
        val shouldShowRationale = RideUtils.shouldShowStorageRationale(requireActivity())

        if (shouldShowRationale) {
            showPermissionRationaleDialog()
        } else {
            requestStoragePermission()
        }
    }

    private fun showPermissionRationaleDialog() {
        val builder = AlertDialog.Builder(requireContext())

        builder.setMessage(getString(R.string.need_storage_access))
            .setTitle(getString(R.string.photo_library_unavailable))

        builder.apply {
            setPositiveButton(
                getString(R.string.ok)
            ) { _, _ -> requestStoragePermission() }
        }.create()
            .show()
    }

    private fun requestStoragePermission() {
        // The result returns through onRequestPermissionsResult, matched by
        // PERMISSION_REQUEST_STORAGE.
        requestPermissions(
            RideUtils.getStoragePermissions(),
            PERMISSION_REQUEST_STORAGE
        )
    }

    /**
     * Only fails when messageBoxValidation is exactly true and the field is empty; a null or false
     * flag always passes and hides the error line.
     */
    private fun validateMessage(): Boolean {
        if (screenDetails?.messageBoxValidation == true) {
            if (binding?.inputText?.text.isNullOrEmpty()) {
                binding?.fourthValueText?.show()
                return false
            } else {
                binding?.fourthValueText?.setHiddenOrInvisible(true)
            }
        } else {
            binding?.fourthValueText?.setHiddenOrInvisible(true)
        }
        return true
    }

    /**
     * Same rule for the image: with uploadImageValidation true and attachmentFile null the error
     * line is shown and false is returned.
     */
    private fun validateImageUpload(): Boolean {
        if (screenDetails?.uploadImageValidation == true) {
            if (attachmentFile == null) {
                binding?.secondValueText?.show() ?: return false
                return false
            } else {
                binding?.secondValueText?.setHiddenOrInvisible(true)
            }
        } else {
            binding?.secondValueText?.setHiddenOrInvisible(true)
        }
        return true
    }

    private fun submitTicket() {
        // The || short-circuits, so when the message fails, validateImageUpload is not run and the
        // image error line keeps its previous state.
        if (!validateMessage() || !validateImageUpload()) return

        // If this check fails, no request is sent and a long toast with the connection error
        // string is shown.
        if (Utils.isPermissionGranted(requireContext())) {
            AnalyticsTracker.getInstance()?.trackTicketSubmitted()

            // Every value is read once here and passed by parameter, so the request carries the
            // state at the moment of the tap.
            val attachment = attachmentFile
            val title = getTicketTitle()
            val ext = extension
            // A missing ride id is sent as an empty string.
            val rideIdValue = rideId ?: ""
            val screenId = screenDetails?.id
            val statement = screenDetails?.localeAwareTitle()
            // Blocked users go through a separate request that takes no isOrder flag.
            if (isBlockedUser) {
                postTicketForBlockedUser(
                    attachment,
                    title,
                    ext,
                    rideIdValue,
                    screenId,
                    statement
                )
            } else {
                postTicket(
                    attachment,
                    title,
                    ext,
                    rideIdValue,
                    screenId,
                    statement,
                    isOrder
                )
            }
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.forgot_connection_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Typed text wins; an empty box falls back to the localized screen title, and to "" when
     * screenDetails is null. Example: an empty box on a screen titled "Lost item" gives "Lost
     * item".
     */
    private fun getTicketTitle(): String {
        val text: String = if (binding?.inputText?.text.isNullOrEmpty()) {
            screenDetails?.localeAwareTitle() ?: ""
        } else {
            binding?.inputText?.text.toString()
        }
        return text
    }

    private fun postTicket(
        attachment: File?,
        reason: String,
        extension: String?,
        rideId: String,
        screenId: String?,
        localeAwareTitle: String?,
        isOrder: Boolean
    ) {
        // repeatOnLifecycle cancels the block when the view stops and starts it again on the next
        // start, so an interrupted request runs again from the beginning. Each tap launches its
        // own coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                postTicketRequest(
                    attachment, reason, extension, rideId, screenId, localeAwareTitle, isOrder
                )
                // Leaving the screen after the call returns also ends this collector, because the
                // view lifecycle is destroyed.
                navController.popBackStack()
            }
        }
    }

    private fun postTicketForBlockedUser(
        attachment: File?,
        reason: String,
        extension: String?,
        rideId: String,
        screenId: String?,
        localeAwareTitle: String?
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                postTicketForBlockedUserRequest(
                    attachment, reason, extension, rideId, screenId, localeAwareTitle
                )
                navController.popBackStack()
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created, as registerForActivityResult requires.
     */
    var imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onImagePicked(result)
    }

    private fun onImagePicked(result: ActivityResult) {
        // A cancelled pick is ignored and leaves the current attachment and label as they were.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            processImage(data?.data)
        }
    }

    private fun processImage(uri: Uri?) {
        uri?.let { imageUri ->
            val path = Utils.getRealPathFromUri(requireContext(), imageUri)
            // The extension is everything after the last dot, so "photo.jpg" gives "jpg" and
            // "a.b.png" gives "png". A null path leaves extension
            // null, which fails the check below.
            extension = path?.substring(path.lastIndexOf(".") + 1)
            // Check if file extension is valid
            if (extension !in allowedExtensions) {
                showInvalidExtensionDialog()
                return
            }

            // path is non-null here, since a null path gives a null extension that was rejected
            // above.
            val file = File(path)

            // Check if file size exceeds the maximum allowed size (5 MB)
            if (file.length() / BYTES_PER_MEGABYTE > 5) {
                val sheet = ImageCompressBottomSheet(requireContext())
                sheet.setup {
                    // Decoding runs on the thread that calls this lambda; only the file write
                    // below moves to the IO dispatcher.
                    selectedBitmap = decodeBitmapFromUri(imageUri)
                    val coroutineScope = viewLifecycleOwner.lifecycleScope
                    val cacheDir = requireContext().cacheDir
                    val bitmap = selectedBitmap
                    // This scope is tied to the view's lifecycle. attachmentFile is set on the main
                    // thread only after the JPEG is written, so until then it keeps its previous value
                    // and a required-image submit can still fail validation.
                    coroutineScope.launch {
                        // Store the compressed copy and use it as the attachment
                        val compressedFile = withContext(Dispatchers.IO) {
                            // A fixed file name in the cache directory, so each compression
                            // overwrites the previous copy.
                            File(cacheDir, COMPRESSED_IMAGE_FILE_NAME).also { file ->
                                file.outputStream().use { stream ->
                                    bitmap?.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, stream)
                                }
                            }
                        }
                        // Runs on the main thread, because withContext returns to lifecycleScope's
                        // dispatcher.
                        attachmentFile = compressedFile
                        extension = "jpeg"
                    }
                    // Runs at once, before the coroutine writes the file; the label shows the
                    // Uri's path segment, not the compressed file's name.
                    showAttachmentName(imageUri.path)
                }
                BottomSheet.show(this, sheet)
            } else {
                // File size is valid, proceed with the file
                attachmentFile = file
                // The label shows the Uri path while attachmentFile holds the resolved file path.
                showAttachmentName(imageUri.path)
            }
        }
    }

    private fun decodeBitmapFromUri(uri: Uri): Bitmap {
        // ImageDecoder exists from API 28, so older devices use the MediaStore call.
        val bitmap = if (Build.VERSION.SDK_INT < 28) {
            MediaStore.Images.Media.getBitmap(requireContext().contentResolver, uri)
        } else {
            val source = ImageDecoder.createSource(requireContext().contentResolver, uri)
            ImageDecoder.decodeBitmap(source)
        }
        selectedBitmap = bitmap
        return bitmap
    }

    /**
     * Visibility is driven by nullable flags compared with true or false, so a null flag matches
     * neither branch of a `== false` test. Example: message box on, title and upload both false,
     * gives only the secondary button with the collapsible section hidden.
     */
    private fun bindScreenDetails(screenDetails: ScreenDetails?) {
        binding?.detailText?.text = screenDetails?.localeAwareTitle()
        binding?.messageText?.text = screenDetails?.localeAwareDescription()

        if (screenDetails?.showEmergencyButton == true) {
            binding?.titleText?.show()
            binding?.titleText?.text = screenDetails.localeEmergencyTextBtn()
        } else {
            binding?.titleText?.setHiddenOrInvisible(true) // Hide the emergency button
        }

        // Message Box Section
        if (screenDetails?.isMessageBoxVisible == true) {
            // This flag controls the whole message input, not just its title: when it is not true,
            // the title, input box and footer are all hidden.
            if (screenDetails.isMessageTitleVisible == true) {
                binding?.messageText?.makeScrollableInsideScrollView()
                binding?.noteText?.text = screenDetails.localeAwareMsgBoxTitle()
                binding?.inputText?.hint = screenDetails.localeAwareMessagePlaceHolder()
                // The footer line appears only when a message is required.
                if (screenDetails.messageBoxValidation == true) {
                    binding?.footerText?.show()
                }
            } else {
                binding?.noteText?.setHiddenOrInvisible(true)
                binding?.inputText?.setHiddenOrInvisible(true)
                binding?.footerText?.setHiddenOrInvisible(true)
            }

            // Upload Image Section
            if (screenDetails.isUploadImageVisible == true) {
                binding?.messageText?.makeScrollableInsideScrollView()
                binding?.captionText?.text = screenDetails.localeAwareUploadImageTitle()
                binding?.firstValueText?.hint = screenDetails.localeAwareImagePlaceHolder()
                if (screenDetails.uploadImageValidation == true) {
                    binding?.thirdValueText?.show()
                }
            } else {
                binding?.captionText?.setHiddenOrInvisible(true)
                binding?.firstValueText?.setHiddenOrInvisible(true)
                binding?.thirdValueText?.setHiddenOrInvisible(true)
            }

            // Special case: if neither upload nor message title is visible
            if (screenDetails.isUploadImageVisible == false &&
                screenDetails.isMessageTitleVisible == false
            ) {
                binding?.secondButton?.show()
                binding?.firstButton?.setHiddenOrInvisible(true)
                binding?.contentLayout?.setHiddenOrInvisible(true)
                binding?.divider?.setHiddenOrInvisible(true)
                binding?.buttonBar?.setHiddenOrInvisible(true)
                binding?.messageText?.layoutParams?.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT
                binding?.messageText?.requestLayout()
            }

            // First Button Text
            binding?.firstButton?.text = screenDetails.localeAwareSubmitBtnText()
            // This is the label whose arrow icon initViews swaps when the section is toggled.
            binding?.fifthValueText?.text = screenDetails.localAwareMessageUsTitle()

        } else {
            // Message Box not visible
            binding?.messageText?.layoutParams?.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            binding?.messageText?.requestLayout()
            binding?.secondButton?.setHiddenOrInvisible(true)
            binding?.firstButton?.setHiddenOrInvisible(true)
            binding?.buttonBar?.setHiddenOrInvisible(true)
            binding?.contentLayout?.setHiddenOrInvisible(true)
            binding?.divider?.setHiddenOrInvisible(true)
        }

        // Extra case: emergency button and message title both hidden
        if (screenDetails?.showEmergencyButton == false && screenDetails?.isMessageTitleVisible == false) {
            binding?.space?.show()
        }
    }

    private fun showInvalidExtensionDialog() {
        val builder = AlertDialog.Builder(requireContext())

        builder.setMessage(getString(R.string.invalid_image_extension))
            .setTitle(getString(R.string.error_title_oops))

        builder.apply {
            setPositiveButton(
                getString(R.string.ok)
            ) { dialog, _ -> dialog.dismiss() }
        }.create()
            .show()
    }

    /**
     * The delete icon matches resetAttachment, which clears a set attachment on the next tap.
     */
    private fun showAttachmentName(path: String?) {
        binding?.firstValueText?.text = path
        binding?.firstValueText?.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.ic_delete_image, 0
        )
    }

    private fun onCallEmergencyClicked() {
        // The current area's number wins. The fallback is lateinit and filled only by the
        // collector in getEmergencyNumber, so before the first emission the tap does nothing.
        val emergencyNumber = DriverSessionState.area?.emergencyNumber
            ?: if (this::emergencyNumber.isInitialized) this.emergencyNumber else return
        PhoneDialer.callNumber(requireActivity(), emergencyNumber)
    }

    /**
     * Acts as a toggle: with a file set, it clears the label and attachmentFile; with none, it
     * opens the picker. extension and selectedBitmap keep their last values.
     */
    private fun resetAttachment() {
        if (attachmentFile != null) {
            binding?.firstValueText?.text = ""
            binding?.firstValueText?.hint = getString(R.string.attachment)
            binding?.firstValueText?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_image_upload, 0
            )
            attachmentFile = null
        } else {
            launchImagePicker()
        }
    }

    private fun launchImagePicker() {
        // ACTION_PICK on the external images collection returns a content Uri in the result's
        // data.
        val intent = Intent(
            Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        imagePickerLauncher.launch(intent)
    }

    private fun getDriverId() {
        // CREATED keeps the collector running until the view is destroyed, including while the
        // screen is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                loadDriverId()
            }
        }
    }

    private fun getEmergencyNumber() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                loadEmergencyNumber()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        if (requestCode == PERMISSION_REQUEST_STORAGE) {
            // Only the first grant result is read, so when several storage permissions are
            // requested, the first one decides; a denial does nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                resetAttachment()
            }
        }
    }

    companion object {
        const val ARG_SCREEN_CONTENT = "SCREEN_CONTENT"
        const val ARG_RIDE_ID = "RIDE_ID"
        /**
         * 1024 × 1024, used for the 5 MB size check in processImage.
         */
        private const val BYTES_PER_MEGABYTE = 1048576
        /**
         * The top of Bitmap.compress's 0–100 quality range.
         */
        private const val COMPRESSION_QUALITY = 100
        private const val PERMISSION_REQUEST_STORAGE = 103
        private const val COMPRESSED_IMAGE_FILE_NAME = "CompressedImage.jpeg"

        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance() = DescriptiveFragment()
    }

    /**
     * Nothing is observed from viewModel; results come from the request calls made in postTicket
     * and postTicketForBlockedUser.
     */
    override fun observeViewModel() { }

    override fun setupListeners() { }

}
