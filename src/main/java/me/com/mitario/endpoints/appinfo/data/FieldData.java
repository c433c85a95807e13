/*
 * Gson model for one form field in schema and bank-details replies, with each attribute bound to
 * the JSON key named in its annotation. Strings stay null and ints stay 0 when their keys are
 * missing.
 */
package me.com.mitario.endpoints.appinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class FieldData {

    /**
     * One label/value pair from the field's data array.
     */
    public static class Data {

        @SerializedName("label")
        public String label;

        @SerializedName("value")
        public String value;
    }

    @SerializedName("endpoint")
    public String endpoint;

    @SerializedName("data")
    public List<Data> data;

    /**
     * An absent order key leaves 0, which then takes part in sorting like any real value.
     */
    @SerializedName("order")
    public int order;

    @SerializedName("value")
    public String value;

    @SerializedName("label")
    public String label;

    @SerializedName("name")
    public String name;

    /**
     * When absent, max_size and min_size both stay 0.
     */
    @SerializedName("max_size")
    public int maxSize;

    @SerializedName("min_size")
    public int minSize;

    @SerializedName("parent")
    public String parent;

    @SerializedName("parent_data")
    public String parentData;

    @SerializedName("services")
    public String services;

    @SerializedName("type")
    public String type;

    @SerializedName("type_mobile")
    public String typeMobile;

    @SerializedName("mask")
    public String mask;
}
