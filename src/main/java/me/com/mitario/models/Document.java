package me.com.mitario.models;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A driver's document as the older screens and endpoints keep it: the area's type and name, what
 * the server holds (id, image, expiry), and the file picked on this device.
 */
public class Document implements Serializable {

    /** The type of the driver's own photo. */
    public static final String DRIVER_PICTURE = "driver_picture";

    public String id;
    public String type;
    public String documentName;
    public String imageUrl;
    public Date expirationDate;
    public boolean expirationDateEditable;
    public boolean mandatory;
    public File file;

    /** Uploaded before, or picked and waiting to upload. */
    public boolean isSubmitted() {
        return (imageUrl != null && !imageUrl.isEmpty()) || file != null;
    }

    public boolean isProfilePicture() {
        return DRIVER_PICTURE.equals(type);
    }

    /** The expiry as the server reads it, e.g. 2024-03-01; null when there is none. */
    public String getFormattedExpirationDate() {
        return expirationDate == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(expirationDate);
    }
}
