package me.com.mitario.delivery.events;

/**
 * Posted when the driver's bid on a delivery offer failed, with the reason.
 */
public class OrderDeliveryBidFailedEvent {

    public enum BidFailedReason {
        CANCELED,
        NO_CREDIT,
        EXPIRED,
        ACCEPTED_OTHER,
        TIMEOUT,
        UNKNOWN
    }

    public final BidFailedReason reason;

    public OrderDeliveryBidFailedEvent(BidFailedReason reason) {
        this.reason = reason;
    }
}
