/*
 * Builds a map of Document objects from a list of DocumentResponse entries. Each entry is keyed by
 * the string form of its document id and gets the name, id, expiry-editability and mandatory flag.
 */
package me.com.mitario.data.datasource.remote.model.response.profile

import me.com.mitario.data.datasource.remote.model.response.DocumentResponse
import me.com.mitario.domain.model.driver.Document

class AreaDocumentResponse {

    var areaDocuments: List<DocumentResponse>? = null

    /**
     * getDocument adds to this map instead of replacing it, so entries from earlier calls remain
     * and a repeated key takes the later document.
     */
    var documents: HashMap<String, Document> = HashMap()


    /**
     * this method returns documents map as area documents
     * @return HashMap
     */
    fun getDocument(documents: List<DocumentResponse>?): HashMap<String, Document> {
        // A null or empty list adds nothing and returns the map unchanged.
        if (documents != null && documents.isNotEmpty()) {
            for (i in documents) {
                val document = Document()
                document.documentName = i.documentName
                document.type = i.documentId
                document.expirationDateEditable = i.expirationDateEditable
                document.mandatory = i.mandatory
                this.documents[document.type.toString()] = document
            }
        }

        return this.documents
    }
}
