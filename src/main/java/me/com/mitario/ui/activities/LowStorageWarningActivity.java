package me.com.mitario.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.com.mitario.R;

/**
 * Warns that the device is low on storage and opens the system's storage settings to free some.
 */
public class LowStorageWarningActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(R.string.low_storage_warning_message);
        Button settings = new Button(this);
        settings.setText(R.string.low_storage_open_settings);
        settings.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)));
        layout.addView(message);
        layout.addView(settings);
        setContentView(layout);
    }
}
