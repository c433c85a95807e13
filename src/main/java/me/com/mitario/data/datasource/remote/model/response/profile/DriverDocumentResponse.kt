/*
 * On first read, indexes driverDocuments into a map of Document objects keyed by document id, and
 * picks out the profile picture during the same pass. Both public getters start the same one-time
 * indexing, so whichever is read first fills both.
 */
package me.com.mitario.data.datasource.remote.model.response.profile

import me.com.mitario.data.datasource.remote.model.response.DocumentResponse
import me.com.mitario.domain.model.driver.Document

class DriverDocumentResponse {

    var driverDocuments: List<DocumentResponse>? = null

    var documents: MutableMap<String, Document> = HashMap<String, Document>()
        get() {
            // Indexing runs only once, so if this is read before driverDocuments is set, the map
            // stays empty afterwards.
            if (!indexed) indexDriverDocuments()
            return field
        }

    var profilePicture: Document? = null
        get() {
            if (!indexed) indexDriverDocuments()
            return field
        }

    /** Gson sets driverDocuments after construction, so the index is built on the first read. */
    @Transient
    private var indexed = false


    private fun indexDriverDocuments() {
        // This is set before the loop because writing to documents below goes through its getter,
        // which would otherwise start indexing again.
        indexed = true
        if (driverDocuments != null && driverDocuments!!.isNotEmpty()) {
            for (i in driverDocuments!!) {
                val document = Document()
                document.documentName = i.documentName
                document.type = i.documentId
                document.expirationDateEditable = i.expirationDateEditable
                document.mandatory = i.mandatory
                document.imageUrl = i.imageUrl

                // If several documents match, the last one in the list becomes profilePicture.
                if (document.isDriverPicture()) {
                    profilePicture = document
                }

                documents[document.type.toString()] = document
            }
        }
    }
}
