/*
 * Keeps a PubNub subscription for each order chat channel, named "chat_" plus the order number,
 * and is driven by start intents whose flags pick subscribe, unsubscribe, their bulk forms, or
 * send. New messages come in two ways: through the one SubscribeCallback, and through a timer
 * started on connect that every 30 s reads recent history of each tracked channel and retries
 * unsent chats. Both paths parse a PushPayload, choose the newest chat whose id starts with "P",
 * compare its number with a per-channel counter in shared preferences, alert or broadcast, and
 * publish it back with status READ. Outgoing ids come from a second per-channel counter, and
 * failed publishes are kept for retry. The service stops itself once its last tracked channel is
 * removed.
 */
package me.com.mitario.delivery.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.google.gson.annotations.SerializedName;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNubException;
import com.pubnub.api.UserId;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNPushType;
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
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.delivery.activities.MessageOrderDeliveryActivity;
import me.com.mitario.delivery.models.ApnsPayload;
import me.com.mitario.delivery.models.GcmPayload;
import me.com.mitario.delivery.models.OrderChat;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.Logger;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.string.StringUtils;

public class HandleOrderDeliveryMessageService extends Service {

	/**
	 * Action of the broadcast sent to the chat screen; the chat travels in it as a Serializable
	 * under EXTRA_CHAT.
	 */
	public static final String ACTION_RECEIVED_MESSAGE = "FILTER_RECEIVED_MESSAGE";
	public static final String EXTRA_CHAT = "chat";
	public static final String EXTRA_ORDER_NO = "order_no";
	public static final String EXTRA_ALL_ORDER_NOS = "all_order_nos";

	/**
	 * Written into the type field of both the GCM and the APNs push data.
	 */
	public static final String PUSH_TYPE_CHAT = "PN_CHAT";

	/**
	 * Delay before reconnecting after an error status; earlier queued reconnects are cleared
	 * first, so several errors in a row leave only one pending.
	 */
	public static final int RECONNECT_DELAY_MS = 5 * 1000;

	/**
	 * Command codes that onStartCommand reads from Intent.getFlags(), not from the intent action;
	 * since the value is 0, an intent with no flags set is treated as a subscribe.
	 */
	public static final byte ACTION_SUBSCRIBE = 0;
	public static final byte ACTION_UNSUBSCRIBE = 1;
	public static final byte ACTION_SUBSCRIBE_ALL = 2;
	public static final byte ACTION_UNSUBSCRIBE_ALL = 3;
	public static final byte ACTION_SEND = 4;

	/**
	 * Id prefixes: "P" marks chats from the other party and "D" chats sent from this device; the
	 * rest of each id is parsed as an int to order chats.
	 */
	public static final String PREFIX_RECEIVED = "P";
	public static final String PREFIX_SENT = "D";

    /**
     * Example: order "123" gives channel "chat_123", and orderNoFromChannel turns it back into
     * "123".
     */
    public static final String CHANNEL_PREFIX = "chat_";

	/**
	 * Preference key that keeps the PubNub user id across launches.
	 */
	private static final String PREF_UUID = "uuid_pub";

	// Persists while the app is running
	public static boolean isConnected = false;
	/**
	 * Static, so it is shared by every instance of the service and replaced on each onCreate.
	 */
	private static PubNub pubNub;
	/**
	 * Channel names this service tracks; it is created in onStartCommand, so the add and remove
	 * paths rely on a start command having run first. The poll task loops over it on the timer
	 * thread while holding its lock.
	 */
	private static ArrayList<String> subscribedChannels;

	MediaPlayer notificationSound;
	private SharedPreferences.Editor prefsEditor;
	private SharedPreferences prefs;
	/**
	 * Created with the service, so it posts to the main thread; it is used only for delayed
	 * reconnects.
	 */
	private final Handler handler = new Handler();
	/**
	 * Keyed by channel plus idChat, for example "chat_123D4"; the publish callback adds entries
	 * and retryUnsentChats drains them.
	 */
	private HashMap<String, OrderChat> unsentChats = new HashMap<>();
	/**
	 * Keyed by idChat alone; filled and emptied within a single handleHistory call.
	 */
	private HashMap<String, OrderChat> pendingChats = new HashMap<>();
	/**
	 * Keyed by channel plus idChat; entries are added but never removed, so a chat once seen as
	 * READ is not republished.
	 */
	private HashMap<String, OrderChat> readChats = new HashMap<>();

	private Timer pollTimer;
	/**
	 * Instance field, so a new service instance adds a listener to its new PubNub client.
	 */
	private boolean listenerAdded = false;
	private TimerTask pollTask;
	private static final int POLL_INTERVAL_MS = 30000;

	/**
	 * Only the last 10 messages of each channel are read per poll, so older pending chats are
	 * never seen by handleHistory.
	 */
	private static final int HISTORY_COUNT = 10;

	public HandleOrderDeliveryMessageService() {
	}

	/**
	 * Subscribes only when trackChannel reports a name it had not tracked; subscribe then also
	 * checks the client's own subscription list.
	 */
	private void addChannel(String chatChannelName) {
		if (trackChannel(chatChannelName)) {
			addPubNubListener();
			subscribe(chatChannelName);
		}
	}

	/**
	 * A listener is added only once per client.
	 */
	private void addPubNubListener() {
		if (!listenerAdded) {
			listenerAdded = true;
			pubNub.addListener(new SubscribeCallback() {

				@Override
				public void status(PubNub pubnub, PNStatus status) {
					String channels = Arrays.toString(pubnub.getSubscribedChannels().toArray());
					switch (status.getCategory()) {
						case PNConnectedCategory:
							Logger.debug("[PubNub] Connected to channel %s", channels);// this is expected for a subscribe, this means there is no error or issue whatsoever
							// Each connect restarts the poll timer, replacing any running task.
							startPolling();
							isConnected = true;
							break;

						case PNReconnectedCategory:
							Logger.debug("[PubNub] Reconnected to channel %s", channels);
							break;

						case PNDisconnectedCategory: // this is expected for a planned disconnect, possibly requiring no action
							Logger.debug("[PubNub] Disconnected from channel %s", channels);
							isConnected = false;
							break;

						case PNUnexpectedDisconnectCategory: // but possibly needing a resubscribe
						case PNNetworkIssuesCategory:
						case PNTimeoutCategory:
						case PNTLSConnectionFailedCategory: // require resubscription
							Logger.debug("[PubNub] Error on channel %s: %s", channels, status.getErrorData().getInformation());
							isConnected = false;
							// Clears reconnects already queued, so errors in a row schedule just
							// one.
							handler.removeCallbacksAndMessages(null);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									pubNub.reconnect();
									// Marked connected as soon as reconnect is requested, before
									// any status confirms it, so retryUnsentChats may publish on
									// the next poll.
									isConnected = true;
								}
							}, RECONNECT_DELAY_MS);
							break;
						default:
							// Don't handle it as of now.
							break;
					}
				}

				@Override
				public void message(PubNub pubnub, PNMessageResult message) {
					Logger.debug("[PubNub] Received message on channel %s: %s", message.getChannel(), message.getMessage().toString());

					PushPayload pushPayload = null;
					try {
						// The message is a PushPayload; its chats go with the channel, from which
						// a missing order number is filled in.
						pushPayload = ParserUtil.fromJsonType(message.getMessage().toString(), PushPayload.class);
						handleIncomingChats(pushPayload.chats, message.getChannel());
					} catch (Exception e) {
						ErrorReporter.fromException(e).send();
					}
				}

				@Override
				public void presence(PubNub pubnub, PNPresenceEventResult presence) {

				}

				@Override
				public void signal(PubNub pubnub, PNSignalResult pnSignalResult) {

				}

				@Override
				public void uuid(PubNub pubnub, PNUUIDMetadataResult pnUUIDMetadataResult) {

				}

				@Override
				public void channel(PubNub pubnub, PNChannelMetadataResult pnChannelMetadataResult) {

				}

				@Override
				public void membership(PubNub pubnub, PNMembershipResult pnMembershipResult) {

				}

				@Override
				public void messageAction(PubNub pubnub, PNMessageActionResult pnMessageActionResult) {

				}

				@Override
				public void file(PubNub pubnub, PNFileEventResult pnFileEventResult) {

				}
			});
		}
	}

	/**
	 * Exact, case-sensitive match; returns true only when the name was newly added.
	 */
	private boolean trackChannel(String chatChannelName) {
		for(String channel: subscribedChannels) {
			if (channel.equals(chatChannelName)) {
				return false;
			}
		}

		subscribedChannels.add(chatChannelName);
		return true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; all commands arrive as start intents.
		return null;
	}

	private void cancelPollTask() {
		if (pollTask != null) {
			pollTask.cancel();
			pollTask = null;
		}
	}

	public static String chatChannelName(String orderNo) {
		return CHANNEL_PREFIX + orderNo;
	}

	private void loadChatHistory(final String channel) {
		Logger.debug("[PubNub] Reading chat history for channel %s", channel);

		// Asynchronous; the callback runs on a PubNub thread, and an error status simply skips
		// this channel until the next poll.
		pubNub.history()
				.channel(channel)
				.count(HISTORY_COUNT)
				.async(new PNCallback<PNHistoryResult>() {
					@Override
					public void onResponse(PNHistoryResult result, PNStatus status) {
						if (status.isError())
							return;
						try {
							List<PNHistoryItemResult> messages = result.getMessages();
							handleHistory(messages, channel);
						} catch (Exception e) {
							ErrorReporter.fromException(e).send();
						}
					}
				});
	}

	public static String orderNoFromChannel(String channelName) {
		// Removes every occurrence of "chat_", not only the leading one: "chat_123" gives "123".
		return channelName.replace(CHANNEL_PREFIX, "");
	}

	private void playNotificationSound() {
		notificationSound.start();
	}

	/**
	 * Unsubscribes only if the channel was tracked, but clears both stored counters in every case.
	 */
	private void removeChannel(String chatChannelName) {
		if (untrackChannel(chatChannelName)) {
			pubNub.unsubscribe()
					.channels(Collections.singletonList(chatChannelName))
					.execute();
		}

		prefsEditor.remove(chatChannelName + "idChatSend");
		prefsEditor.remove(chatChannelName + "idChatReceived");
		prefsEditor.commit();

		// Release resources if all channels have been unsubscribed
		if (subscribedChannels.size() == 0) {
			if (pollTimer != null)
				pollTimer.cancel();
			// onDestroy then disconnects and destroys the shared client and cancels the timer.
			stopSelf();
		}
	}

	private boolean untrackChannel(String chatChannelName) {
		boolean untracked = false;
		// Same lock as the poll task, so removal cannot run while the timer thread loops over the
		// list.
		synchronized (subscribedChannels) {
			for(int i = 0; i < subscribedChannels.size(); i++) {
				if (subscribedChannels.get(i).equals(chatChannelName)) {
					subscribedChannels.remove(i);
					untracked = true;
					break;
				}
			}
		}

		return untracked;
	}

	private void broadcastChat(OrderChat chat) {
		Intent intent = new Intent(ACTION_RECEIVED_MESSAGE);
		Bundle b = new Bundle();
		b.putSerializable(EXTRA_CHAT, chat);
		intent.putExtras(b);

		sendBroadcast(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		PNConfiguration pnConfiguration;
		try {
			// PubNub 6 takes the user id up front: the one stored under PREF_UUID, else a new one.
			pnConfiguration = new PNConfiguration(new UserId(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
					.getString(HandleOrderDeliveryMessageService.PREF_UUID, java.util.UUID.randomUUID().toString())));
		} catch (PubNubException e) {
			// UserId throws a checked PubNubException on an id it rejects; it is rethrown
			// unchecked and ends creation of the service.
			throw new IllegalStateException(e);
		}
		pnConfiguration.setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY");
		pnConfiguration.setPublishKey("YOUR_PUBNUB_PUBLISH_KEY");
		
		pubNub = new PubNub(pnConfiguration);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();

		String uuid = prefs.getString(HandleOrderDeliveryMessageService.PREF_UUID, null);
		// On first launch the configured id, which came from the random default above, is stored,
		// so later launches reuse the same PubNub user id.
		if (uuid == null || uuid.length() == 0) {
			uuid = pubNub.getConfiguration().getUuid();

			SharedPreferences.Editor ed = prefs.edit();
			ed.putString(HandleOrderDeliveryMessageService.PREF_UUID, uuid);
			ed.apply();
		}

		notificationSound = MediaPlayer.create(this, R.raw.new_notification);
	}

	private void retryUnsentChats() {
		// Does nothing while disconnected, so unsent chats wait for a poll after connect.
		if (!isConnected || unsentChats.size() < 1)
			return;

		List<String> delete = new ArrayList<>();
		// Loops over a copy so entries can be removed from the map during the loop; each is
		// removed before republishing, and a failed publish puts it back through the callback.
		for (Map.Entry<String, OrderChat> entry: new HashMap<>(unsentChats).entrySet()) {
			// Prevent duplicate sends
			if (!delete.contains(entry.getKey())) {
				delete.add(entry.getKey());
				unsentChats.remove(entry.getKey());

				try {
					publishChat(entry.getValue(), false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	private void broadcastIfActive(OrderChat chat) {
		// Uses the chat screen's static visibility flag; with no visible screen the chat is still
		// counted and marked READ but not shown.
		if (MessageOrderDeliveryActivity.isVisible) {
			broadcastChat(chat);
		}
	}

	private void startChatActivity(OrderChat chat, Class chatActivityClass) {

		Intent i = new Intent(getApplicationContext(), chatActivityClass);
		// NEW_TASK is required to start an activity from a Service context; CLEAR_TOP brings an
		// existing instance of the activity forward.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle b = new Bundle();
		b.putSerializable(HandleOrderDeliveryMessageService.EXTRA_CHAT, chat);
		i.putExtras(b);
		startActivity(i);
	}

	@Override
	public void onDestroy() {
		// Clears queued reconnects first, so a delayed reconnect cannot run on the destroyed
		// client.
		handler.removeCallbacksAndMessages(null);
		pubNub.disconnect();
		pubNub.destroy();
		cancelPollTask();
		if (pollTimer != null)
			pollTimer.cancel();
		if (notificationSound != null)
			notificationSound.release();

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The static list outlives one service instance while the process lives.
		if (subscribedChannels == null)
			subscribedChannels = new ArrayList<>();

		try {
			switch (intent.getFlags()) {
				case ACTION_SUBSCRIBE: {// subscribe to current chat channel, based on orderNo
					String orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
					if (orderNo != null && !StringUtils.isEmpty(orderNo))
						addChannel(chatChannelName(orderNo));
					break;
				}

				case ACTION_SUBSCRIBE_ALL: {
					String[] allOrderNos = intent.getStringArrayExtra(EXTRA_ALL_ORDER_NOS);
					// A missing array extra gives null, so the loop throws and the catch below
					// reports it.
					for (String orderNo: allOrderNos) {
						addChannel(chatChannelName(orderNo));
					}
					break;
				}

				case ACTION_UNSUBSCRIBE: {
					Logger.debug("wwwwwww: unsubscribe: " + intent.getComponent());
					String orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
					if (orderNo != null && !StringUtils.isEmpty(orderNo))
						removeChannel(chatChannelName(orderNo));
					break;
				}

				case ACTION_UNSUBSCRIBE_ALL: {
					String[] allOrderNos = intent.getStringArrayExtra(EXTRA_ALL_ORDER_NOS);
					for (String orderNo: allOrderNos) {
						removeChannel(chatChannelName(orderNo));
					}

					break;
				}

				case ACTION_SEND: {
					OrderChat chat = (OrderChat) intent.getSerializableExtra(EXTRA_CHAT);
					// The send counter starts at 1: with nothing stored the id is "D1" and 2 is
					// saved for the next send. handleHistory can raise the counter from chats seen
					// on the server.
					chat.idChat = PREFIX_SENT + prefs.getInt(chatChannelName(chat.orderNo) + "idChatSend", 1);
					prefsEditor.putInt(chatChannelName(chat.orderNo) + "idChatSend", prefs.getInt(chatChannelName(chat.orderNo) + "idChatSend", 1) + 1);
					prefsEditor.commit();

					publishChat(chat, true);
					break;
				}
			}
		} catch (Exception e) {
			ErrorReporter.fromException(e).send();
		}

		// If the process is killed, the system restarts the service and redelivers the last
		// intent.
		return START_REDELIVER_INTENT;
	}

	/**
	 * Reads only the first chat of each history entry. Received chats are sorted into pending and
	 * read, the newest one is tracked, and sent chats raise the send counter.
	 */
	public void handleHistory(List<PNHistoryItemResult> messages, String channel) throws Exception {
		if (messages.size() == 0)
			return;

		OrderChat lastReceivedMessage = null; // find last chat on history

		for(PNHistoryItemResult result : messages) {
			// Fetch PushPayload instead of OrderChat
			OrderChat chat = ParserUtil.<PushPayload>fromJsonType(result.getEntry().toString(), PushPayload.class).chats.get(0);

			if (chat.idChat.startsWith(PREFIX_RECEIVED)) {
				// Add to received chats map
				// Pending chats status to be updated
				// Read chats won't be sent to UI
				if (chat.status.equals("PENDING")) {
					if (!pendingChats.containsKey(chat.idChat))
						pendingChats.put(chat.idChat, chat);
				} else if (chat.status.equals("READ")) {
					if (!readChats.containsKey(channel + chat.idChat))
						readChats.put(channel + chat.idChat, chat);
				}

				// Compares the numeric parts, so "P12" beats "P3" even though it sorts lower as a
				// string.
				if (lastReceivedMessage == null || (Integer.parseInt(lastReceivedMessage.idChat.substring(1)) < Integer.parseInt(chat.idChat.substring(1)))) {
					lastReceivedMessage = chat;
				}
			} else {
				// If it is a message that I've sent (and was properly received on server), update counter.
				if (prefs.getInt(channel + "idChatSend", -1) <= Integer.parseInt(chat.idChat.substring(1))) {
					prefsEditor.putInt(channel + "idChatSend", Integer.parseInt(chat.idChat.substring(1)) + 1);
					prefsEditor.commit();
				}
			}
		}

		// Computed before the loop below empties pendingChats.
		boolean lastIsPending = lastReceivedMessage != null && pendingChats.containsKey(lastReceivedMessage.idChat);

		// Update status of old pending chats (excluding lastReceivedMessage)
		Iterator<Map.Entry<String, OrderChat>> it = pendingChats.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, OrderChat> entry = it.next();
			if (!entry.getKey().equals(lastReceivedMessage.idChat) && !readChats.containsKey(channel + entry.getKey())) {
				OrderChat oldPendingChat = entry.getValue();
				oldPendingChat.status = "READ";
				publishChat(oldPendingChat, false);
			}

			it.remove();
		}

		if (lastReceivedMessage == null) {
			return;
		}

		// If the last received chat has not been read, then send it to update as READ and broadcast it if chat activity open.
		if ((Integer.parseInt(lastReceivedMessage.idChat.substring(1)) > prefs.getInt(channel + "idChatReceived", -1))
				&& lastIsPending && !readChats.containsKey(channel + lastReceivedMessage.idChat)) {
			broadcastIfActive(lastReceivedMessage);

			prefsEditor.putInt(channel + "idChatReceived", Integer.parseInt(lastReceivedMessage.idChat.substring(1)));
			prefsEditor.commit();

			lastReceivedMessage.status = "READ";
			publishChat(lastReceivedMessage, false);
		} else if (!readChats.containsKey(channel + lastReceivedMessage.idChat)) {
			lastReceivedMessage.status = "READ";
			publishChat(lastReceivedMessage, false);
		}
	}

	/**
	 * Only chats with the "P" prefix count, so this device's own chats echoed on the channel are
	 * ignored.
	 */
	public void handleIncomingChats(List<OrderChat> chats, String channel) throws Exception {
		if (chats == null || chats.isEmpty())
			return;

		// Find last received chat
		OrderChat chat = null;
		for (OrderChat c: chats) {
			if (StringUtils.isEmpty(c.orderNo))
				c.orderNo = orderNoFromChannel(channel);

			if (c.idChat.startsWith(PREFIX_RECEIVED))
				if ((chat == null) || (Integer.parseInt(chat.idChat.substring(1)) < Integer.parseInt(c.idChat.substring(1))))
					chat = c;
		}

		if (chat == null)
			return;

		// The counter defaults to -1, so the first received chat always passes. Example: stored 4
		// and incoming "P5" gives a sound, a broadcast, counter 5 and a READ publish.
		if (Integer.parseInt(chat.idChat.substring(1)) > prefs.getInt(chatChannelName(chat.orderNo) + "idChatReceived", -1)) {
			playNotificationSound();
			broadcastIfActive(chat);

			prefsEditor.putInt(chatChannelName(chat.orderNo) + "idChatReceived", Integer.parseInt(chat.idChat.substring(1)));
			prefsEditor.commit();

			// Var chat is the last received
			chat.status = "READ";
			publishChat(chat, false);
		}
	}

	/**
	 * Replaces any earlier timer; the task runs on the Timer thread, first after 1 ms and then
	 * every 30 s.
	 */
	public void startPolling() {
		cancelPollTask();
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer.purge();
			pollTimer = null;
		}

		pollTask = new TimerTask() {
			@Override
			public void run() {
				synchronized (subscribedChannels) {
					for (int i = 0; i < subscribedChannels.size(); i++) {
						String channel = subscribedChannels.get(i);
						loadChatHistory(channel);
					}
				}
				retryUnsentChats();
			}
		};

		pollTimer = new Timer();
		try {
			// schedule throws IllegalStateException for a cancelled timer or an already scheduled
			// task; here both are new.
			pollTimer.schedule(pollTask, 1, POLL_INTERVAL_MS);
		} catch (IllegalStateException ise) {
			ErrorReporter.fromException(ise).send();
		}
	}

	/**
	 * The sendPush flag does not change what is sent; whether push data is included depends only
	 * on the chat status (see PushPayload). On a failed publish the chat is stored by channel and idChat and
	 * retried on a later poll while connected.
	 */
	public void publishChat(final OrderChat chat, final boolean sendPush) throws Exception {
		PushPayload msg = new PushPayload(chat);

		final String channel = chatChannelName(chat.orderNo);

		final PNCallback<PNPublishResult> publishCallback = new PNCallback<PNPublishResult>() {
			@Override
			public void onResponse(PNPublishResult result, PNStatus status) {
				if (status.isError()) {
					// Keyed by channel and idChat, so a chat that fails again replaces its earlier
					// entry instead of being stored twice.
					unsentChats.put(channel + chat.idChat, chat);
					Logger.debug("[PubNub] Error on send message " + chat.toString());
					Logger.debug("[PubNub] publish with error: " + status.getErrorData().getInformation());
				}
			}
		};

		pubNub.publish()
				.channel(channel)
				.usePOST(true)
				.message(msg)
				.async(publishCallback);

	}

	/**
	 * Serialized with the keys "chat", "pn_gcm" and "pn_apns"; PubNub sends the last two as mobile
	 * push to devices registered on the channel. Only chats with status PENDING get push sections.
	 */
	public static class PushPayload {
		@SerializedName("chat")
		public List<OrderChat> chats;

		@SerializedName("pn_gcm")
		public GcmPayload gcmPayload;

		@SerializedName("pn_apns")
		public ApnsPayload apnsPayload;

		public PushPayload(OrderChat chat) {
			chats = Collections.singletonList(chat);

			if (chat.status.equals("PENDING")) {
				apnsPayload = new ApnsPayload();
				gcmPayload = new GcmPayload();
				gcmPayload.data.type = PUSH_TYPE_CHAT;
				// The sender is taken from the id prefix, so the receiving side can tell who wrote
				// the chat.
				gcmPayload.data.sender = chat.idChat.startsWith(PREFIX_RECEIVED) ? PREFIX_RECEIVED : PREFIX_SENT;
				gcmPayload.data.orderNo =  chat.orderNo;
				gcmPayload.data.text = chat.text;
				gcmPayload.data.orderStatus = chat.orderStatus;
				apnsPayload.aps.data.type = PUSH_TYPE_CHAT;
				apnsPayload.aps.data.sender  = chat.idChat.startsWith(PREFIX_RECEIVED) ? PREFIX_RECEIVED : PREFIX_SENT;
				apnsPayload.aps.data.orderNo = chat.orderNo;
				apnsPayload.aps.data.text = chat.text;
				apnsPayload.aps.data.orderStatus = chat.orderStatus;
				apnsPayload.aps.data.title = AppConfig.ServiceLocator().getContext().getString(R.string.ios_push_payload_title);
				apnsPayload.aps.data.body = chat.text;
				// For image chats the push text is replaced by a fixed localized string instead of
				// the chat text.
				if (chat.chatType.equalsIgnoreCase("image")) {
					gcmPayload.data.text = AppConfig.ServiceLocator().getContext().getString(R.string.chat_push_message);
					apnsPayload.aps.data.text = AppConfig.ServiceLocator().getContext().getString(R.string.chat_push_message);
					apnsPayload.aps.data.body = AppConfig.ServiceLocator().getContext().getString(R.string.chat_push_message);
				}
			}
		}
	}

	public void subscribe(String chatChannelName) {
		try {
			// Check if channel already subscribed, to avoid double subscriptions independently of who invoked the method
			List<String> alreadySubscribed = pubNub.getSubscribedChannels();
			for (String alreadySuscribedName: alreadySubscribed) {
				if (alreadySuscribedName != null && alreadySuscribedName.equalsIgnoreCase(chatChannelName)) {
					return;
				}
			}

			// Both counters are cleared before subscribing, so the next history read rebuilds them
			// from the server.
			prefsEditor.remove(chatChannelName + "idChatSend");
			prefsEditor.remove(chatChannelName + "idChatReceived");
			prefsEditor.commit();

			pubNub.subscribe()
					.channels(Collections.singletonList(chatChannelName))
					.withPresence()
					.execute();

			// Registers this device's GCM id for push on the channel; failures are only reported.
			pubNub.addPushNotificationsOnChannels()
					.channels(Collections.singletonList(chatChannelName))
					.pushType(PNPushType.GCM)
					.deviceId(new DeviceIdProvider(EasyApp.getInstance()).getGcmId())
					.async(new PNCallback<PNPushAddChannelResult>() {
						@Override
						public void onResponse(PNPushAddChannelResult result, PNStatus status) {
							if (status != null && status.isError()) {
								ErrorReporter.fromMessage(status.toString()).send();
							}
						}
					});

		} catch (Exception e) {
			ErrorReporter.fromException(e).send();
		}
	}
}
