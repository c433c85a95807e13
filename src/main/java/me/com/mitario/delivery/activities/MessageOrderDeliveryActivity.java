package me.com.mitario.delivery.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import me.com.mitario.delivery.models.OrderChat;
import me.com.mitario.delivery.services.HandleOrderDeliveryMessageService;
import me.com.mitario.ui.activities.BaseActivity;

/**
 * The messages of an order's chat: the one the intent carries, then each one the message service
 * broadcasts while this screen is visible.
 */
public class MessageOrderDeliveryActivity extends BaseActivity {

    /** True while the screen is in front, so the message service broadcasts to it. */
    public static boolean isVisible;

    private ArrayAdapter<String> messages;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            addChat(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        messages = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(messages);
        setContentView(list);
        addChat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        addChat(intent);
    }

    private void addChat(Intent intent) {
        OrderChat chat = (OrderChat) intent.getSerializableExtra(HandleOrderDeliveryMessageService.EXTRA_CHAT);
        if (chat != null && chat.text != null) {
            messages.add(chat.text);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(this, receiver,
                new IntentFilter(HandleOrderDeliveryMessageService.ACTION_RECEIVED_MESSAGE), ContextCompat.RECEIVER_NOT_EXPORTED);
        isVisible = true;
    }

    @Override
    protected void onPause() {
        isVisible = false;
        unregisterReceiver(receiver);
        super.onPause();
    }
}
