/*
 * Result of a document upload, holding an S3 URL and an id, both nullable.
 */
package me.com.mitario.data.datasource.remote.model.response

data class UploadDocumentMessage(var s3Url: String? = null
                                 , var id: String? = null
)
