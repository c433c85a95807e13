package me.com.mitario.events.chat;

import me.com.mitario.models.Chat;

/**
 * Carries the latest chat message of the ride.
 */
public class ChatEvent {

    public final Chat chat;

    public ChatEvent(Chat chat) {
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }
}
