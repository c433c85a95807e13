/*
 * Links the driver's current ride to PubNub. It publishes the device location on a timer, sends
 * and receives chat messages on a per-ride chat channel, and relays carpooler details.
 * onStartCommand derives three channel names from the current ride, then either subscribes or
 * sends a chat; once the listener reports a connection, the location timer starts and recent chat
 * history is fetched. Live chat arrays and history entries go through the same id comparison,
 * which tracks the last handled passenger chat id (kept in default shared preferences) and the
 * next outgoing driver number. The static fields pendingChat, latestChat and lastSentChatId are
 * readable by other code.
 */
package me.com.mitario.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.Toast;

import ch.hsr.geohash.GeoHash;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.PubNubException;
import com.pubnub.api.UserId;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNReconnectionPolicy;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.history.PNHistoryItemResult;
import com.pubnub.api.models.consumer.history.PNHistoryResult;
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult;
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult;
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.com.mitario.R;
import me.com.mitario.AppConfig;
import me.com.mitario.utils.LocationServiceConnection;
import me.com.mitario.events.carpool.CarpoolersEvent;
import me.com.mitario.events.chat.ChatEvent;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.managers.ChatManager;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Chat;
import me.com.mitario.models.Driver;
import me.com.mitario.models.Passenger;
import me.com.mitario.models.Ride;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.string.StringUtils;
import me.com.mitario.utils.LocationUtils;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PubNubService extends Service {

    /**
     * Intent extra keys read by onStartCommand: a message id, a free ETA text, and a serialized
     * Chat to send.
     */
    public static final String EXTRA_MESSAGE_ID = "me.com.mitario.extra.MESSAGE_ID";
    public static final String EXTRA_MESSAGE_TEXT = "me.com.mitario.extra.MESSAGE_TEXT";
    public static final String EXTRA_CHAT_PAYLOAD = "me.com.mitario.extra.CHAT_PAYLOAD";

    /**
     * Id of the last handled passenger chat, shaped as prefix plus number such as "P7"; loadSendId
     * seeds it as "P0" when nothing is stored, and both handlers compare new passenger ids against
     * its numeric part.
     */
    public static String lastSentChatId;
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_READ = "READ";
    public static final String CHAT_TYPE_CARPOOLERS_DETAILS = "CARPOOLERS_DETAILS";


    /**
     * Ride name; it is also the channel that location payloads are published to and that carpooler
     * details arrive on.
     */
    private static String rideId;
    /**
     * Chat id prefixes: "D" marks chats this driver sends and "P" marks passenger chats; the rest
     * of the id is parsed as an integer.
     */
    private static final String PREFIX_DRIVER = "D";
    private static final String PREFIX_PASSENGER = "P";

    private static final int HISTORY_COUNT = 10;
    private static final int LOCATION_PERIOD_MS = 3 * 1000;
    /**
     * Value of the "action" int extra that makes onStartCommand unsubscribe from the location
     * channel.
     */
    private static final int ACTION_UNSUBSCRIBE = 99;

    /**
     * Number used for outgoing driver chat ids; it is raised whenever a higher driver id shows up
     * in live messages or history, so new ids keep increasing.
     */
    private int outgoingChatCounter = 0;
    /**
     * Sequence number stamped on each location payload; it only advances when a payload is
     * actually published.
     */
    private int publishedLocationCounter = 0;

    private PubNub pubNub;
    /**
     * Held for the service's whole life: onCreate binds LocationTrackingService through it and
     * onDestroy unbinds it.
     */
    private ServiceConnection serviceConnection = new LocationServiceConnection();
    private TimerTask locationTask;
    private Timer locationTimer;
    private Runnable locationPublisher;
    private SubscribeCallback subscribeCallback;

    /**
     * Newest qualifying passenger chat in the batch being handled; the handlers clear it once it
     * is recorded.
     */
    public static Chat latestChat;
    /**
     * Last driver chat sent by sendChat, kept until a copy of the same id arrives with a status
     * other than PENDING.
     */
    public static Chat pendingChat;
    private String chatChannel;

    /**
     * Last published location, compared against each new fix so an unmoved device publishes
     * nothing.
     */
    protected Location lastLocation;
    private String rideChannel;
    /**
     * Created with the service on its thread, so callbacks from PubNub post back to that thread's
     * looper for toasts and ChatManager updates.
     */
    private Handler handler = new Handler();


    public static final String ACTION_CHAT = "me.com.mitario.services.chat";
    public static final String ACTION_PBCHAT = "me.com.mitario.services.pbchat";

    /**
     * Takes chats broadcast with ACTION_CHAT and republishes them to the chat channel as a
     * one-element envelope, copying id, message id, status, text and malicious flag. The publish
     * result is ignored, and nothing is sent while pubNub is null.
     */
    private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ACTION_CHAT)) {
                final Chat chat = (Chat) intent.getSerializableExtra(ACTION_PBCHAT);

                if (chat == null) {
                    return;
                }

                latestChat = chat;

                PubNubService.ChatMessagePayload chatMessage = new PubNubService.ChatMessagePayload();
                chatMessage.chatId = chat.chatId;
                chatMessage.idMessage = chat.idMessage;
                chatMessage.status = chat.status;
                chatMessage.text = chat.text;
                chatMessage.malicious = chat.isMalicious;

                PubNubService.ChatEnvelope pChat = new PubNubService.ChatEnvelope();
                pChat.chat = Collections.singletonList(chatMessage);

                if (pubNub != null) {
                    pubNub.publish()
                            .message(pChat)
                            .channel(chatChannel)
                            .async(new PNCallback<PNPublishResult>() {
                                @Override
                                public void onResponse(PNPublishResult result, PNStatus status) {
                                }
                            });
                }
            }
        }
    };

    /**
     * On Android 13 and later the receiver is registered as not exported, so only broadcasts from
     * this app reach it; older versions use the plain overload.
     */
    private void registerChatReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CHAT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(chatReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(chatReceiver, intentFilter);
        }
    }


    /**
     * Walks the array from its last element to its first. Passenger ids above the stored threshold
     * become latestChat, so the qualifying entry nearest index 0 wins. Driver ids only update the
     * outgoing counter and may clear pendingChat. Afterwards a non-malicious latestChat is
     * recorded as handled and, if still PENDING, posted as a ChatEvent.
     */
    public void handleChatArray(JSONArray chatArray) throws JSONException {
        if (chatArray == null || chatArray.length() == 0) return;
        for (int i = chatArray.length() - 1; i >= 0; i--) {
            final JSONObject chatObj = chatArray.getJSONObject(i);
            Chat cTemp = new Chat();
            cTemp.idMessage = chatObj.optString("id_message");
            cTemp.chatId = chatObj.optString("id_chat");
            cTemp.status = chatObj.optString("status");
            cTemp.text = chatObj.optString("text");
            cTemp.isMalicious = chatObj.optString("malicious");

            // Incoming passenger messages newer than the last handled one
            if (cTemp.chatId.startsWith(PREFIX_PASSENGER)) {
                // Example: with lastSentChatId "P4", an incoming "P5" gives 5 > 4 and becomes
                // latestChat, while "P3" or "P4" count as already handled. A non-numeric suffix
                // throws NumberFormatException to the caller.
                int avoidCountDriver = Integer.parseInt(cTemp.chatId.substring(1));
                int tempId = Integer.parseInt(lastSentChatId.substring(1));
                if (avoidCountDriver > tempId) {
                    latestChat = cTemp;
                }
            } else {
                // Keeps the counter at least one above the highest driver id seen: counter 3 and
                // id "D5" give 6, so the next sendChat pre-increments to id "D7".
                outgoingChatCounter = Integer.parseInt(cTemp.chatId.substring(1)) + 1 > outgoingChatCounter ? Integer.parseInt(cTemp.chatId.substring(1)) + 1 : outgoingChatCounter;
                Chat chat = PubNubService.pendingChat;
                // Ids match ignoring case; any status other than PENDING, such as READ, ends the
                // wait for that sent chat.
                if (chat != null && chat.chatId.equalsIgnoreCase(cTemp.chatId)) {
                    if (!cTemp.status.equals(STATUS_PENDING)) {
                        pendingChat = null;
                    }
                }
            }
        }

        // A latestChat with a non-empty malicious value is neither recorded nor posted, and it is
        // left in latestChat.
        if (latestChat != null && StringUtils.isEmpty(latestChat.isMalicious)) {
            lastSentChatId = latestChat.chatId;
            // Persisting the number lets loadSendId restore the threshold after a restart, so
            // passenger chats already handled are not posted again.
            saveSendId(Integer.parseInt(lastSentChatId.substring(1)));

            // Only chats still PENDING reach EventBus. Clearing latestChat afterwards makes the
            // next batch start empty.
            if (latestChat.status.equalsIgnoreCase(STATUS_PENDING)) {
                EventBus.getDefault().post(new ChatEvent(latestChat));
            }

            latestChat = null;
        }
    }

    /**
     * Applies the same id rules to history entries. Each entry must be an object whose "chat"
     * array holds the message in element 0, and only id, status and message id are copied. No
     * malicious check is made. Any exception, including a malformed entry, is reported and stops
     * the remaining items.
     */
    public void handleHistoryItems(List<PNHistoryItemResult> items) {
        try {

            for (int i = items.size() - 1; i >= 0; i--) {
                final PNHistoryItemResult item = items.get(i);
                final JSONArray chatArray = new JSONObject(item.getEntry().toString()).getJSONArray("chat");
                final JSONObject chatObj = chatArray.getJSONObject(0);
                Chat cTemp = new Chat();
                cTemp.chatId = chatObj.optString("id_chat");
                cTemp.status = chatObj.optString("status");
                cTemp.idMessage = chatObj.optString("id_message");

                if (cTemp.chatId.startsWith(PREFIX_PASSENGER)) {
                    int avoidCountDriver = Integer.parseInt(cTemp.chatId.substring(1));
                    int temp = Integer.parseInt(lastSentChatId.substring(1));
                    if (avoidCountDriver > temp) {
                        latestChat = cTemp;
                        // The threshold moves inside the loop, so each later entry in iteration
                        // order must beat this id, not just the stored one.
                        lastSentChatId = latestChat.chatId;
                    }
                } else {
                    outgoingChatCounter = Integer.parseInt(cTemp.chatId.substring(1)) + 1 > outgoingChatCounter ? Integer.parseInt(cTemp.chatId.substring(1)) + 1 : outgoingChatCounter;
                    Chat chat = pendingChat;
                    if (chat != null && chat.chatId.equalsIgnoreCase(cTemp.chatId)) {
                        if (!cTemp.status.equals(STATUS_PENDING)) {
                            pendingChat = null;
                        }
                    }
                }
            }
            if (latestChat != null) {

                lastSentChatId = latestChat.chatId;
                saveSendId(Integer.parseInt(lastSentChatId.substring(1)));

                if (latestChat.status.equalsIgnoreCase(STATUS_PENDING)) {
                    EventBus.getDefault().post(new ChatEvent(latestChat));
                }

                latestChat = null;
            }
        } catch (Exception e) {
            ErrorReporter.fromException(e).report();
        }
    }


    /**
     * Requests up to HISTORY_COUNT (10) of the chat channel's most recent messages; an error
     * status is dropped without a report. It is called from the connected-status branch in
     * subscribeChannels.
     */
    public void fetchHistory() {
        pubNub.history()
                .channel(chatChannel)
                .count(HISTORY_COUNT)
                .async(new PNCallback<PNHistoryResult>() {
                    @Override
                    public void onResponse(PNHistoryResult result, PNStatus status) {
                        if (!status.isError()) {
                            final List<PNHistoryItemResult> messages = result.getMessages();
                            handleHistoryItems(messages);
                        }
                    }
                });
    }

    /**
     * Called from onDestroy, so the next run of the service starts from threshold "P0".
     */
    public void clearSendId() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("message_send_id").apply();
    }

    public void loadSendId() {
        lastSentChatId = PREFIX_PASSENGER + PreferenceManager.getDefaultSharedPreferences(this).getInt("message_send_id", 0);
    }

    /**
     * Binds location tracking, registers the chat receiver and loads the stored id before building
     * the client, which uses the driver's id as its user id and reconnects linearly. A
     * PubNubException while configuring becomes an IllegalStateException that fails creation.
     * Nothing is subscribed here; onStartCommand does that.
     */
    public void onCreate() {
        super.onCreate();
        Logger.log("[PubNubService] onCreate");

        final Intent intent = new Intent(this, LocationTrackingService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);

        registerChatReceiver();
        loadSendId();
        final PNConfiguration pnConfiguration;
        try {
            pnConfiguration = new PNConfiguration(new UserId(DriverManager.getInstance().getDriver().id))
                .setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY")
                .setPublishKey("YOUR_PUBNUB_PUBLISH_KEY")
                .setReconnectionPolicy(PNReconnectionPolicy.LINEAR);
        } catch (PubNubException e) {
            throw new IllegalStateException(e);
        }
        pubNub = new PubNub(pnConfiguration);

        // The task body is only built here. subscribeChannels schedules a new task that runs it
        // after connecting.
        locationPublisher = new Runnable() {
            @Override
            public void run() {
                // A missing fix, or one LocationUtils.isSameLocation considers unchanged,
                // publishes nothing and leaves the counter as it was.
                final Location location = LocationTrackingService.getLastLocation();
                if (location == null) return;

                final Location oldLocation = lastLocation;
                if (oldLocation != null && LocationUtils.isSameLocation(oldLocation, location)) return;

                lastLocation = location;
                final LocationPayload payload = new LocationPayload();
                payload.latitude = location.getLatitude();
                payload.longitude = location.getLongitude();
                payload.bearing = location.getBearing();
                // Twelve-character precision for the geohash computed from the same coordinates.
                payload.geohash = GeoHash.geoHashStringWithCharacterPrecision(location.getLatitude(), location.getLongitude(), 12);
                // Pre-increment, so the first published payload carries id 1.
                payload.id = ++publishedLocationCounter;

                // Goes to the rideId channel, the same channel message() reads carpooler details
                // from; the publish result is ignored.
                pubNub.publish()
                        .message(payload)
                        .channel(rideId)
                        .async(new PNCallback<PNPublishResult>() {
                            @Override
                            public void onResponse(PNPublishResult result, PNStatus status) {
                            }
                        });
            }
        };
    }


    /**
     * Unbinds, unregisters the receiver and cancels task and timer so no further location
     * publishes run, then unsubscribes and destroys the client and removes the stored id.
     */
    public void onDestroy() {
        super.onDestroy();
        Logger.log("[PubNubService] onDestroy");

        unbindService(serviceConnection);
        unregisterReceiver(chatReceiver);

        if (locationTask != null) {
            locationTask.cancel();
            locationTask = null;
        }

        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }

        if (pubNub != null) {
            pubNub.unsubscribeAll();
            pubNub.destroy();
        }

        clearSendId();
    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Re-reads the current ride on every start; without a named ride it reports and stops itself.
     * For a ride named "abc", locations use channel "abc", chats "message_abc" and the ride
     * channel "ride.abc".
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("[PubNubService] onStartCommand");

        final Ride ride = AppConfig.getInstance().getCurrentRide();
        if (ride == null || StringUtils.isEmpty(ride.name)) {
            ErrorReporter.fromMessage("Ride is null").report();
            stopSelf();
            return START_NOT_STICKY;
        }

        rideId = ride.name;
        chatChannel = "message_" + ride.name;
        rideChannel = "ride." + ride.name;

        final Bundle intentExtras = intent.getExtras();
        // A start without extras subscribes. A start with extras never subscribes here; it may
        // unsubscribe and may send a chat.
        if (intentExtras == null) {
            subscribeChannels();
        } else {
            final String id = intentExtras.getString(EXTRA_MESSAGE_ID);
            final String text = intentExtras.getString(EXTRA_MESSAGE_TEXT);
            final Chat chat = (Chat) intentExtras.getSerializable(EXTRA_CHAT_PAYLOAD);

            if (intentExtras.getInt("action", 0) == ACTION_UNSUBSCRIBE) {
                unsubscribeChannels();
            }

            // A redelivered start has already had its chat sent before the process went away.
            final boolean redelivered = (flags & START_FLAG_REDELIVERY) != 0;
            // A Chat extra is sent as type "chat"; otherwise a text extra is sent as type "eta",
            // for which sendChat builds its own Chat, so a null chat is fine there.
            if (chat != null && !redelivered) {
                sendChat(chat, id, "chat");
            } else if (text != null && !redelivered) {
                sendChat(chat, text, "eta");
            }
        }

        // After the process is killed, the last intent is delivered again; its send is not
        // repeated.
        return START_REDELIVER_INTENT;
    }

    /**
     * Stores only the numeric part; loadSendId rebuilds the id by adding the passenger prefix.
     */
    public void saveSendId(int id) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("message_send_id", id).apply();
    }

    /**
     * For "eta" a new Chat is built from the text; for "chat" the passed Chat is changed in place.
     * The id is "D" plus the pre-incremented counter, the status starts PENDING, and pendingChat
     * is set before publishing so a later array or history entry with that id can clear it.
     */
    public void sendChat(final Chat pChat, final String text, final String type) {
        Chat chat = pChat;
        if (type == "eta") {
            chat = new Chat();
            chat.text = text;
        }
        chat.chatId = PREFIX_DRIVER + ++outgoingChatCounter;
        chat.type = type;
        chat.status = STATUS_PENDING;

        final ChatMessagePayload chatMessage = new ChatMessagePayload();
        chatMessage.chatId = chat.chatId;
        chatMessage.idMessage = chat.idMessage;
        chatMessage.text = chat.text;
        chatMessage.status = chat.status;
        chatMessage.type = chat.type;

        final ChatEnvelope pChatEnvelope = new ChatEnvelope();
        pChatEnvelope.chat = Collections.singletonList(chatMessage);

        pendingChat = chat;
        final Chat sentChat = chat;
        pubNub.publish()
                .message(pChatEnvelope)
                .channel(chatChannel)
                .async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {

                        if (status.isError()) {
                            // Both outcomes are posted to handler so the toast and ChatManager run
                            // on the service's thread; a failed ETA shows no error.
                            handler.post(() -> showConnectionError(type));
                        } else {
                            handler.post(() -> {
                                if (type == "chat") {
                                    // Only type "chat" is stored in ChatManager, under the name of
                                    // the ride current when the publish succeeds.
                                    ChatManager.getInstance().addChat(sentChat, AppConfig.getInstance().getCurrentRide().name);
                                }
                            });
                        }
                    }

                    private void showConnectionError(String type) {
                        if (type == "chat") {
                            Toast.makeText(getApplicationContext(), R.string.error_conection, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Removes any earlier listener so repeated starts do not stack callbacks, then subscribes to
     * all three channels. The location timer and history fetch wait for the connected status.
     */
    public void subscribeChannels() {
        if (subscribeCallback != null) {
            pubNub.removeListener(subscribeCallback);
        }
        subscribeCallback = new SubscribeCallback() {
            @Override
            public void status(PubNub pubnub, PNStatus status) {
                // Every connected status cancels the old timer and builds a new Timer and
                // TimerTask, since a cancelled one cannot be rescheduled. The task runs at once
                // and then every LOCATION_PERIOD_MS (3 s), and history is fetched after it is
                // scheduled.
                if (status.getCategory() == PNStatusCategory.PNConnectedCategory) {
                    if (locationTimer != null) {
                        locationTimer.cancel();
                    }
                    locationTimer = new Timer();
                    locationTask = new TimerTask() {
                        @Override
                        public void run() {
                            locationPublisher.run();
                        }
                    };
                    locationTimer.scheduleAtFixedRate(locationTask, 0, LOCATION_PERIOD_MS);

                    fetchHistory();
                }
            }

            @Override
            public void message(PubNub pubnub, PNMessageResult message) {

                // Carpooler details are parsed only when chatType is CARPOOLERS_DETAILS and the
                // driver is a shuttle; other messages on this channel are ignored.
                if (message.getChannel().equals(rideId)) {

                    try {
                        Driver driver = DriverManager.getInstance().getDriver();
                        final JSONObject jsonObject = new JSONObject(message.getMessage().toString());
                        final String chatType = jsonObject.optString("chatType");

                        if (CHAT_TYPE_CARPOOLERS_DETAILS.equals(chatType) && driver.isShuttle() ) {
                           final JSONObject carpoolData = jsonObject.getJSONObject("passengers");
                            Type mapType = new TypeToken<Map<String, Passenger>>() {}.getType();

                            // The TypeToken keeps the generic Map<String, Passenger> type, so
                            // ParserUtil is told the element type of the "passengers" object.
                            Map<String, Passenger> passengers = (Map<String, Passenger>) ParserUtil.fromJsonType(carpoolData.toString(), mapType);

                            EventBus.getDefault().post(new CarpoolersEvent(passengers));
                        }

                    } catch (JSONException e) {
                        ErrorReporter.fromException(e).report();
                    }


                } else if (message.getChannel().equals(chatChannel) || message.getChannel().equals(rideChannel)) {
                    try {
                        final JSONObject messageObj = new JSONObject(message.getMessage().toString());
                        final JSONArray chatArray = messageObj.getJSONArray("chat");
                        final JSONObject chatObj = chatArray.getJSONObject(0);
                        // Skip echoes of messages sent by this driver
                        if (chatObj.getString("id_chat").startsWith("D")) return;

                        handleChatArray(chatArray);

                    } catch (Exception e) {
                        ErrorReporter.fromException(e).report();
                    }
                }

            }

            @Override
            public void presence(PubNub pubnub, PNPresenceEventResult presence) {
            }

            @Override
            public void signal(PubNub pubnub, PNSignalResult signal) {
            }

            @Override
            public void uuid(PubNub pubnub, PNUUIDMetadataResult uuid) {
            }

            @Override
            public void channel(PubNub pubnub, PNChannelMetadataResult channel) {
            }

            @Override
            public void membership(PubNub pubnub, PNMembershipResult membership) {
            }

            @Override
            public void messageAction(PubNub pubnub, PNMessageActionResult messageAction) {
            }

            @Override
            public void file(PubNub pubnub, PNFileEventResult file) {
            }
        };
        pubNub.addListener(subscribeCallback);

        pubNub.subscribe()
                .channels(Arrays.asList(rideId, chatChannel, rideChannel))
                .execute();
    }

    /**
     * Leaves only the location channel; the chat and ride channels stay subscribed and the
     * listener stays registered. The timer stops, but a later connected status would start it
     * again.
     */
    public void unsubscribeChannels() {
        pubNub.unsubscribe()
                .channels(Collections.singletonList(rideId))
                .execute();

        if (locationTask != null) {
            locationTask.cancel();
            locationTask = null;
        }

        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }
    }


    /**
     * Serialized as {"chat":[...]}, the shape both handlers read back from live messages and
     * history.
     */
    private static class ChatEnvelope {
        @SerializedName("chat")
        public List<ChatMessagePayload> chat;

    }


    /**
     * Published location body with keys lat, lng, bearing, geohash and id.
     */
    private static class LocationPayload {
        @SerializedName("lat")
        public double latitude;

        @SerializedName("lng")
        public double longitude;

        @SerializedName("bearing")
        public float bearing;

        @SerializedName("geohash")
        public String geohash;

        @SerializedName("id")
        public int id;

    }

    /**
     * Its keys match those the handlers read: id_chat, id_message, status, text and malicious,
     * plus type for chats sent by sendChat.
     */
    private static class ChatMessagePayload {
        @SerializedName("id_chat")
        public String chatId;

        @SerializedName("id_message")
        public String idMessage;

        @SerializedName("status")
        public String status;

        @SerializedName("text")
        public String text;

        @SerializedName("malicious")
        public String malicious;

        @SerializedName("type")
        public String type;

    }
}
