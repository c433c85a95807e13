package me.com.mitario.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DocumentFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.adapter.DocumentUploadAdapter
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.endpoints.document.request.DocumentRequest
import me.com.mitario.utils.BitmapUtils
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.DocumentRules
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.ToastUtils

/**
 * The profile's documents: the area's required documents merged with the ones the driver has sent,
 * one row each; a row's photo is taken with the camera, saved by DocumentRules and uploaded (created
 * when the document has no id yet, updated otherwise).
 */
@AndroidEntryPoint
class DocumentFragment : DocumentBaseFragment<DocumentFragmentBinding>(R.layout.fragment_document),
    DocumentUploadAdapter.OnDocumentUploadClickListener {

    @Inject
    lateinit var driverManager: DriverManager

    @Inject
    lateinit var sharedPrefs: PreferenceStore

    @Inject
    lateinit var documentRules: DocumentRules

    @Inject
    lateinit var deviceUtil: DeviceUtil

    private val viewModel by viewModels<ProfileViewModel>()

    private var selectedDocumentType: String? = null

    private val takePicture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val type = selectedDocumentType ?: return@registerForActivityResult
        if (result.resultCode == Activity.RESULT_OK) onPictureTaken(type)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DocumentFragmentBinding =
        DocumentFragmentBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding?.stepperIndicator?.visibility = View.GONE
        binding?.txtTitle?.text = getString(R.string.documents)
        binding?.recyclerDocuments?.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setupListeners() {
        binding?.btnNext?.setOnClickListener { findNavController().popBackStack() }
    }

    override fun observeViewModel() {
        loadDocuments()
    }

    /** The area's documents first, then the driver's own on top of them, as the driver keeps them. */
    private fun loadDocuments() {
        val driver = driverManager.driver ?: return
        val service = driver.car?.service.orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getAreaDocuments(DriverSessionState.area?.code.orEmpty(), service).collect { area ->
                    when (area) {
                        is Result.Loading -> showProgressDialog()
                        is Result.Success -> {
                            driver.saveAreaDocuments(area.data)
                            viewModel.getDriverDocuments(driver.id.orEmpty(), service).collect { own ->
                                when (own) {
                                    is Result.Loading -> Unit
                                    is Result.Success -> {
                                        hideProgressDialog()
                                        own.data?.let { driver.saveDriverDocuments(it) }
                                        showDocuments()
                                    }
                                    is Result.Failure -> onFailure(own.message)
                                    is Result.Empty -> hideProgressDialog()
                                }
                            }
                        }
                        is Result.Failure -> onFailure(area.message)
                        is Result.Empty -> hideProgressDialog()
                    }
                }
            }
        }
    }

    private fun showDocuments() {
        binding?.recyclerDocuments?.adapter =
            DocumentUploadAdapter(requireContext(), driverManager.driver?.getDocuments(), this)
    }

    override fun onUploadClick(document: String?) {
        val type = document ?: return
        selectedDocumentType = type
        documentRules.saveToPictures(requireContext(), type)
        val file = driverManager.driver?.getDocuments()?.get(type)?.file ?: return
        val uri: Uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
        takePicture.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri))
    }

    private fun onPictureTaken(type: String) {
        val document = driverManager.driver?.getDocuments()?.get(type) ?: return
        val path = document.file?.absolutePath
        if (!documentRules.saveDocument(requireContext(), path, type)) {
            ToastUtils.showLongToast(requireContext(), getString(R.string.error_picture))
            return
        }
        val driverId = driverManager.driver?.id.orEmpty()
        val request = DocumentRequest("jpg", BitmapUtils.encodeImageToBase64(path), driverId, type, document.getRequestExpirationDate())
        viewLifecycleOwner.lifecycleScope.launch {
            val upload = if (document.id.isNullOrEmpty()) viewModel.createDocument(request) else viewModel.updateDocument(request, document.id.orEmpty())
            upload.collect { result ->
                when (result) {
                    is Result.Loading -> showProgressDialog()
                    is Result.Success -> {
                        hideProgressDialog()
                        document.id = result.data?.document?.id ?: document.id
                        document.imageUrl = result.data?.document?.imageUrl ?: document.imageUrl
                        showDocuments()
                    }
                    is Result.Failure -> onFailure(result.message)
                    is Result.Empty -> hideProgressDialog()
                }
            }
        }
    }

    private fun onFailure(message: String) {
        hideProgressDialog()
        ToastUtils.showLongToast(requireContext(), message.ifEmpty { getString(R.string.generic_server_error) })
    }
}
