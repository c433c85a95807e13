/*
 * Wraps the upload reply's message and exposes it as a new Document holding the message's S3 URL
 * and id, both null when message is absent.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

import me.com.mitario.domain.model.driver.Document

data class UploadDocumentResponse(
    @SerializedName("message")
    val message: UploadDocumentMessage? = null
) {

    val document: Document
        get() {
            val document = Document()
            document.imageUrl = message?.s3Url
            document.id = message?.id
            return document
        }
}
