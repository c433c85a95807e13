package me.com.mitario.delivery.endpoint.data;

/**
 * Gson shape of the ShipmentLineItem that the server sends.
 */
public class ShipmentLineItemData {
    public long productId;
    public String productName;
    public String sku;
    public double quantity;
    public double unitPrice;
    public String unit;
    public double totalPrice;
    public String notes;
}
