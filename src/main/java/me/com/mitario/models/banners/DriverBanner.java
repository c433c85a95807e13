package me.com.mitario.models.banners;

/**
 * A banner shown to the driver: its text, when it runs, and where it leads (url, by type).
 */
public class DriverBanner {

    public final String id;
    public final String title;
    public final String description;
    public final String startDate;
    public final String endDate;
    public final String url;
    public final String type;

    public DriverBanner(String id, String title, String description, String startDate, String endDate, String url,
                        String type) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.url = url;
        this.type = type;
    }
}
