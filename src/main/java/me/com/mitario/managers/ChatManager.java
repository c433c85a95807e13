package me.com.mitario.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.com.mitario.endpoints.ride.data.RideData;
import me.com.mitario.models.Chat;
import me.com.mitario.models.Message;

/**
 * The ride chat of the older screens: the predefined messages that come with the ride data,
 * keyed by id, and the chats sent and received on each ride.
 */
public final class ChatManager {

    private static final ChatManager instance = new ChatManager();

    private final Map<String, Message> messages = new HashMap<>();
    private final Map<String, List<Chat>> chatsByRide = new HashMap<>();
    private RideData cachedRide;

    private ChatManager() {
    }

    public static ChatManager getInstance() {
        return instance;
    }

    public Map<String, Message> getMessages() {
        return messages;
    }

    /** Keeps the ride data, whose messaging list holds the predefined messages. */
    public void cacheRide(RideData rideData) {
        cachedRide = rideData;
        loadMessages();
    }

    /** Reads the predefined messages of the cached ride, if any. */
    public void loadMessages() {
        if (cachedRide == null || cachedRide.messaging == null) {
            return;
        }
        for (RideData.Messaging messaging : cachedRide.messaging) {
            Message message = new Message();
            message.id = messaging.id;
            message.text = messaging.text;
            message.type = messaging.type;
            messages.put(messaging.id, message);
        }
    }

    /**
     * The chat keeps no connection of its own, so ride requests always ask the server to send the
     * predefined messages along.
     */
    public boolean isConnected() {
        return false;
    }

    public void saveChat(Chat chat, String rideName) {
        List<Chat> chats = chatsByRide.get(rideName);
        if (chats == null) {
            chats = new ArrayList<>();
            chatsByRide.put(rideName, chats);
        }
        chats.add(chat);
    }

    public void addChat(Chat chat, String rideName) {
        saveChat(chat, rideName);
    }
}
