package me.com.mitario.delivery.endpoint.data;

/**
 * Gson shape of the OrderDelivery that the server sends.
 */
public class OrderDeliveryData {
    public String title;
    public String id;
    public String referenceCode;
    public String deliverySource;
    public String orderType;
    public String label;
    public boolean isScheduled;
    public boolean isExpress;
    public String notes;
    public double internalDistance;
    public double externalDistance;
    public double internalCost;
    public double externalCost;
    public double codAmount;
    public double deliveryFee;
    public double insurance;
    public String recipientName;
    public String recipientPhone;
    public double pickupLat;
    public double pickupLng;
    public String zone;
    public double dropoffLat;
    public double dropoffLng;
    public String statusText;
    public String channel;
    public long createdAt;
    public long updatedAt;
    public long expiresAt;
    public String paymentReference;
    public double tipAmount;
    public double totalAmount;
    public double balance;
    public boolean isPaid;
    public String status;
    public String paymentType;
    public long scheduledAt;
    public int priority;
    public String comment;
    public OrderCustomerData customer;
    public OrderDriverData driver;
    public String senderName;
    public String receiverName;
    public double weightKg;
    public double volumeM3;
    public OrderPaymentData payment;
    public boolean isReturned;
    public PurchaseRange purchaseRange;
}
