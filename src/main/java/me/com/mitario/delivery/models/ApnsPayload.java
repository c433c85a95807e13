package me.com.mitario.delivery.models;

import com.google.gson.annotations.SerializedName;

/**
 * The iOS push part of an order chat message sent through PubNub: the chat's data under "aps".
 */
public class ApnsPayload {

    @SerializedName("aps")
    public Aps aps = new Aps();

    public static class Aps {
        @SerializedName("data")
        public GcmPayload.Data data = new GcmPayload.Data();
    }
}
