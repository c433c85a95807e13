package me.com.mitario.delivery.endpoint.data;

/**
 * Gson shape of the CrateMapping that the server sends.
 */
public class CrateMappingData {
    public long crateId;
    public String crateCode;
    public String label;
    public String barcode;
    public double weight;
}
