package me.com.mitario.delivery.endpoint.data;

/**
 * Gson shape of the OrderDriver that the server sends.
 */
public class OrderDriverData {
    public String driverName;
    public String vehiclePlate;
    public String vehicleModel;
    public String photoUrl;
    public String phoneNumber;
    public OrderDriverPositionData position;
}
