/*
 * JSON body for document upload and expiration date calls, serialized with Gson under the server's
 * field names. The five-argument constructor is for uploads and marks the content as Base64. The
 * two-argument one is for date-only updates and leaves file fields null and base64 false.
 */
package me.com.mitario.endpoints.document.request;

import com.google.gson.annotations.SerializedName;

public class DocumentRequest {

    /**
     * Holds the document type, serialized as documentId.
     */
    @SerializedName("documentId") public String documentType;
    @SerializedName("expirationDate") public String expirationDate;
    @SerializedName("fileType") public String fileFormat;
    @SerializedName("driverId") public String driverId;
    @SerializedName("fileContent") public String fileContent;
    @SerializedName("base64") public boolean base64;

    public DocumentRequest(String fileFormat, String fileContent, String driverId, String documentType, String expirationDate) {
        this.fileFormat = fileFormat;
        this.driverId = driverId;
        this.documentType = documentType;
        this.fileContent = fileContent;
        this.expirationDate = expirationDate;
        this.base64 = true;
    }

    /**
     * Gson skips null fields by default, so this form sends only documentId, expirationDate and
     * base64.
     */
    public DocumentRequest(String documentType, String expirationDate) {
        this.documentType = documentType;
        this.expirationDate = expirationDate;
    }
}
