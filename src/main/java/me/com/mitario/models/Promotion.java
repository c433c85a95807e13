package me.com.mitario.models;

/**
 * A promotion message for the driver, with whether the driver has read it.
 */
public class Promotion {

    public String id;
    public String title;
    public String description;
    public String startDate;
    public String endDate;
    private boolean read;

    public Promotion(String id, String title, String description, String startDate, String endDate, boolean read) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }
}
