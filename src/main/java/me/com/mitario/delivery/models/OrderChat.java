/*
 * Holds one chat message of an order, mapped from JSON through the Gson field names and passed
 * between Android components as a Parcel. Two messages are equal when their idChat values match,
 * whatever their other fields hold, and hashCode uses the same key. The flags isUploaded and
 * showRetry start as true and false in both constructors and travel in the Parcel after the nine
 * strings, one byte each.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderChat implements Serializable, Parcelable {

    public static final String IMAGE_TYPE = "image";
    public static final String TEXT_TYPE = "text";
    public static final String CHAT_IMAGE_TYPE = "chat_image";

    @SerializedName("id_chat")
    public String            idChat;

    @SerializedName("id_message")
    public String            idMessage;

    @SerializedName("text")
    public String            text;

    @SerializedName("malicious")
    public String            isMalicious;

    @SerializedName("status")
    public String            status;

    @SerializedName("order_no")
    public String            orderNo;

    @SerializedName("order_status")
    public String            orderStatus;

    @SerializedName("type")
    public String            chatType;

    @SerializedName("image_url")
    public String            imageUrl;

    public boolean           isUploaded = true;

    public boolean           showRetry  = false;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OrderChat)) {
            return false;
        }

        OrderChat other = (OrderChat) o;

        // A null idChat equals only another null idChat.
        return idChat == null ? other.idChat == null : idChat.equals(other.idChat);
    }

    @Override
    public int hashCode() {
        if (idChat == null)
            return 0;

        // For a non-null id the result is 31 * 17 + idChat.hashCode(), i.e. 527 plus the string
        // hash, so chats that are equal by idChat share a bucket.
        int result = 17;

        result = 31 * result + idChat.hashCode();

        return result;
    }

    /**
     * Retained only in source, so it groups the READ and PENDING status strings and serves static
     * checking, with nothing left at run time.
     */
    @Retention (RetentionPolicy.SOURCE)
    public @interface ChatStatus {
        String READ_STATUS    = "READ";
        String PENDING_STATUS = "PENDING";
    }

    public OrderChat() {
        isUploaded = true;
        showRetry = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The defaults set first are
     * overwritten by the flag bytes at the end, where any non-zero byte means true.
     */
    protected OrderChat(Parcel in) {
        isUploaded = true;
        showRetry = false;
        idChat = in.readString();
        idMessage = in.readString();
        text = in.readString();
        isMalicious = in.readString();
        status = in.readString();
        orderNo = in.readString();
        orderStatus = in.readString();
        chatType = in.readString();
        imageUrl = in.readString();
        isUploaded = in.readByte() != 0;
        showRetry = in.readByte() != 0;
    }

    public static final Creator<OrderChat> CREATOR = new Creator<OrderChat>() {
        @Override
        public OrderChat createFromParcel(Parcel in) {
            return new OrderChat(in);
        }

        @Override
        public OrderChat[] newArray(int size) {
            return new OrderChat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idChat);
        dest.writeString(idMessage);
        dest.writeString(text);
        dest.writeString(isMalicious);
        dest.writeString(status);
        dest.writeString(orderNo);
        dest.writeString(orderStatus);
        dest.writeString(chatType);
        dest.writeString(imageUrl);
        dest.writeByte((byte) (isUploaded ? 1 : 0));
        dest.writeByte((byte) (showRetry ? 1 : 0));
    }
}
