package me.com.mitario.events.document;

/**
 * Carries the type of the document whose image was picked.
 */
public class ImagePickedEvent {

    public final String documentType;

    public ImagePickedEvent(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentType() {
        return documentType;
    }
}
