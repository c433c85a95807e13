package me.com.mitario.delivery.events;

/**
 * Event carrying why a delivery bid failed; the reason is set once, at construction.
 */
public class OrderDeliveryBidFailedEvent {

    public BidFailedReason reason;

    public enum BidFailedReason{
        EXPIRED,
        ACCEPTED_OTHER,
        CANCELED,
        TIMEOUT,
        NO_CREDIT,
        UNKNOWN
    }

    public OrderDeliveryBidFailedEvent(BidFailedReason reason){
        this.reason = reason;
    }
}
