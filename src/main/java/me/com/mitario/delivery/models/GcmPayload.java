package me.com.mitario.delivery.models;

import com.google.gson.annotations.SerializedName;

/**
 * The Android push part of an order chat message sent through PubNub: the chat's data.
 */
public class GcmPayload {

    @SerializedName("data")
    public Data data = new Data();

    public static class Data {
        @SerializedName("type")
        public String type;
        @SerializedName("sender")
        public String sender;
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("text")
        public String text;
        @SerializedName("order_status")
        public String orderStatus;
        @SerializedName("title")
        public String title;
        @SerializedName("body")
        public String body;
    }
}
