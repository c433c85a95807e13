package me.com.mitario.delivery.endpoint.data;

/**
 * Gson shape of the OrderCustomer that the server sends.
 */
public class OrderCustomerData {
    public String id;
    public String name;
    public String phone;
    public String imei;
    public String photo;
}
