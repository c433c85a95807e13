package me.com.mitario.domain.model.driver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import me.com.mitario.utils.DateHelper;

/**
 * A driver's document: its type and name from the area's list, the uploaded image and expiry the
 * server holds, and the file the driver picked on this device.
 */
public class Document {

    /** The type of the driver's own photo, which the profile shows. */
    public static final String DRIVER_PICTURE = "driver_picture";

    private String id;
    private String type;
    private String documentName;
    private String imageUrl;
    private Date expirationDate;
    private boolean expirationDateEditable;
    private boolean mandatory;
    private File file;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getDocumentName() { return documentName; }

    public void setDocumentName(String documentName) { this.documentName = documentName; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public Date getExpirationDate() { return expirationDate; }

    public void setExpirationDate(Date expirationDate) { this.expirationDate = expirationDate; }

    /** The expiry as a row shows it, e.g. 05 March 2027. */
    public String getLabelExpirationDate() {
        return expirationDate == null ? null : new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(expirationDate);
    }

    /** The expiry as an upload sends it; null when none is set. */
    public String getRequestExpirationDate() {
        return expirationDate == null ? null : DateHelper.INSTANCE.getIsoDateFormat().format(expirationDate);
    }

    /** Callers read this flag both as isExpirationDateEditable and as expirationDateEditable. */
    public boolean isExpirationDateEditable() { return expirationDateEditable; }

    public boolean getExpirationDateEditable() { return expirationDateEditable; }

    public void setExpirationDateEditable(boolean expirationDateEditable) { this.expirationDateEditable = expirationDateEditable; }

    public boolean getMandatory() { return mandatory; }

    public void setMandatory(boolean mandatory) { this.mandatory = mandatory; }

    public File getFile() { return file; }

    public void setFile(File file) { this.file = file; }

    public boolean isDriverPicture() { return DRIVER_PICTURE.equalsIgnoreCase(type); }

    /** Picked on this device, or already uploaded. */
    public boolean hasBeenPicked() { return file != null || (imageUrl != null && !imageUrl.isEmpty()); }
}
