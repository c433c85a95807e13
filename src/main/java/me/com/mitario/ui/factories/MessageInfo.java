/*
 * Immutable value holding a title and a message type, plus at most one of a subtitle, a numeric
 * message code or a phone number; the constructor used decides which. Fields a constructor does
 * not take get defaults: the code is 0, the phone number is null, and the subtitle is empty in the
 * last two constructors.
 */
package me.com.mitario.ui.factories;

public class MessageInfo {

    /**
     * Kinds of message entry. Nothing here checks that the type agrees with the payload passed in.
     */
    public enum MessageType {
        MESSAGE,
        CALL_PASSENGER,
        SMS,
        HEADER_MESSAGE,
        HEADER_TELEPHONY
    }

    private final String title;
    private final String subtitle;
    private final MessageType type;
    private final int messageCode;
    private final String phoneNumber;

    public MessageInfo(String title, String subtitle, MessageType type) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        // With this constructor the code reads as 0 and the phone number as null.
        this.messageCode = 0;
        this.phoneNumber = null;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getTitle() {
        return title;
    }

    public MessageType getType() {
        return type;
    }

    public MessageInfo(String title, MessageType type, int messageCode) {
        this.title = title;
        // The subtitle is set to an empty string rather than null, so getSubtitle never returns
        // null for this form.
        this.subtitle = "";
        this.type = type;
        this.messageCode = messageCode;
        this.phoneNumber = null;
    }

    public MessageInfo(String title, MessageType type, String phoneNumber) {
        this.title = title;
        this.subtitle = "";
        this.type = type;
        this.messageCode = 0;
        this.phoneNumber = phoneNumber;

    }

}
