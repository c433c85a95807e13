package me.com.mitario.newSignup.step3

import me.com.mitario.models.Document

/** The sign-up's document upload as its presenter drives it. */
interface UploadDocumentsView {
    fun onDocumentsLoaded(driverDocuments: Map<String, Document>?)
    fun onDocumentUploaded(document: Document?)
    fun showProgress()
    fun hideProgress()
}
