package me.com.mitario.delivery.endpoint.data;

/**
 * Gson shape of the OrderPayment that the server sends.
 */
public class OrderPaymentData {
    public double amount;
    public double tip;
    public String paymentType;
    public String paymentStatus;
    public String receiptId;
    public double commission;
    public double total;
    public double balance;
    public String description;
    public String reference;
}
