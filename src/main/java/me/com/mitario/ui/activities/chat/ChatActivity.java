package me.com.mitario.ui.activities.chat;

import android.os.Bundle;

import me.com.mitario.R;
import me.com.mitario.core.base.BaseActivity;
import me.com.mitario.ui.activities.GraphScreens;
import me.com.mitario.ui.chat.ChatFragmentArgs;

/**
 * The chat with the passenger of the ride named by the EXTRA_RIDE_ID extra (the app's chat
 * screen).
 */
public class ChatActivity extends BaseActivity {

    public static final String EXTRA_RIDE_ID = "EXTRA_RIDE_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            GraphScreens.show(this, R.navigation.ride_navigation, R.id.chatFragment,
                    new ChatFragmentArgs(getIntent().getStringExtra(EXTRA_RIDE_ID)).toBundle());
        }
    }
}
