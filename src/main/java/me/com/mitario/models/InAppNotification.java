package me.com.mitario.models;

/**
 * A push message kept for the driver: its text, the page with its details, when it came and its
 * campaign.
 */
public class InAppNotification {

    public final String message;
    public final String detailsUrl;
    public final String timestamp;
    public final String campaignId;

    public InAppNotification(String message, String detailsUrl, String timestamp, String campaignId) {
        this.message = message;
        this.detailsUrl = detailsUrl;
        this.timestamp = timestamp;
        this.campaignId = campaignId;
    }
}
