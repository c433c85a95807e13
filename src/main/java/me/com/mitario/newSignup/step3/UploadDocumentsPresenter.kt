package me.com.mitario.newSignup.step3

import me.com.mitario.R
import me.com.mitario.endpoint.EndpointCallback
import me.com.mitario.endpoints.document.AreaDocumentsResult
import me.com.mitario.endpoints.document.DocumentEndpoint
import me.com.mitario.endpoints.document.UploadDocumentResult
import me.com.mitario.models.Document
import me.com.mitario.profile.CreateAccountNavigator
import java.io.File

/**
 * Loads the documents a new driver of a service must send, and sends each picked photo: a new
 * document is created, one sent before is replaced.
 */
class UploadDocumentsPresenter(
    private val view: UploadDocumentsView,
    private val navigator: CreateAccountNavigator
) {

    fun loadDocumentTypes(serviceType: String?) {
        DocumentEndpoint().getAreaDocuments(serviceType, EndpointCallback<AreaDocumentsResult> { result ->
            if (result.statusCode != 200) navigator.showMessage(R.string.error_conection)
            view.onDocumentsLoaded(result.documents)
        })
    }

    fun uploadDocument(driverId: String, type: String, documentId: String?, file: File, fileFormat: String) {
        view.showProgress()
        val document = Document().apply {
            this.type = type
            this.id = documentId
            this.file = file
        }
        val callback = EndpointCallback<UploadDocumentResult> { result ->
            view.hideProgress()
            view.onDocumentUploaded(result.document)
        }
        if (documentId == null) {
            DocumentEndpoint().createDocument(driverId, document, fileFormat, callback)
        } else {
            DocumentEndpoint().updateDocument(driverId, document, fileFormat, callback)
        }
    }
}
