package me.com.mitario.domain.model.driver;

import java.io.File;
import java.util.Date;

/**
 * One of the driver's documents: its type (the backend's document id), what the backend holds of
 * it, and the file the driver picked to upload.
 */
public class Document {

    /** The document type of the driver's own picture. */
    private static final String DRIVER_PICTURE_TYPE = "7";

    public String id;
    public String type;
    public String documentName;
    public String imageUrl;
    public Date expirationDate;
    public boolean mandatory;
    public boolean expirationDateEditable;
    public File file;

    public boolean isExpirationDateEditable() {
        return expirationDateEditable;
    }

    public void setExpirationDateEditable(boolean expirationDateEditable) {
        this.expirationDateEditable = expirationDateEditable;
    }

    /** Picked when a local file or a non-empty image URL is present. */
    public boolean hasBeenPicked() {
        return file != null || (imageUrl != null && !imageUrl.isEmpty());
    }

    public boolean isDriverPicture() {
        return DRIVER_PICTURE_TYPE.equals(type);
    }
}
