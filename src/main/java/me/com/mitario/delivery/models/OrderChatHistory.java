/*
 * Groups the messages of one chat under its id together with an expiration value, for Gson mapping
 * and Parcel transfer. Equality and hashing use only chatId and require the exact same class. Two
 * histories with the same id but different messages are therefore equal.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderChatHistory implements Parcelable {

    @SerializedName("id")
    public String        chatId;

    @SerializedName("messages")
    public List<OrderChat> messages;

    @SerializedName("expiration")
    public long expiresAt;

    /**
     * With this constructor messages stays null and expiresAt stays 0.
     */
    public OrderChatHistory(String chatId) {
        this.chatId = chatId;
    }

    public OrderChatHistory() {
    }

    public OrderChatHistory(String chatId, long expiresAt, List<OrderChat> messages) {
        this.chatId = chatId;
        this.expiresAt = expiresAt;
        this.messages = messages;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The getClass comparison means an instance of a subclass is never equal to an
        // OrderChatHistory, even with the same chatId.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        OrderChatHistory other = (OrderChatHistory) o;

        return null != this.chatId ? this.chatId.equals(other.chatId) : null == other.chatId;
    }

    @Override
    public int hashCode() {
        return null != this.chatId ? this.chatId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back chatId, then messages, then expiresAt; keep both sides
        // in this order.
        dest.writeString(this.chatId);
        dest.writeTypedList(this.messages);
        dest.writeLong(this.expiresAt);
    }

    public OrderChatHistory(Parcel in) {
        this.chatId = in.readString();
        // writeTypedList stores a length marker first, so a null list written out comes back as
        // null here, and a non-null one comes back as a new ArrayList built with
        // OrderChat.CREATOR.
        this.messages = in.createTypedArrayList(OrderChat.CREATOR);
        this.expiresAt = in.readLong();
    }

    public static final Creator<OrderChatHistory> CREATOR = new Creator<OrderChatHistory>() {
        @Override
        public OrderChatHistory createFromParcel(Parcel source) {
            return new OrderChatHistory(source);
        }

        @Override
        public OrderChatHistory[] newArray(int size) {
            return new OrderChatHistory[size];
        }
    };
}
