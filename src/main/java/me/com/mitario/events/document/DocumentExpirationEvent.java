package me.com.mitario.events.document;

/**
 * Carries the type of the document whose expiry was set.
 */
public class DocumentExpirationEvent {

    public final String documentType;

    public DocumentExpirationEvent(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentType() {
        return documentType;
    }
}
